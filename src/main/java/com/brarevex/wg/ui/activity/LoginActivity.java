/*
 * Drives a login screen: it restores a remembered name and password from preferences, re-checks
 * the login button's enabled state on every text change, and passes the trimmed credentials to
 * LoginPresenter, which answers through loginOk or loginError. The privacy dialog must be accepted
 * once before the view wiring in initViewAndData runs. The agreement checkbox, mirrored in
 * isSelect, gates every login attempt. A forgot-password dialog drives two network calls: one
 * requests a code and starts a 60-second resend countdown, the other resets the password.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.LoginIView;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.presenter.LoginPresenter;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.ForgetPwdDialog;
import com.brarevex.wg.ui.dialog.PrivacyDialog;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.KeyBoardUtil;
import com.brarevex.wg.utils.SPUtil;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.TxtWatchListener;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * @Description: 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginIView {
    public static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Its checked state is saved as user_login_remember only after a successful login, and is
     * restored with a default of true.
     */
    @ViewInject(id = R.id.cb_login)
    private CheckBox cb_login;
    /**
     * Saved as user_pwd_remember on successful login; setRemember fills the stored password only
     * when that flag reads true.
     */
    @ViewInject(id = R.id.cb_pwd)
    private CheckBox cb_pwd;
    @ViewInject(id = R.id.et_name)
    private EditText et_name;

    @ViewInject(id = R.id.et_pwd)
    private EditText et_pwd;

    @ViewInject(id = R.id.forget_pwd_tv, needClick = true)
    private TextView forget_pwd_tv;

    @ViewInject(id = R.id.iv_delete_name, needClick = true)
    private ImageView iv_delete_name;

    @ViewInject(id = R.id.iv_delete_pwd, needClick = true)
    private ImageView iv_delete_pwd;

    @ViewInject(id = R.id.ll_root, needClick = true)
    private FrameLayout ll_root;

    @ViewInject(id = R.id.tv_login, needClick = true)
    private TextView tv_login;
    @ViewInject(id = R.id.agree_ll)
    private LinearLayout agree_ll;
    @ViewInject(id = R.id.agree_cb)
    private CheckBox agree_cb;
    @ViewInject(id = R.id.tv_user, needClick = true)
    private TextView tv_user;
    @ViewInject(id = R.id.tv_secret, needClick = true)
    private TextView tv_secret;
    private LoginPresenter mPresenter;
    private RxPermissions rxPermissions;
    /**
     * Mirrors agree_cb: set in init from USER_CHECK_BOX and updated by onAgreeCheckedChanged; a
     * tv_login click calls onLogin only while this is true.
     */
    private boolean isSelect=false;
    /**
     * An empty or missing extra triggers the "logged in elsewhere" toast; the value "0" makes
     * loginOk clear needFinishAnim.
     */
    private String type;//区分是从哪里跳转过来的
    /**
     * Holds the running countdown subscription so onDestroy can stop it; each changeStatus call
     * overwrites it.
     */
    private Disposable countDownDisposable;

    /**
     * 修改按钮颜色、可点击性（重写60s倒计时）
     */
    private void changeStatus(TextView tv) {
        // interval starts at 0 with no delay, and take(61) keeps ticks 0 to 60, which map turns
        // into 60 down to 0. So the text reads 60 first, 0 last, and onComplete fires about 60
        // seconds after the start.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(61)
                .map(aLong -> 60 - aLong)
                .doOnSubscribe(disposable -> disableSendCodeButton(tv, disposable))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that destroying the activity halts the ticks, which update a
                        // TextView owned by the dialog.
                        countDownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tv.setText(String.format(Locale.getDefault(), "重新获取(%d)", aLong));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs after the 0 tick and returns the button to its clickable, blue "get
                        // code" state.
                        tv.setClickable(true);
                        tv.setText("获取验证码");
                        tv.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.common_main_blue));

                    }
                });

    }

    /**
     * 根据输入设置登录按钮是否可用
     */
    private void checkLoginTvEnable() {
        // Uses trimmed text, so a whitespace-only name such as "  " counts as empty and disables
        // the button.
        tv_login.setEnabled(!TextUtils.isEmpty(getTxt(et_name)) &&
                !TextUtils.isEmpty(getTxt(et_pwd)));
    }

    /**
     * Invoked through doOnSubscribe, before the first tick, so the button is grey and unclickable
     * while the countdown runs.
     */
    private void disableSendCodeButton(TextView tv, Disposable d) throws Exception {
        tv.setClickable(false);
        tv.setTextColor(ContextCompat.getColor(this, R.color.common_main_gray));
        AppUtil.hideSoftKeyboard(this);
    }

    /**
     * Serves both fields despite the parameter name; the trim makes leading and trailing spaces
     * irrelevant to both validation and login.
     */
    private String getTxt(EditText et_pwd) {
        return et_pwd.getText().toString().trim();
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode(String phone, TextView tv) {
        // The loading dialog is dismissed in both onSuccess and onError, so every completed
        // request closes it.
        loadingDialog.show();
        HttpUtil.getInstance().getForgetPwdCode(phone)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseRecord baseRecord) {
                        loadingDialog.dismiss();
                        // A code of 1 is treated as success here and in restPwd; any other code
                        // toasts the server's message and leaves the button usable.
                        if (baseRecord.code == 1) {
                            DebugUtil.toast("验证码已发送~");
                            changeStatus(tv);
                        } else {
                            DebugUtil.toast(baseRecord.message);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Persisted under USER_CHECK_BOX so that init restores the same checkbox state on the next
     * launch.
     */
    private void onAgreeCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            isSelect = true;
            SPUtil.put("USER_CHECK_BOX", true);
        } else {
            isSelect = false;
            SPUtil.put("USER_CHECK_BOX", false);
        }
    }

    /**
     * Losing focus always hides the clear icon. Gaining focus shows it only when the trimmed name
     * is non-empty. The visibility checks skip redundant setVisibility calls.
     */
    private void onNameFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            if (iv_delete_name.getVisibility() != View.INVISIBLE) {
                iv_delete_name.setVisibility(View.INVISIBLE);
            }
        } else {
            if (!TextUtils.isEmpty(getTxt(et_name))) {
                if (iv_delete_name.getVisibility() != View.VISIBLE) {
                    iv_delete_name.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Same focus rule as for the name field, applied to the password clear icon.
     */
    private void onPwdFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (iv_delete_pwd.getVisibility() != View.INVISIBLE) {
                iv_delete_pwd.setVisibility(View.INVISIBLE);
            }
        } else {
            if (!TextUtils.isEmpty(getTxt(et_pwd))) {
                if (iv_delete_pwd.getVisibility() != View.VISIBLE) {
                    iv_delete_pwd.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * moveTaskToBack(true) sends the whole task to the background without finishing this activity,
     * so the screen is still there when the user returns.
     */
    private void moveToBackground() {
        moveTaskToBack(true);
    }

    /**
     * 重置密码
     */
    private void restPwd(String id, String cardNo) {
        // Either outcome is reported in a CommonDialog whose confirm callback does nothing. On
        // success the dialog shows the reset password; otherwise it reports a wrong account or
        // code.
        loadingDialog.show();
        HttpUtil.getInstance().verifyAndResetPwd(id, cardNo)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseRecord baseRecord) {
                        loadingDialog.dismiss();
                        if (baseRecord.code == 1) {
                            new CommonDialog(LoginActivity.this, "提示", "您的密码已经重置为：888888，登录后可在【我的-设置】中修改",
                                    "确定", "取消", () -> {

                            }).show();
                        } else {
                            new CommonDialog(LoginActivity.this, "提示", "您输入的账号或验证码错误，请重试！",
                                    "确定", "取消", () -> {

                            }).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * The name is filled whenever one is stored. The password is filled only when
     * user_pwd_remember is true and a non-empty password is stored, and then focus moves to the
     * password field. In every other case with a stored name, focus goes to the name field.
     */
    private void setRemember() {
        String name = SPUtil.getString("login_name");
        if (!TextUtils.isEmpty(name)) {
            et_name.setText(name);
            boolean user_pwd_remember = SPUtil.getBoolean("user_pwd_remember");
            if (user_pwd_remember) {
                String pwd = SPUtil.getString("password");
                if (!TextUtils.isEmpty(pwd)) {
                    et_pwd.setText(pwd);
                    et_pwd.requestFocus();
                    // Runs after the setText calls have already fired the name watcher, which made
                    // the icon visible; it hides the icon again while focus sits in the password
                    // field.
                    iv_delete_name.setVisibility(View.INVISIBLE);
                } else {
                    et_name.requestFocus();
                }
            } else {
                et_name.requestFocus();
            }
        }

        // Unlike the lookup above, these reads default to true, so on a first launch both boxes
        // start checked.
        cb_pwd.setChecked(SPUtil.getBooleanDefaultTrue("user_pwd_remember"));
        cb_login.setChecked(SPUtil.getBooleanDefaultTrue("user_login_remember"));
    }

    @Override
    public void bindMVP() {
        mPresenter = new LoginPresenter(this);
    }

    @Override
    public void editError(String msg) {
        DebugUtil.toast(TextUtils.isEmpty(msg) ? "编辑失败~" : msg);
    }

    @Override
    public void editOk() {
        DebugUtil.toast("编辑成功~");
    }

    /**
     * The checkbox is restored before its listener is attached below, so this setChecked does not
     * write USER_CHECK_BOX back.
     */
    @Override
    public void init() {
        boolean user_check_box = SPUtil.getBoolean("USER_CHECK_BOX");
        if (user_check_box) {
            isSelect=true;
            agree_cb.setChecked(true);
        } else {
            isSelect=false;
            agree_cb.setChecked(false);
        }
        boolean user_agreement = SPUtil.getBoolean("USER_AGREEMENT");
        if (!user_agreement) {
            new PrivacyDialog(this, new PrivacyDialog.OnOKCancelListener() {
                @Override
                public void ok() {
                    SPUtil.put("USER_AGREEMENT", true);
                    initViewAndData();
                }

                @Override
                public void cancel() {
                    // Rejecting the privacy dialog ends the whole process, so initViewAndData
                    // never runs without acceptance.
                    System.exit(0);
                }
            }).show();
        } else {
            initViewAndData();
        }
        // Attached whether or not the privacy dialog is still pending, so the agreement box reacts
        // even before the view wiring exists.
        agree_cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onAgreeCheckedChanged(buttonView, isChecked);
        });
    }

    /**
     * Reached exactly once per init call: right away when the agreement was accepted earlier, or
     * from the dialog's ok otherwise.
     */
    public void initViewAndData() {
        TitleBarUtil.setStatusBar(getWindow());
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            if (TextUtils.isEmpty(type)) {
                DebugUtil.toast("账号已在别的地方登陆！");
            }
        }

        // Each edit re-evaluates the login button and shows the clear icon only while the field
        // has non-blank text.
        et_name.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String str) {
                checkLoginTvEnable();
                iv_delete_name.setVisibility(TextUtils.isEmpty(str) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        et_name.setOnFocusChangeListener((view, hasFocus) -> onNameFocusChanged(view, hasFocus));

        et_pwd.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String str) {
                checkLoginTvEnable();
                iv_delete_pwd.setVisibility(TextUtils.isEmpty(str) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        et_pwd.setOnFocusChangeListener((view, hasFocus) -> onPwdFocusChanged(view, hasFocus));
        // setFlags replaces the paint's whole flag set with underline alone, rather than adding it
        // to the existing flags.
        tv_user.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_secret.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Called last so the text watchers attached above react to the restored name and password,
        // enabling the login button when both are present.
        setRemember();
    }

    @Override
    public void loginError(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(TextUtils.isEmpty(msg) ? "登录失败~" : msg);
    }

    /**
     * The two remember flags are saved only here, so unchecking a box takes effect only after a
     * successful login.
     */
    @Override
    public void loginOk() {
        loadingDialog.dismiss();
        SPUtil.put("user_pwd_remember", cb_pwd.isChecked());
        SPUtil.put("user_login_remember", cb_login.isChecked());
        if (!TextUtils.isEmpty(type) && type.equals("0")) {
            needFinishAnim=false;
        }
        // Resets the shared DebugUtil.loginFlag before MainActivity starts; finish then removes
        // this screen from the back stack.
        DebugUtil.loginFlag = 0;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Receives clicks only from the fields annotated with needClick = true.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_pwd_tv:
                new ForgetPwdDialog(this, new ForgetPwdDialog.OnOKCancelListener() {
                    @Override
                    public void ok(String id, String verifyCode) {
                        restPwd(id, verifyCode);
                    }

                    @Override
                    public void getCode(String id, TextView tv) {
                        getVerifyCode(id, tv);
                    }
                }).show();
                break;
            case R.id.iv_delete_name:
                et_name.setText("");
                break;
            case R.id.iv_delete_pwd:
                et_pwd.setText("");
                break;
            case R.id.ll_root:
                KeyBoardUtil.dismissSoftKeyboard(this);
                break;
            case R.id.tv_login:
                // Without a ticked agreement box, the request never reaches the presenter and only
                // a reminder toast appears.
                if(isSelect){
                    onLogin(getTxt(et_name), getTxt(et_pwd));
                }else {
                    DebugUtil.toast("请阅读并勾选用户协议及隐私政策");
                }

                break;
            // Both links open WebViewActivity: tv_user passes type 1 and tv_secret passes type 2.
            case R.id.tv_user:
                Intent intent1=new Intent(LoginActivity.this, WebViewActivity.class);
                intent1.putExtra("type",1);
                startActivity(intent1);
                break;
            case R.id.tv_secret:
                Intent intent2=new Intent(LoginActivity.this, WebViewActivity.class);
                intent2.putExtra("type",2);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }


    /**
     * Disposing the countdown stops UI updates after destruction, and dismissing the loading
     * dialog avoids a window that outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        if (mPresenter != null) {
            mPresenter = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (rxPermissions != null) {
            rxPermissions = null;
        }
    }


    /**
     * The back key is always consumed here. Confirming the dialog moves the task to the background
     * instead of finishing the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            new CommonDialog(this, "是否放弃登录？", "不登录无法收到消息", "确认", "取消", () -> {
                moveToBackground();
            }).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the loading dialog before the request; loginOk and loginError both dismiss it.
     */
    public void onLogin(String name, String pwd) {
        loadingDialog.show();
        mPresenter.login(name, pwd);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Supplies the theme and layout fields that BaseActivity uses to set up the screen.
     */
    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.activity_login;
    }

}
