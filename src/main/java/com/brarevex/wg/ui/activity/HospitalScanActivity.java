/*
 * Shows a QR code image loaded from the URL passed as the "codeUrl" extra.
 */
package com.brarevex.wg.ui.activity;

import android.widget.ImageView;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.inject.ViewInject;

//医院扫码页面
public class HospitalScanActivity extends BaseActivity {

    public static final String TAG = "HospitalScanActivity";

    @ViewInject(id = R.id.iv_scan)
    private ImageView iv_scan;
    private String codeUrl;

    @Override
    public void init() {
        codeUrl = getIntent().getStringExtra("codeUrl");
    }

    @Override
    public void initView() {
        setTitleStr("教育二维码");
        // Loads codeUrl into iv_scan, passing ic_default_image as the default drawable.
        GlideUtil.loadPic(HospitalScanActivity.this, codeUrl, R.drawable.ic_default_image, iv_scan);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.hospital_scan_activity;
    }
}
