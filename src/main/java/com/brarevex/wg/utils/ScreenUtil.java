/*
 * Display width in pixels, read from the application context's resources.
 */
package com.brarevex.wg.utils;

import com.brarevex.wg.config.BaseApplication;

public class ScreenUtil {

    // 屏幕宽度(px)
    public static int getScreenWid() {
        return BaseApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
