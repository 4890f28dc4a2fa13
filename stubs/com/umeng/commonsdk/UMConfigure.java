// Stand-in for the Umeng common SDK (com.umeng.commonsdk.UMConfigure). There is no Umeng service
// here: init records nothing and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
