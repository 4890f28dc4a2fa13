// Stand-in for the AMap navigation SDK (com.amap.api.navi.AmapNaviPage). There is no navigation
// engine here: showRouteActivity opens no route page and tells the callback, on the main thread,
// that navigation could not start.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AmapNaviPage {

    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onInitNaviFailure);
        }
    }
}
