/*
 * Turns login and profile-change requests into callbacks on a LoginIView. Each public method sends
 * a request through the HttpUtil singleton and passes it through RxUtils::toSimpleSingle. The
 * observer then reports to the view: a response with code 1 counts as success, and anything else
 * reports the server's message or a fallback text. After a good login it saves the login name,
 * password, token and serialized user object in SPUtil. If the account name differs from the one
 * stored, it first clears the cached menus and enterprises. The Disposable from each subscription
 * is not kept.
 */
package com.brarevex.wg.presenter;

import android.text.TextUtils;

import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.LoginIView;
import com.brarevex.wg.modle.bean.other.ChangeInfoRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.LogoutParamsBean;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.SPUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class LoginPresenter implements BasePresenter {

    private static final String TAG = "LoginPresenter";
    /**
     * Receives every callback; it is set once in the constructor and not cleared by this class.
     */
    private LoginIView mLoginIView;

    public LoginPresenter(LoginIView iView) {
        this.mLoginIView = iView;
    }

    /**
     * Static helper that writes the string to standard output with a fixed prefix and touches no
     * presenter state.
     */
    public static void printValur(String str) {
        System.out.println("print value : " + str);
    }

    @Override
    public void detachView() {

    }

    /**
     * Submits the change request and maps the outcome to editOk or editError; no local state
     * changes either way.
     */
    public void changeInfo(LogoutParamsBean bean) {
        HttpUtil.getInstance().changeInfo(bean)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<ChangeInfoRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ChangeInfoRecord record) {
                        // Success needs both a non-null record and code 1; any other code,
                        // including a null record, falls to the error branch.
                        if (record != null && record.code == 1) {
                            mLoginIView.editOk();
                        } else {
                            // The server's message is shown only when it is non-empty; otherwise
                            // the same fixed network-error text used for transport failures is
                            // shown.
                            if (record != null && !TextUtils.isEmpty(record.message)) {
                                mLoginIView.editError(record.message);
                            } else {
                                mLoginIView.editError("网络异常~");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoginIView.editError("网络异常~");
                    }
                });
    }

    /**
     * On success it persists the credentials and token before calling loginOk, so the view can
     * read them right away; on failure nothing is written.
     */
    public void login(final String loginName, final String password) {
        HttpUtil.getInstance().login(loginName, password)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<LoginRecord>(){

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(LoginRecord loginRecord) {
                        // Code 1 alone is not enough: the payload must also carry a non-empty
                        // token, a non-empty userName and a non-zero enterpriseId, or the login is
                        // reported as an error.
                        if (loginRecord != null && loginRecord.code == 1 && loginRecord.object != null &&
                                !TextUtils.isEmpty(loginRecord.object.token) && !TextUtils.isEmpty(loginRecord.object.userName)
                                && loginRecord.object.enterpriseId != 0) {
                            // This comparison must run before login_name is overwritten below.
                            // When no name was saved yet, the stored value is empty and nothing is
                            // cleared.
                            if (!TextUtils.isEmpty(SPUtil.getString("login_name")) &&
                                    !SPUtil.getString("login_name").equals(loginName)) {
                                // 登录账号与上次不同时清空缓存的菜单和企业数据
                                SPUtil.getSharedPreference().edit().remove("user_app_menu").commit();
                                // Each removal is its own edit committed synchronously, so both
                                // keys are gone before the enterprise data is cleared.
                                SPUtil.getSharedPreference().edit().remove("user_app_menu_display").commit();
                                LoginUtil.clearEnterprises();
                            }
                            // These four entries are replaced on every successful login, even for
                            // the same account.
                            SPUtil.put("login_name", loginName);
                            SPUtil.put("password", password);
                            SPUtil.put("user_token", loginRecord.object.token);
                            SPUtil.put("user_info", GsonUtil.getGson().toJson(loginRecord.object));
                            mLoginIView.loginOk();
                        } else {
                            if (loginRecord != null && !TextUtils.isEmpty(loginRecord.message)) {
                                mLoginIView.loginError(loginRecord.message);
                            } else {
                                // With no message, the whole record is serialized into the text; a
                                // null record becomes the JSON literal null.
                                mLoginIView.loginError("后台错误:" + GsonUtil.getGson().toJson(loginRecord));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures give a fixed text, which differs from changeInfo's
                        // only by the missing trailing tilde.
                        mLoginIView.loginError("网络异常");
                    }
                });
    }


}
