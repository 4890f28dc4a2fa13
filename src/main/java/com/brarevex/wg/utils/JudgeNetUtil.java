/*
 * Reports network state from ConnectivityManager's active network. hasNet gives a yes or no, and
 * judgeNetConnected tells Wi-Fi apart from mobile.
 */
package com.brarevex.wg.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * description：网络类型判断工具
 */
public class JudgeNetUtil {

    public static boolean hasNet(Context context) {
        // Returns false when the manager or active network is missing, when the network is not
        // available, or when any exception is thrown.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            NetworkInfo netinfo = cm.getActiveNetworkInfo();
            return netinfo != null && netinfo.isAvailable(); // 返回false:无网络，true:有网络
        } catch (Exception e) {
            return false;

        }
    }

    /**
     * 网络是否可用
     */
    public static boolean hasNetWithWiFiOr4G(Context context) {
        // Only delegates to hasNet, so any available network type returns true, not just Wi-Fi or
        // mobile.
        return hasNet(context);
    }

    /**
     * 判断网络连接方式：-1 无网络，0 移动网络，1 无线网络
     */

    public static int judgeNetConnected(Context context){

        // Unlike hasNet, this method catches no exceptions.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity == null) {

            return -1;

        } else {

            NetworkInfo netInfo = connectivity.getActiveNetworkInfo();

            if (netInfo == null || !netInfo.isAvailable()) {

                // 当前没有连接网络

                return -1;

            } else if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {

                return 1;

            } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

                // 移动网路

                return 0;

            } else {
                // Available connections of types other than Wi-Fi and mobile, such as Ethernet,
                // also report -1.
                return -1;
            }

        }

    }
}
