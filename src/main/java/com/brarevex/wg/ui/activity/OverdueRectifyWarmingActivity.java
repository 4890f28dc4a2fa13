/*
 * Declares a white-themed screen that only supplies its layout resource and title to BaseActivity.
 */
package com.brarevex.wg.ui.activity;

import com.brarevex.wg.R;

public class OverdueRectifyWarmingActivity extends BaseActivity {

    public static final String TAG = "OverdueRectifyWarmingActivity";

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.overdue_rectify_warming_activity;
    }

    @Override
    public void init() {
        setTitleStr("逾期未巡检提醒");
    }
}
