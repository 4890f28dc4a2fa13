// Stand-in for AndroidAudioConverter (cafe.adriel.androidaudioconverter.AndroidAudioConverter).
// Converting needs the FFmpeg binary, which is not here: convert() makes no file and reports the
// failure through the callback's onFailure, on the main thread.
package cafe.adriel.androidaudioconverter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import java.io.File;
import java.io.IOException;

/**
 * Unlike the library, which converts with FFmpeg and passes the new file to onSuccess, this stub
 * never calls onSuccess.
 */
public class AndroidAudioConverter {

    private final Context context;
    private File file;
    private AudioFormat format;
    private IConvertCallback callback;

    private AndroidAudioConverter(Context context) {
        this.context = context;
    }

    public static AndroidAudioConverter with(Context context) {
        return new AndroidAudioConverter(context);
    }

    public AndroidAudioConverter setFile(File file) {
        this.file = file;
        return this;
    }

    public AndroidAudioConverter setFormat(AudioFormat format) {
        this.format = format;
        return this;
    }

    public AndroidAudioConverter setCallback(IConvertCallback callback) {
        this.callback = callback;
        return this;
    }

    public void convert() {
        if (callback == null) {
            return;
        }
        IConvertCallback target = callback;
        Exception error = new IOException("cannot convert " + file + " to " + format + ": no FFmpeg here");
        new Handler(Looper.getMainLooper()).post(() -> target.onFailure(error));
    }
}
