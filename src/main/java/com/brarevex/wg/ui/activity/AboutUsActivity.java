/*
 * Fills the About screen with the app version, adding a debug suffix in debug builds. Two
 * underlined links open WebActivity, passing an address under the "weburl" extra. A hint panel is
 * shown for just one user area code.
 */
package com.brarevex.wg.ui.activity;

import com.brarevex.wg.config.BackendAddress;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.SPUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    public static final String TAG = "AboutUsActivity";
    @ViewInject(id = R.id.tv_version)
    private TextView tv_version;
    @ViewInject(id = R.id.tv_user)
    private TextView tv_user;
    @ViewInject(id = R.id.tv_secret)
    private TextView tv_secret;

    private void openUserAgreement(View view) {
        IntentUtil.startActivityWithString(AboutUsActivity.this, WebActivity.class, "weburl", BackendAddress.of("https://www.platform.example/#/user_wg"));
    }
    @ViewInject(id = R.id.ll_ji_xian_hint)
    LinearLayout ll_ji_xian_hint;

    private void openSecretPolicy(View view) {
         IntentUtil.startActivityWithString(AboutUsActivity.this, WebActivity.class, "weburl", BackendAddress.of("https://www.platform.example/#/appindex_wg"));
    }


    @Override
    public void init() {
        setTitleStr("关于");
        // setFlags replaces the paint's whole flag set with the underline flag alone.
        tv_user.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_secret.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // The debug suffix is appended only while DebugUtil.isDebug is true.
        tv_version.setText("版本号 : " + AppUtil.getVersionName(this) + (DebugUtil.isDebug ? "（测试版本）" : ""));
        tv_version.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The preference key is the enterprise name followed by "_VERSION". For example,
                // enterprise "A" reads the int stored under "A_VERSION".
                String userNameVersin = "人员版本号:" + SPUtil.getInt(LoginUtil.getUserInfo().enterpriseName + "_VERSION");
                DebugUtil.toast(userNameVersin);
                // Returning false marks the long press as not consumed.
                return false;
            }
        });
        tv_user.setOnClickListener(view -> openUserAgreement(view));
        tv_secret.setOnClickListener(view -> openSecretPolicy(view));
        String areaCode = LoginUtil.getUserInfo().areaCode;
        DebugUtil.log("areaCode:",areaCode);
        // The hint panel is visible only for this one area code; every other value hides it.
        if (areaCode.equals("341823")){
            ll_ji_xian_hint.setVisibility(View.VISIBLE);
        }else {
            ll_ji_xian_hint.setVisibility(View.GONE);
        }


    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.about_us_activity;
    }
}
