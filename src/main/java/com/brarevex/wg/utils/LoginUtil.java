package com.brarevex.wg.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.ui.activity.LoginActivity;
import com.brarevex.wg.ui.activity.UserDetailActivity;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The signed-in user. LoginPresenter stores the login reply under "user_info" and the token under
 * "user_token"; this class reads them back and keeps the user's enterprises.
 */
public class LoginUtil {

    private static String userJson;
    private static LoginRecord.object userInfo;
    private static ArrayList<SubEnterpriseRecord.ObjectBean> enterprises;

    /**
     * Null until a login has been stored. The parsed user is kept until the stored JSON changes.
     */
    public static synchronized LoginRecord.object getUserInfo() {
        String json = SPUtil.getString("user_info");
        if (TextUtils.isEmpty(json)) {
            userJson = null;
            userInfo = null;
        } else if (!json.equals(userJson)) {
            userInfo = GsonUtil.getGson().fromJson(json, LoginRecord.object.class);
            userJson = json;
        }
        return userInfo;
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(SPUtil.getString("user_token")) && getUserInfo() != null;
    }

    public static boolean isCacheOpen() {
        LoginRecord.object user = getUserInfo();
        return user != null && user.isUseCache == 1;
    }

    public static boolean canChoosePhoto() {
        LoginRecord.object user = getUserInfo();
        return user != null && user.isSelectPhoto == 1;
    }

    /**
     * The server answered that the login is no longer valid (code -1). The token is dropped and the
     * login screen opens over a cleared task, without the "type" extra, so it tells the user the
     * account was signed in elsewhere. DebugUtil.loginFlag lets only the first of several failing
     * calls do this; a successful login resets it.
     */
    public static void isCode0() {
        if (DebugUtil.loginFlag != 0) {
            return;
        }
        DebugUtil.loginFlag = 1;
        SPUtil.put("user_token", "");
        Intent intent = new Intent(BaseApplication.getContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        BaseApplication.getContext().startActivity(intent);
    }

    /**
     * Before a new version is installed: forget the login so the new version starts at the login
     * screen. The remembered name and password stay.
     */
    public static void clearData() {
        SPUtil.put("user_token", "");
        SPUtil.put("user_info", "");
        clearEnterprises();
    }

    /**
     * userId is an int, long or String id, depending on the record it comes from.
     */
    public static void toUserDetail(Activity activity, Object userId, String userName) {
        IntentUtil.startActivityWithTwoString(activity, UserDetailActivity.class, "userId", "" + userId, "userName", userName);
    }

    /**
     * The enterprises the user may act for, as saved by MainPresenter; null when none were saved.
     */
    public static synchronized ArrayList<SubEnterpriseRecord.ObjectBean> getEnterprises() {
        if (enterprises == null) {
            String json = SPUtil.getString("all_enterprise");
            if (!TextUtils.isEmpty(json)) {
                enterprises = GsonUtil.getGson().fromJson(json, new TypeToken<ArrayList<SubEnterpriseRecord.ObjectBean>>() {
                }.getType());
            }
        }
        return enterprises;
    }

    /**
     * Also stores the ids joined with commas under "all_enterprise_ids", which RiskScanListUtil
     * sends in place of the user's own enterprise id.
     */
    public static synchronized void saveEnterprises(ArrayList<SubEnterpriseRecord.ObjectBean> list) {
        enterprises = list;
        StringBuilder ids = new StringBuilder();
        for (SubEnterpriseRecord.ObjectBean bean : list) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(bean.subEnterId);
        }
        SPUtil.put("all_enterprise", GsonUtil.getGson().toJson(list));
        SPUtil.put("all_enterprise_ids", ids.toString());
        SPUtil.put("all_enterprise_time", System.currentTimeMillis());
    }

    public static synchronized void clearEnterprises() {
        enterprises = null;
        SPUtil.getSharedPreference().edit()
                .remove("all_enterprise")
                .remove("all_enterprise_ids")
                .remove("all_enterprise_time")
                .apply();
    }
}
