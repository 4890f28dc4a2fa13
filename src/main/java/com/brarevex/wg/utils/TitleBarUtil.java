package com.brarevex.wg.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class TitleBarUtil {

    /**
     * 沉浸式状态栏: the status bar takes a white background with dark icons, matching the white
     * title bars of the screens that call this.
     */
    public static void setStatusBar(Window window) {
        setBarColor(window, Color.WHITE);
    }

    // 状态栏设为指定颜色资源
    public static void initPrisiveBar(Activity activity, int colorRes) {
        setBarColor(activity.getWindow(), ContextCompat.getColor(activity, colorRes));
    }

    private static void setBarColor(Window window, int color) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
