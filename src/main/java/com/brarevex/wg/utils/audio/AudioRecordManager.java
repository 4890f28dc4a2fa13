/*
 * One shared instance from getInstance tracks at most one clip. startRecord opens the recorder and
 * the hint popup and schedules the 60-second stop on the main looper. willCancelRecord and
 * continueRecord flip willCancel as the finger moves. stopRecord tears everything down, then
 * either deletes the file or passes its Uri on. A non-null recorder marks a clip in progress, so
 * each public method checks it before acting.
 */
package com.brarevex.wg.utils.audio;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarevex.wg.utils.debug.DebugUtil;

import java.io.File;

/**
 * Press-to-talk recording with Android's MediaRecorder (AAC in an ADTS file in the cache folder).
 * While the finger is down a hint floats over the screen; sliding away marks the clip to be
 * thrown away. When the finger lifts, a kept clip of at least one second is handed to the
 * listener given at the start. A clip stops by itself after 60 seconds.
 */
public class AudioRecordManager {
    private static final long MIN_DURATION_MS = 1000;
    private static final long MAX_DURATION_MS = 60 * 1000;

    private static AudioRecordManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so that stopRecord can remove exactly this callback when a clip
     * ends early.
     */
    private final Runnable maxDurationReached = this::stopRecord;

    private MediaRecorder recorder;
    private File audioFile;
    /**
     * Taken from elapsedRealtime, which wall-clock changes do not move, and compared with
     * MIN_DURATION_MS on stop.
     */
    private long startTime;
    private boolean willCancel;
    private OnRecordFinishListener listener;
    private PopupWindow tipWindow;
    private TextView tipView;

    public static synchronized AudioRecordManager getInstance() {
        if (instance == null) {
            instance = new AudioRecordManager();
        }
        return instance;
    }

    public void startRecord(View rootView, OnRecordFinishListener listener) {
        if (recorder != null) {
            // A clip still running is thrown away.
            willCancel = true;
            stopRecord();
        }
        Context context = rootView.getContext();
        this.listener = listener;
        // Reset after the forced stop above, or the new clip would inherit the cancel flag and be
        // thrown away.
        willCancel = false;
        // The timestamp in the name gives each clip its own file in the cache folder.
        audioFile = new File(context.getCacheDir(), "voice_" + System.currentTimeMillis() + ".aac");
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs the source, then the format, then the encoder and the output
            // file before prepare; any other order makes these calls throw.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(16000);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // The recorder is released and nulled so that later calls see no clip running, and
            // stopRecord returns at once.
            recorder.release();
            recorder = null;
            audioFile.delete();
            DebugUtil.toast("录音失败，请检查录音权限");
            return;
        }
        // The clock starts only after start() succeeds, so setup time does not count toward the
        // one-second minimum.
        startTime = SystemClock.elapsedRealtime();
        showTip(rootView, "手指上滑，取消发送");
        // After 60 seconds stopRecord runs as if the finger had lifted, keeping whatever
        // willCancel holds at that moment.
        handler.postDelayed(maxDurationReached, MAX_DURATION_MS);
    }

    // 手指移出范围：松开时丢弃
    public void willCancelRecord() {
        if (recorder != null) {
            willCancel = true;
            setTip("松开手指，取消发送");
        }
    }

    // 手指回到范围内：松开时发送
    public void continueRecord() {
        if (recorder != null) {
            willCancel = false;
            setTip("手指上滑，取消发送");
        }
    }

    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        // Removes the pending 60-second stop so that it cannot fire during a later clip.
        handler.removeCallbacks(maxDurationReached);
        long duration = SystemClock.elapsedRealtime() - startTime;
        boolean failed = false;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was captured.
            failed = true;
        }
        recorder.release();
        recorder = null;
        dismissTip();
        // Example: a 700 ms press gives a duration under 1000, so the file is deleted and the
        // too-short toast shows; a clip cancelled by sliding is deleted without a toast.
        if (willCancel || failed || duration < MIN_DURATION_MS) {
            audioFile.delete();
            if (!willCancel) {
                DebugUtil.toast("录音时间太短");
            }
            return;
        }
        // The file stays in the cache for the listener; nothing here deletes it later.
        if (listener != null) {
            listener.onFinish(Uri.fromFile(audioFile));
        }
    }

    private void showTip(View rootView, String text) {
        tipView = new TextView(rootView.getContext());
        tipView.setTextColor(Color.WHITE);
        tipView.setTextSize(15);
        tipView.setPadding(40, 30, 40, 30);
        tipView.setText(text);
        tipWindow = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipWindow.setBackgroundDrawable(new ColorDrawable(0x99000000));
        try {
            tipWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            // The window of rootView is already gone; recording goes on without the hint.
            tipWindow = null;
        }
    }

    private void setTip(String text) {
        if (tipView != null) {
            tipView.setText(text);
        }
    }

    private void dismissTip() {
        if (tipWindow != null && tipWindow.isShowing()) {
            tipWindow.dismiss();
        }
        // Cleared even when the popup was not showing, so setTip after a stop changes nothing.
        tipWindow = null;
        tipView = null;
    }

    public interface OnRecordFinishListener {
        void onFinish(Uri uri);
    }
}
