package com.brarevex.wg.http.volley;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.brarevex.wg.config.BaseApplication;

import java.io.File;

/**
 * Sends the Volley requests of this package (ObjectRequest, JsonRequest, FileRequest) through
 * one request queue, created on first use. Responses are delivered on the main thread.
 */
public class NetClient {
    public static final String TAG = "NetClient";

    private static RequestQueue requestQueue;

    private static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // What Volley.newRequestQueue builds on every SDK from 9 on, made here: the Volley class
            // also names the old Apache HTTP stack, which a plain JVM host cannot load.
            requestQueue = new RequestQueue(new DiskBasedCache(new File(BaseApplication.getContext().getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            requestQueue.start();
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
