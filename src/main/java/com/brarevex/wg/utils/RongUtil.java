/*
 * Connects the logged-in user to RongIM and sets up the kit once connected. loginRongYun goes on
 * only for a user whose basicMessage is 1. It takes the token cached in SPUtil under
 * "rong_yun_token", or fetches one from the server and caches it, then hands it to loginIM. After
 * a successful connect, loginIM enables message icons, installs a user info provider backed by
 * getInfo, and calls setIMSwitch. The cached token key is shared state: loginRongYun writes it and
 * loginIM clears it when the server rejects it.
 */
package com.brarevex.wg.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.RongCloudUserTokenRecord;
import com.brarevex.wg.modle.bean.other.UserInfoRecord;
import com.brarevex.wg.rong.ConnectLitener;
import com.brarevex.wg.rong.SealExtensionModule;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.SightMessageItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;
import io.rong.message.SightMessage;

import java.util.List;

public class RongUtil {
    public static final String TAG = "RongUtil";

    /**
     * 登陆融云
     */
    public static void loginRongYun(final Context context, final ConnectLitener connectLitener) {
        final LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // Returns without calling connectLitener, so the caller gets neither connectOk nor
        // connectError when no user is logged in or IM is off.
        if (userInfo == null) return;
        boolean rongYunIM = userInfo.basicMessage == 1 ? true : false;
        if (!rongYunIM) return;
        String string = SPUtil.getString("rong_yun_token");
        // A non-empty cached token skips the network request entirely.
        if (!TextUtils.isEmpty(string)) {
            loginIM(context,string,userInfo,connectLitener);
        } else {
            HttpUtil.getInstance().getRongCloudUserToken(userInfo.id+"",userInfo.userName)
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<RongCloudUserTokenRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(RongCloudUserTokenRecord record) {
                            if (record != null) {
                                // If code is not 1 or the message is empty, nothing is cached and
                                // connectLitener is never called.
                                if (record.code == 1) {
                                    if (!TextUtils.isEmpty(record.message)) {
                                        // Cached before connecting so the next login reuses it; if
                                        // RongIM later calls onTokenIncorrect, loginIM blanks it
                                        // and the following login fetches a new one.
                                        SPUtil.put("rong_yun_token", record.message);
                                        loginIM(context,record.message,userInfo,connectLitener);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed token request reports connectError; a successful but
                            // rejected response does not.
                            connectLitener.connectError();
                        }
                    });
        }

    }

    /**
     * onTokenIncorrect clears the cached token, so a new one is requested on the next login, and
     * reports connectError to connectLitener.
     */
    private static void loginIM(final Context context,String token,final LoginRecord.object userInfo,final ConnectLitener connectLitener) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                DebugUtil.logTest(TAG, "reToken still Incorrect");
                SPUtil.put("rong_yun_token", "");
                connectLitener.connectError();
            }

            @Override
            public void onSuccess(String s) {
                connectLitener.connectOk();
                DebugUtil.logTest(TAG, "reToken still ok");
                RongIM.getInstance().enableNewComingMessageIcon(true);
                RongIM.getInstance().enableUnreadMessageIcon(true);
                // The provider returns null at once and starts getInfo, which fills the kit's
                // cache later through refreshUserInfoCache.
                RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                    @Override
                    public UserInfo getUserInfo(String s) {
                        getInfo(s);
                        return null;
                    }
                }, true);
                // Runs on every successful connect, after the listener has been told connectOk.
                setIMSwitch(context,userInfo);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                connectLitener.connectError();
                DebugUtil.logTest(TAG, "reToken occur error ErrorCode =" + errorCode);
            }
        });
    }

    private static void setIMSwitch(Context context,LoginRecord.object userInfo) {
        // A vgaMessage of 1 registers sight messages and is also passed to SealExtensionModule as
        // its video flag.
        boolean vidio = userInfo.vgaMessage == 1 ? true : false;
        if (vidio) {
            RongIM.registerMessageType(SightMessage.class);
            RongIM.registerMessageTemplate(new SightMessageItemProvider());
        }
        // Looks for the first DefaultExtensionModule. The replacement below happens only when one
        // is registered; if none is, the extension modules stay as they are.
        List<IExtensionModule> extensionModules = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (extensionModules != null) {
            for (IExtensionModule module : extensionModules) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new SealExtensionModule(context,vidio));
            }
        }
    }

    /**
     * Asks the server for the display name of userId. On code 1 with a non-empty name, it pushes a
     * UserInfo into the RongIM cache. Errors and other responses are dropped, so that user simply
     * gets no info.
     */
    private static void getInfo(final String userId) {
        HttpUtil.getInstance().idByName(userId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<UserInfoRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UserInfoRecord record) {
                        if (record != null) {
                            if (record.code == 1) {
                                if (!TextUtils.isEmpty(record.object)) {
                                    // The record's object field carries the display name used for
                                    // this user.
                                    UserInfo userInfo = new UserInfo(userId, record.object, Uri.parse(""));
                                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
