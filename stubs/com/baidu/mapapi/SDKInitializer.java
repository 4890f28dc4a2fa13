// Stand-in for the Baidu Map SDK (com.baidu.mapapi.SDKInitializer). There is no map engine to start:
// it records the privacy consent and the coordinate type, and initialize() fails, as the SDK does,
// when consent was not given first.
package com.baidu.mapapi;

import android.content.Context;

import com.baidu.mapapi.common.BaiduMapSDKException;

public class SDKInitializer {

    private static boolean agreePrivacy;
    private static CoordType coordType = CoordType.BD09LL;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static void initialize(Context context) throws BaiduMapSDKException {
        if (!agreePrivacy) {
            throw new BaiduMapSDKException("SDKInitializer.setAgreePrivacy(context, true) must come first");
        }
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
