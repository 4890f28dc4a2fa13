// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent). There is no analytics
// service here: page and session events are not recorded or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
