/*
 * Shows the task assignment layout with a white theme and the title "任务指派"; its click handler does
 * nothing.
 */
package com.brarevex.wg.ui.activity;

import android.view.View;

import com.brarevex.wg.R;

public class TransformTaskActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "TransformTaskActivity";

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.transform_task_activity;
    }

    @Override
    public void init() {
        setTitleStr("任务指派");
    }


    @Override
    public void onClick(View view) {

    }
}
