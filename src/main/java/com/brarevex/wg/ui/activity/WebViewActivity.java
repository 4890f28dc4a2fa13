package com.brarevex.wg.ui.activity;

import com.brarevex.wg.config.BackendAddress;
import android.text.TextUtils;

/**
 * The user agreement ("type" 1) or the privacy policy ("type" 2) in the app. A "weburl" extra
 * overrides the address; without it the platform's page for the type is shown.
 */
public class WebViewActivity extends WebActivity {

    private static final String USER_AGREEMENT_URL = BackendAddress.of("https://www.platform.example/#/user_wg");
    private static final String PRIVACY_POLICY_URL = BackendAddress.of("https://www.platform.example/#/appindex_wg");

    @Override
    public void initData() {
        int type = getIntent().getIntExtra("type", 1);
        setTitleStr(type == 2 ? "隐私政策" : "用户协议");
        String url = getIntent().getStringExtra("weburl");
        if (TextUtils.isEmpty(url)) {
            url = type == 2 ? PRIVACY_POLICY_URL : USER_AGREEMENT_URL;
        }
        loadAddress(url);
    }
}
