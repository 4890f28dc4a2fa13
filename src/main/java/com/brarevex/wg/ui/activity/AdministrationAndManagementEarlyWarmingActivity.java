/*
 * Menu of three cards, each opening a warning screen through IntentUtil.startActivity. card1 opens
 * EquipmentCertificateFireProtectionActivity, card2 opens UrgeWarmingListActivity and card3 opens
 * OverdueRectifyWarmingActivity.
 */
package com.brarevex.wg.ui.activity;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.inject.ViewInject;

/**
 * 管理预警提醒
 */
public class AdministrationAndManagementEarlyWarmingActivity extends BaseActivity implements View.OnClickListener{
    public static final String TAG = "AdministrationAndManagementEarlyWarmingActivity";

    @ViewInject(id = R.id.card2, needClick = true)
    private CardView card2;
    @ViewInject(id = R.id.card1, needClick = true)
    private CardView card1;
    @ViewInject(id = R.id.card3, needClick = true)
    private CardView card3;


    @Override
    public void init() {
        setTitleStr("管理预警提醒");
    }

    @Override
    public void onClick(View v) {
        // target stays null when the id matches none of the three cases, and startActivity is
        // still called with it.
        Class target = null;
        switch (v.getId()){
            case R.id.card1:// 设备证件消防
                target = EquipmentCertificateFireProtectionActivity.class;
                break;
            case R.id.card2:// 督办预警
                target = UrgeWarmingListActivity.class;
                break;
            case R.id.card3:// 逾期未整改
                target = OverdueRectifyWarmingActivity.class;
                break;
        }
        IntentUtil.startActivity(this,target);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.administration_and_management_early_warmingactivity;
    }
}
