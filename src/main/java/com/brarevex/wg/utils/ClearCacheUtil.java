package com.brarevex.wg.utils;

import android.content.Context;

import com.brarevex.wg.config.BaseApplication;

import java.io.File;

/**
 * Empties the app's cache folders: the photos, videos and copies kept for offline records. It is
 * run once every queued record has been uploaded.
 */
public class ClearCacheUtil {

    public static void clearCache() {
        Context context = BaseApplication.getContext();
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }
}
