/*
 * Computes bitmap decode sample sizes and writes bitmaps as JPEG files. getName builds a
 * timestamped path in a "hycg" folder on external storage and creates the folder; the caller then
 * passes that path to saveBitmap(String, int, Bitmap). The Context overload instead writes into
 * the app-private "hycg" directory and returns the saved path.
 */
package com.brarevex.wg.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.brarevex.wg.utils.debug.DebugUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BitmapSaveUtil {

    /**
     * options must already hold the source outWidth and outHeight. Example: for a 4000x3000 source
     * and a 1000x750 target, the halves are 2000 and 1500. Size 1 passes the loop test and doubles
     * to 2. At 2 the test 1000 > 1000 fails, so the result is 2. An image that already fits
     * returns 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // 取最大的2的幂，使缩放后的一半宽高仍大于目标宽高
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }

        }
        return inSampleSize;
    }

    /**
     * 生成sd卡内存放文件的路径
     */
    public static String getName() {
        String root = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + "hycg";
        // The name is the current time in milliseconds, so two calls within the same millisecond
        // return the same path.
        String name = Long.valueOf(System.currentTimeMillis()) + ".jpg";
        File dir = new File(root);
        if (!dir.exists()) {
            boolean makeDirs = dir.mkdirs();
            DebugUtil.logTest("","mkdirs="+ makeDirs);
        }
        String pathStr = root + File.separator + name;
        return pathStr;
    }

    /**
     * 将bitmap存放在文件中
     */
    public static void saveBitmap(String path, int mBitmapQuality, Bitmap bitmap) {
        try {
            // 判断sd是否存在
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File file = new File(path);

                BufferedOutputStream fileOutputStream = new BufferedOutputStream(new FileOutputStream(file));
                try {
                    // mBitmapQuality is passed straight to Bitmap.compress, which accepts 0 to
                    // 100.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, mBitmapQuality, fileOutputStream);
                    fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }
            } else {
                DebugUtil.toast( "SD卡异常");
            }
        } catch (Exception e) {
        }

    }

    /**
     * 通过Bitmap存储文件(返回路径)
     *
     * @param mBitmapQuality 质量
     * @param bitmap         bitmap
     * @return 图片路径
     */
    public static String saveBitmap(Context context, int mBitmapQuality, Bitmap bitmap) {

        long launchTime = System.currentTimeMillis();
        ContextWrapper cw = new ContextWrapper(context);
        // getDir creates the private directory if it does not exist yet.
        File directory = cw.getDir("hycg", Context.MODE_PRIVATE); // 路径

        final File file = new File(directory, File.separator + launchTime + ".jpg"); // 文件名
        // If a file with this timestamp already exists, nothing is written and an empty path is
        // returned, as it is after a write failure.
        if (!file.exists()) {
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, mBitmapQuality, bos);
                    bos.flush();
                } finally {
                    bos.close();
                }
                // The path is returned only after the stream has been flushed and closed without
                // error.
                return file.getPath();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return "";

    }
}
