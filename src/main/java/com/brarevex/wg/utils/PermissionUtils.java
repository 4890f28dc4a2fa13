/*
 * Each method names a job and passes its permissions through has, which wraps the varargs in a
 * List for CheckPermissonUtil.hasPermission. Nothing here requests a permission or shows a prompt.
 */
package com.brarevex.wg.utils;

import android.Manifest;
import android.content.Context;

import java.util.Arrays;

/**
 * Checks, without asking, whether the permissions a job needs are already granted. The callers
 * request them through RxPermissions when this returns false.
 */
public class PermissionUtils {

    // 拨打电话
    public static boolean getCallPhonePermission(Context context) {
        return has(context, Manifest.permission.CALL_PHONE);
    }

    // 读写文件
    public static boolean getReadPermission(Context context) {
        return has(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // 扫码
    public static boolean getScanPermission(Context context) {
        // Scanning and taking photos or video check the same single permission.
        return has(context, Manifest.permission.CAMERA);
    }

    // 拍照、录像
    public static boolean getCameraPermission(Context context) {
        return has(context, Manifest.permission.CAMERA);
    }

    // 定位
    public static boolean getLocationPermission(Context context) {
        return has(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    // 录音
    public static boolean getAudioPermission(Context context) {
        return has(context, Manifest.permission.RECORD_AUDIO);
    }

    // 设置页申请的全部权限
    public static boolean getAllPermission(Context context) {
        // This set has WRITE_EXTERNAL_STORAGE but not READ_EXTERNAL_STORAGE, so it does not
        // include everything getReadPermission checks.
        return has(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
    }

    private static boolean has(Context context, String... permissions) {
        return CheckPermissonUtil.hasPermission(context, Arrays.asList(permissions));
    }
}
