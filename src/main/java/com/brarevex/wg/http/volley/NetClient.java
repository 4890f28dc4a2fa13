package com.brarevex.wg.http.volley;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brarevex.wg.config.BaseApplication;

/**
 * Sends the Volley requests of this package (ObjectRequest, JsonRequest, FileRequest) through
 * one request queue, created on first use. Responses are delivered on the main thread.
 */
public class NetClient {
    public static final String TAG = "NetClient";

    private static RequestQueue requestQueue;

    private static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(BaseApplication.getContext());
        }
        return requestQueue;
    }

    public static <T> Request<T> request(Request<T> request) {
        request.setTag(TAG);
        return getRequestQueue().add(request);
    }

    // 取消所有未完成的请求(如登录失效时)，其回调不再执行
    public static void cancleAll() {
        if (requestQueue != null) {
            requestQueue.cancelAll(TAG);
        }
    }
}
