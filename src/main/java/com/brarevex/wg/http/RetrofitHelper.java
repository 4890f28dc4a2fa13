/*
 * Builds one OkHttp client and one Retrofit instance, created on the first getInstance call and
 * shared by all callers. Every request that reaches the network passes through
 * interceptAndCheckLogin. It adds session and client headers before sending, then reads the whole
 * response body to check a JSON code field before passing on an equivalent response. Retrofit
 * converts bodies with Gson and returns RxJava 2 types.
 */
package com.brarevex.wg.http;

import android.text.TextUtils;
import android.util.Log;

import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.config.BackendAddress;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.SPUtil;

import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.CacheControl;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    private static final String TAG = "RetrofitHelper";
    /**
     * volatile so that the double-checked locking in getInstance never gives another thread a
     * partly constructed instance.
     */
    private static volatile RetrofitHelper sInstance;
    private OkHttpClient mOkHttpClient;
    private Retrofit mRetrofit;

    private RetrofitHelper() {
        LoggingInterceptor.Builder loggingBuilder = new LoggingInterceptor.Builder();
        // loggable(false) turns the logging interceptor's output off while leaving it in the
        // chain, so the labels below only matter if it is switched on.
        loggingBuilder.loggable(false);
        loggingBuilder.setLevel(Level.BASIC);
        loggingBuilder.log(Log.INFO);
        loggingBuilder.request("请求");
        loggingBuilder.response("响应");
        LoggingInterceptor loggingInterceptor = loggingBuilder.build();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(loggingInterceptor);
        // Connect, write and read each get their own 20-second limit; a request stalled longer
        // than that fails with an IOException.
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        // Registered as a network interceptor, so it runs for each request that actually goes to
        // the network, after application interceptors such as the logger.
        builder.addNetworkInterceptor(this::interceptAndCheckLogin);
        mOkHttpClient = builder.build();
        mRetrofit = new Retrofit.Builder()
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BackendAddress.of("https://api.backend.example"))
                .build();

    }

    /**
     * Adds the session and client headers to each request and triggers re-login when the
     * response carries code -1.
     */
    private Response interceptAndCheckLogin(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        CacheControl.Builder cacheBuilder = new CacheControl.Builder();
        // noCache makes the request check with the server rather than be served from a stored
        // response.
        cacheBuilder.noCache();
        CacheControl cacheControl = cacheBuilder.build();
        requestBuilder.cacheControl(cacheControl);
        // The token is read from SPUtil on every request, so a token saved after login applies to
        // the next call without rebuilding the client.
        requestBuilder.addHeader("token", SPUtil.getString("user_token"));
        requestBuilder.addHeader("client_type", "android");
        requestBuilder.addHeader("version_code", String.valueOf(AppUtil.getVersionCode(BaseApplication.getContext())));
        requestBuilder.addHeader("version_name", AppUtil.getVersionName(BaseApplication.getContext()));
        Request newResuest = requestBuilder.build();
        Response proceed = chain.proceed(newResuest);
        ResponseBody body = proceed.body();
        // string() reads the whole body into memory and consumes it, so the original body cannot
        // be read again further down the chain.
        String reStr = null != body ? body.string() : "";
        // The substring test skips JSON parsing for bodies that cannot hold a code field. reStr is
        // empty when the body was null.
        if (!TextUtils.isEmpty(reStr) && reStr.contains("code")) {
            try {
                JSONObject jsonObject = new JSONObject(reStr);
                // Only an integer code of exactly -1 triggers the call; a missing or null code is
                // skipped, and a non-numeric code or non-object JSON throws, is printed by the
                // catch and leaves the response unchanged.
                if (!jsonObject.isNull("code") && jsonObject.getInt("code") == -1) {
                    LoginUtil.isCode0();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // the body was consumed above, so the response is rebuilt with a fresh copy of it
        Response.Builder builder = proceed.newBuilder();
        builder.body(ResponseBody.create(body.contentType(), reStr));
        return builder.build();
    }

    public static RetrofitHelper getInstance() {
        // The first check keeps later calls free of locking; the second check inside the lock
        // stops two threads that both saw null from each building an instance.
        if (sInstance == null) {
            synchronized (RetrofitHelper.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitHelper();
                }
            }
        }
        return sInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }


}
