/*
 * Checks whether a list of runtime permissions is already granted and asks the user for the
 * missing ones through the AndroidX compat helpers.
 */
package com.brarevex.wg.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

public class CheckPermissonUtil {

    // 全部权限都已授予时返回true
    public static boolean hasPermission(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // Returns on the first permission that is not granted, so an empty list falls
                // through to true.
                return false;
            }
        }
        return true;
    }

    // 结果回到 activity 的 onRequestPermissionsResult(requestCode, ...)
    public static void requestPermissions(Activity activity, List<String> permissions, int requestCode) {
        // The platform request call takes an array, so the list is copied into a String array
        // first.
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), requestCode);
    }
}
