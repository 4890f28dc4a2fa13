/*
 * Each launch goes through startActivity or startActivityForResult and then startAnim, because the
 * transition override applies to the start call made just before it. All the numbered string
 * variants pass their pairs to withStrings, which builds one explicit Intent for the target class.
 */
package com.brarevex.wg.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts screens with string extras given as key, value pairs, and plays the opening animation.
 * The "Forsult" variants ask for a result with request code 1000.
 */
public class IntentUtil {

    /**
     * One fixed code for every Forsult launch, so the caller's onActivityResult gets 1000
     * whichever screen was opened.
     */
    public static final int REQUEST_CODE = 1000;

    public static void startAnim(Activity activity) {
        // Uses the platform fade in and fade out animations for the activity switch that was just
        // started.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void startIntent(Activity activity, Intent intent) {
        activity.startActivity(intent);
        startAnim(activity);
    }

    /**
     * Behaves exactly like startIntent.
     */
    public static void startActivityWithIntent(Activity activity, Intent intent) {
        startIntent(activity, intent);
    }

    public static void startActivity(Activity activity, Class<?> cls) {
        startIntent(activity, new Intent(activity, cls));
    }

    /**
     * Unlike the Forsult variants, the caller picks the request code here and no extras are added.
     */
    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
        startAnim(activity);
    }

    /**
     * The target screen reads the value back with getStringExtra(key).
     */
    public static void startActivityWithString(Activity activity, Class<?> cls, String key, String value) {
        startIntent(activity, withStrings(activity, cls, key, value));
    }

    public static void startActivityWithTwoString(Activity activity, Class<?> cls, String key1, String value1, String key2, String value2) {
        startIntent(activity, withStrings(activity, cls, key1, value1, key2, value2));
    }

    public static void startActivityWithThreeString(Activity activity, Class<?> cls, String key1, String value1, String key2, String value2,
                                                    String key3, String value3) {
        startIntent(activity, withStrings(activity, cls, key1, value1, key2, value2, key3, value3));
    }

    public static void startActivityWithFourString(Activity activity, Class<?> cls, String key1, String value1, String key2, String value2,
                                                   String key3, String value3, String key4, String value4) {
        startIntent(activity, withStrings(activity, cls, key1, value1, key2, value2, key3, value3, key4, value4));
    }

    public static void startActivityWithFiveString(Activity activity, Class<?> cls, String key1, String value1, String key2, String value2,
                                                   String key3, String value3, String key4, String value4, String key5, String value5) {
        startIntent(activity, withStrings(activity, cls, key1, value1, key2, value2, key3, value3, key4, value4, key5, value5));
    }

    public static void startActivityWithSixString(Activity activity, Class<?> cls, String key1, String value1, String key2, String value2,
                                                  String key3, String value3, String key4, String value4, String key5, String value5,
                                                  String key6, String value6) {
        startIntent(activity, withStrings(activity, cls, key1, value1, key2, value2, key3, value3, key4, value4, key5, value5,
                key6, value6));
    }

    public static void startActivityWithSevString(Activity activity, Class<?> cls, String key1, String value1, String key2, String value2,
                                                  String key3, String value3, String key4, String value4, String key5, String value5,
                                                  String key6, String value6, String key7, String value7) {
        startIntent(activity, withStrings(activity, cls, key1, value1, key2, value2, key3, value3, key4, value4, key5, value5,
                key6, value6, key7, value7));
    }

    /**
     * The result comes back with REQUEST_CODE, so the caller cannot tell this launch from other
     * Forsult launches by code alone.
     */
    public static void startActivityForsultWithString(Activity activity, Class<?> cls, String key, String value) {
        activity.startActivityForResult(withStrings(activity, cls, key, value), REQUEST_CODE);
        startAnim(activity);
    }

    public static void startActivityForsultWithTwoString(Activity activity, Class<?> cls, String key1, String value1, String key2, String value2) {
        activity.startActivityForResult(withStrings(activity, cls, key1, value1, key2, value2), REQUEST_CODE);
        startAnim(activity);
    }

    /**
     * keysAndValues alternates key, value, key, value ...
     */
    private static Intent withStrings(Activity activity, Class<?> cls, String... keysAndValues) {
        // Names the target class directly, so only that screen can open.
        Intent intent = new Intent(activity, cls);
        // Steps two at a time; the i + 1 bound drops a trailing key that has no value. Five
        // strings, for example, add only two extras.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            // A repeated key overwrites the earlier value, so the later pair wins.
            intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        return intent;
    }
}
