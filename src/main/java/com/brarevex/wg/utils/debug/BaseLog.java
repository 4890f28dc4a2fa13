package com.brarevex.wg.utils.debug;

import android.util.Log;

/**
 * Debug-level logcat output; a null message is logged as "null".
 */
public class BaseLog {

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
