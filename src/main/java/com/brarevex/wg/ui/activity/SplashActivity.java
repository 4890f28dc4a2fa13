/*
 * Routes the user from the launch screen to either login or main after a 500 ms delay. The choice
 * made in initData depends on three things: whether the stored version code matches the installed
 * one, the login state and the remember-login flag.
 */
package com.brarevex.wg.ui.activity;

import android.widget.FrameLayout;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.SPUtil;
import com.brarevex.wg.utils.inject.ViewInject;

public class SplashActivity extends BaseActivity {
    public static final String TAG = "SplashActivity";
    @ViewInject(id = R.id.ll_root)
    private FrameLayout ll_root;

    private void startLogin() {
        IntentUtil.startActivityWithString(SplashActivity.this, LoginActivity.class,"type","0");
        finish();
    }
    private void startMain() {
        IntentUtil.startActivity(this, MainActivity.class);
        finish();
    }
    private void toLoginAct() {
        // Posting on the root view delays navigation by 500 ms, and the finish in startLogin or
        // startMain removes the splash from the back stack.
        ll_root.postDelayed(() -> startLogin(), 500);
    }
    private void toMainAct() {
        ll_root.postDelayed(() -> startMain(), 500);
    }

    @Override
    public void setThemeAndLayoutId() {
        // Clears the window background so that only the splash layout is drawn.
        getWindow().setBackgroundDrawable(null);
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.splash_activity;
    }

    @Override
    public void initData() {
        needFinishAnim = false;
        // A version mismatch stores the current code and forces login. Otherwise only a logged-in
        // user with the remember flag set goes straight to main, and every other case goes to
        // login.
        if (SPUtil.getInt("system_version")==AppUtil.getVersionCode(this)) {
            if (!LoginUtil.isLogin()) {
                toLoginAct();
            } else if (SPUtil.getBoolean("user_login_remember")) {
                toMainAct();
            } else {
                toLoginAct();
            }
        } else {
            SPUtil.put("system_version",AppUtil.getVersionCode(this));
            toLoginAct();
        }
    }
}
