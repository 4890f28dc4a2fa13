/*
 * Shows a static online warning reminder screen that only sets the white theme, the layout and a
 * title.
 */
package com.brarevex.wg.ui.activity;

import com.brarevex.wg.R;

public class OnLineWarmingActivity extends BaseActivity {

    public static final String TAG = "OnLineWarmingActivity";


    @Override
    public void init() {
        setTitleStr("在线预警提醒");
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.online_warming_activity;
    }
}
