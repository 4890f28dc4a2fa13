/*
 * Screen for changing the logged-in user's password. Each of the three input fields has a watcher
 * that re-checks whether the submit button can be enabled and shows or hides that field's clear
 * icon, and a focus listener hides the icon when the field loses focus. Tapping submit runs
 * checkInfo, which validates the input against the stored password. It then calls changeInfo to
 * send the request. On success, setSpData rebuilds the stored preferences, the login screen is
 * opened, a MainBus(0) event is posted and this screen finishes.
 */
package com.brarevex.wg.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.ChangeInfoRecord;
import com.brarevex.wg.modle.bean.other.LogoutParamsBean;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.KeyBoardUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.SPUtil;
import com.brarevex.wg.utils.TxtWatchListener;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

//修改密码
public class EditActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "EditActivity";

    /**
     * Tapping the root layout dismisses the soft keyboard (see onClick). The fields marked
     * needClick are the ones whose ids onClick switches on.
     */
    @ViewInject(id = R.id.ll_root, needClick = true)
    private LinearLayout ll_root;
    @ViewInject(id = R.id.et_pwd_original)
    private EditText et_pwd_original; // 原始密码
    @ViewInject(id = R.id.et_pwd_new)
    private EditText et_pwd_new; // 新密码
    @ViewInject(id = R.id.et_pwd_new_again)
    private EditText et_pwd_new_again; // 确认密码
    @ViewInject(id = R.id.iv_delete_pwd_ori, needClick = true)
    private ImageView iv_delete_pwd_ori;
    @ViewInject(id = R.id.iv_delete_pwd_new, needClick = true)
    private ImageView iv_delete_pwd_new;
    @ViewInject(id = R.id.iv_delete_pwd_again, needClick = true)
    private ImageView iv_delete_pwd_again;
    @ViewInject(id = R.id.tv_change, needClick = true)
    private TextView tv_change; // 确认修改

    /**
     * Runs three local checks in order, and the first one that fails shows a toast and returns
     * before any request is made. All values are trimmed by getTxt, so " abc " and "abc" count as
     * equal. Example: stored "abc", original "abc", new "x1", again "x1" passes every check and
     * sends the request. New "abc", again "abc" fails the third check instead.
     */
    private void checkInfo() {
        String original = getTxt(et_pwd_original);
        // The old password is compared with the value kept under the "password" key. setSpData
        // writes that key back only when a remember flag is on.
        String spPassword = SPUtil.getString("password");

        //验证旧密码
        if (!spPassword.equals(original)) {
            DebugUtil.toast("原始密码有误~");
            return;
        }

        String pwdNew = getTxt(et_pwd_new);
        String newAgain = getTxt(et_pwd_new_again);
        // Mismatch is checked before the same-as-old rule, so a mistyped confirmation reports the
        // confirmation message first.
        if (!pwdNew.equals(newAgain)) {
            DebugUtil.toast("请确认密码~");
            return;
        }

        if (original.equals(pwdNew)) {
            DebugUtil.toast("新密码不能与原始密码相同~");
            return;
        }

        // Arguments go in the order original, new and confirmation. After the checks above, the
        // new password and the confirmation are equal.
        LogoutParamsBean params = new LogoutParamsBean(original, pwdNew, newAgain);
        changeInfo(params);
    }

    /**
     * Called from every field's watcher. Because getTxt trims, a field holding only spaces counts
     * as empty and keeps the button disabled.
     */
    private void checkTvEnable() {
        boolean enable = !TextUtils.isEmpty(getTxt(et_pwd_original))
                && !TextUtils.isEmpty(getTxt(et_pwd_new))
                && !TextUtils.isEmpty(getTxt(et_pwd_new_again));
        tv_change.setEnabled(enable);
    }

    private String getTxt(EditText et) {
        return et.getText().toString().trim();
    }

    /**
     * Keeps five stored values across a full clear of the preferences. Their old values are read
     * first because SPUtil.clear() would otherwise wipe them. Every other key, including any
     * earlier password, is dropped. login_init is written as false.
     */
    private void setSpData(String password){
        String login_name = SPUtil.getString("login_name");
        boolean user_pwd_remember = SPUtil.getBoolean("user_pwd_remember");
        boolean user_login_remember = SPUtil.getBoolean("user_login_remember");
        String user_location = SPUtil.getString("user_location");
        String user_location_num = SPUtil.getString("user_location_num");

        SPUtil.clear();

        SPUtil.put("login_name", login_name);
        SPUtil.put("user_pwd_remember", user_pwd_remember);
        SPUtil.put("user_login_remember", user_login_remember);

        // The new password is stored only when either remember flag is on. With both flags off, no
        // password is written after the clear.
        if(user_pwd_remember || user_login_remember) {
            SPUtil.put("password", password);
        }

        SPUtil.put("user_location", user_location);
        SPUtil.put("user_location_num", user_location_num);
        SPUtil.put("login_init", false);
    }

    /**
     * A response counts as success only when it is non-null and its code is 1. Otherwise the
     * server's message is shown, or a generic network toast if there is no message. The Disposable
     * passed to onSubscribe is not kept.
     */
    public void changeInfo(LogoutParamsBean paramsBean) {
        HttpUtil.getInstance().changeInfo(paramsBean)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<ChangeInfoRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onSuccess(ChangeInfoRecord record) {
                        if (record != null && record.code == 1) {
                            DebugUtil.toast("修改成功，请重新登录~");

                            // confirmPassword is stored. checkInfo has already made it equal to
                            // the new password.
                            setSpData(paramsBean.confirmPassword);

                            // Opens the login screen with the extra "type" set to "1", after the
                            // preferences have been rebuilt.
                            IntentUtil.startActivityWithString(EditActivity.this,
                                    com.brarevex.wg.ui.activity.LoginActivity.class, "type", "1");
                            // 通过eventBus发送MainBus事件
                            EventBus.getDefault().post(new MainBus(0));
                            // Set before finish() so the flag is already false when this finish
                            // call runs.
                            needFinishAnim = false;
                            finish(); // 结束自己
                        } else {
                            if (record == null || TextUtils.isEmpty(record.message))
                                DebugUtil.toast("网络异常~");
                            else
                                DebugUtil.toast(record.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    @Override
    public void init() {
        setTitleStr("修改密码");
    }

    @Override
    public void initView() {
        // Each watcher receives the field's text after a change. INVISIBLE, rather than GONE,
        // keeps the icon's layout space while it is hidden.
        et_pwd_original.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String str) {
                checkTvEnable();

                // 密码删除
                iv_delete_pwd_ori.setVisibility(TextUtils.isEmpty(str) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        et_pwd_original.setOnFocusChangeListener((v, hasFocus) -> updateOriginalPwdDeleteIcon(v, hasFocus));

        et_pwd_new.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String str) {
                checkTvEnable();

                // 密码删除
                iv_delete_pwd_new.setVisibility(TextUtils.isEmpty(str) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        et_pwd_new.setOnFocusChangeListener((v, hasFocus) -> updateNewPwdDeleteIcon(v, hasFocus));

        et_pwd_new_again.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String str) {
                checkTvEnable();

                // 密码删除
                iv_delete_pwd_again.setVisibility(TextUtils.isEmpty(str) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        et_pwd_new_again.setOnFocusChangeListener((v, hasFocus) -> updateConfirmPwdDeleteIcon(v, hasFocus));
    }

    /**
     * Losing focus always hides the clear icon. Gaining focus shows it only if the trimmed text is
     * non-empty. Visibility is changed only when it differs from the target. The other two update
     * methods follow the same pattern for their own field and icon.
     */
    private void updateOriginalPwdDeleteIcon(View v, boolean hasFocus) {
        if (!hasFocus) { // 失去焦点
            if(iv_delete_pwd_ori.getVisibility() != View.INVISIBLE) {
                iv_delete_pwd_ori.setVisibility(View.INVISIBLE);
            }
        } else { // 获取焦点
            if (!TextUtils.isEmpty(getTxt(et_pwd_original))) {
                if(iv_delete_pwd_ori.getVisibility() != View.VISIBLE) {
                    iv_delete_pwd_ori.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void updateNewPwdDeleteIcon(View v, boolean hasFocus) {
        if (!hasFocus) { // 失去焦点
            if(iv_delete_pwd_new.getVisibility() != View.INVISIBLE) {
                iv_delete_pwd_new.setVisibility(View.INVISIBLE);
            }
        } else { // 获取焦点
            if (!TextUtils.isEmpty(getTxt(et_pwd_new))) {
                if(iv_delete_pwd_new.getVisibility() != View.VISIBLE) {
                    iv_delete_pwd_new.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void updateConfirmPwdDeleteIcon(View v, boolean hasFocus) {
        if (!hasFocus) { // 失去焦点
            if(iv_delete_pwd_again.getVisibility() != View.INVISIBLE) {
                iv_delete_pwd_again.setVisibility(View.INVISIBLE);
            }
        } else { // 获取焦点
            if (!TextUtils.isEmpty(getTxt(et_pwd_new_again))) {
                if(iv_delete_pwd_again.getVisibility() != View.VISIBLE) {
                    iv_delete_pwd_again.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The clear icons only empty their field. Their watcher then hides the icon and disables
        // the submit button.
        switch (v.getId()) {
            case R.id.ll_root:
                KeyBoardUtil.dismissSoftKeyboard(this);
                break;
            case R.id.iv_delete_pwd_ori: // 清空密码
                et_pwd_original.setText("");
                break;
            case R.id.iv_delete_pwd_new: // 清空密码
                et_pwd_new.setText("");
                break;
            case R.id.iv_delete_pwd_again: // 清空密码
                et_pwd_new_again.setText("");
                break;
            case R.id.tv_change:
                checkInfo();
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        // Selects the white theme and the password-editing layout for this screen.
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.edit_activity;
    }
}
