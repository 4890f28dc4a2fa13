/*
 * Screen for equipment, certificate and fire-protection alerts; it sets the white theme, its
 * layout and the title, and onClick does nothing.
 */
package com.brarevex.wg.ui.activity;

import android.view.View;

import com.brarevex.wg.R;

public class EquipmentCertificateFireProtectionActivity extends BaseActivity implements View.OnClickListener{
    public static final String TAG = "EquipmentCertificateFireProtectionActivity";

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.equipment_certificate_fir_eprotection_activity;
    }

    @Override
    public void init() {
        setTitleStr("设备、证书、消防预警提醒");
    }

    @Override
    public void onClick(View v) {

    }
}
