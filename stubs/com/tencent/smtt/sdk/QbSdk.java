// Stand-in for Tencent TBS / X5 (com.tencent.smtt.sdk.QbSdk). There is no X5 core here and none is
// downloaded: initX5Environment reports, on the main thread, that the core step finished and that
// the X5 view did not start, so web pages use Android's own WebView. The SDK version is 0 (none).
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    private static boolean downloadWithoutWifi;

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        });
    }

    public static void setDownloadWithoutWifi(boolean enable) {
        downloadWithoutWifi = enable;
    }

    public static int getTbsSdkVersion() {
        return 0;
    }
}
