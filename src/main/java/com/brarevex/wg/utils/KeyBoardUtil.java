/*
 * Single static entry point that passes keyboard hiding on to AppUtil.hideSoftKeyboard.
 */
package com.brarevex.wg.utils;

import android.app.Activity;

public class KeyBoardUtil {

    // 收起软键盘；没有获得焦点的控件时不做处理
    public static void dismissSoftKeyboard(Activity activity) {
        AppUtil.hideSoftKeyboard(activity);
    }
}
