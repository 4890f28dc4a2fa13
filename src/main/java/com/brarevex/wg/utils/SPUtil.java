/*
 * Every call gets the same private preferences file from the application context and reads or
 * writes one key. Writes use apply, so they return before the data reaches disk.
 */
package com.brarevex.wg.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarevex.wg.config.BaseApplication;

/**
 * The app's one preferences file. Keys are the strings in config.Constants. Missing strings read
 * as "", missing numbers as -1 and missing booleans as false (or true for
 * getBooleanDefaultTrue).
 */
public class SPUtil {

    private static final String NAME = "wg_config";

    public static SharedPreferences getSharedPreference() {
        return BaseApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        // apply updates the in-memory copy at once, so a read right after sees the new value even
        // though the disk write comes later.
        getSharedPreference().edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        getSharedPreference().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, int value) {
        getSharedPreference().edit().putInt(key, value).apply();
    }

    public static void put(String key, long value) {
        getSharedPreference().edit().putLong(key, value).apply();
    }

    public static String getString(String key) {
        return getSharedPreference().getString(key, "");
    }

    public static boolean getBoolean(String key) {
        return getSharedPreference().getBoolean(key, false);
    }

    public static boolean getBooleanDefaultTrue(String key) {
        return getSharedPreference().getBoolean(key, true);
    }

    public static int getInt(String key) {
        // A stored -1 cannot be told apart from a missing key. getLong has the same limit.
        return getSharedPreference().getInt(key, -1);
    }

    public static long getLong(String key) {
        return getSharedPreference().getLong(key, -1);
    }

    public static void clear() {
        // Removes every key in the file, the login keys included.
        getSharedPreference().edit().clear().apply();
    }
}
