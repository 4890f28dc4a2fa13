package com.brarevex.wg.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;

/**
 * Appends the video compression log, one run after another, to compress.log in the app's files
 * folder.
 */
public class Util {

    private static final String LOG_NAME = "compress.log";

    public static void writeFile(Context context, String text) {
        if (context == null || text == null) {
            return;
        }
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        try (FileWriter writer = new FileWriter(new File(dir, LOG_NAME), true)) {
            writer.write(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 一次压缩的记录结束，写入分隔行
    public static void writeFile(Context context) {
        writeFile(context, "--------------------\n");
    }
}
