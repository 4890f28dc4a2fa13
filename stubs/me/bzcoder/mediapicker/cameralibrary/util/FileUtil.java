// Stand-in for SmartMediaPicker's camera library (me.bzcoder.mediapicker.cameralibrary.util.FileUtil):
// saves bitmaps as JPEG files in a named folder and deletes picked files.
package me.bzcoder.mediapicker.cameralibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtil {

    /** Saves the bitmap under the app's own files folder dir; returns the file's path, or null. */
    public static String saveBitmap(Context context, String dir, Bitmap bitmap) {
        File base = context.getExternalFilesDir(null);
        return save(new File(base != null ? base : context.getFilesDir(), dir), bitmap);
    }

    /** Saves the bitmap under the folder dir of external storage; returns the file's path, or null. */
    public static String saveBitmap(String dir, Bitmap bitmap) {
        return save(new File(Environment.getExternalStorageDirectory(), dir), bitmap);
    }

    private static String save(File folder, Bitmap bitmap) {
        if (bitmap == null || (!folder.isDirectory() && !folder.mkdirs())) {
            return null;
        }
        File file = new File(folder, "picture_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean deleteFile(String path) {
        File file = path == null ? null : new File(path);
        return file != null && file.isFile() && file.delete();
    }
}
