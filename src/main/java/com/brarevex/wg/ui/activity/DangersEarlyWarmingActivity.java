/*
 * Menu screen whose two cards open the same early-warning list activity, told apart by the string
 * extra "state": the first card sends "0" and the second sends "1".
 */
package com.brarevex.wg.ui.activity;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.inject.ViewInject;

/**
 * 隐患预警提醒
 */
public class DangersEarlyWarmingActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "DangersEarlyWarmingActivity";
    @ViewInject(id = R.id.card1, needClick = true)
    private CardView card1;
    @ViewInject(id = R.id.card2, needClick = true)
    private CardView card2;

    @Override
    public void init() {
        setTitleStr("隐患预警提醒");
    }

    @Override
    public void onClick(View v) {
        // Chooses by the clicked view's id; any id other than the two cards does nothing.
        switch (v.getId()) {
            case R.id.card1:
                IntentUtil.startActivityWithString(this, CommonOrTerribleDangersEarlyWarmingActivity.class, "state", "0");
                break;
            case R.id.card2:
                IntentUtil.startActivityWithString(this, CommonOrTerribleDangersEarlyWarmingActivity.class, "state", "1");
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.dangers_early_warming_activity;
    }
}
