// Stand-in for the Umeng share SDK (com.umeng.socialize.PlatformConfig): keeps the WeChat app id and
// the FileProvider authority. No WeChat is reached with them here.
package com.umeng.socialize;

public class PlatformConfig {

    static String weixinAppId;
    static String weixinFileProvider;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }

    public static void setWXFileProvider(String authority) {
        weixinFileProvider = authority;
    }
}
