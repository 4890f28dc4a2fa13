package com.brarevex.wg.http;

import android.text.TextUtils;

import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.SPUtil;

import d.f.a.c_2;
import d.f.a.e_2;
import d.i.a.f_2;

import h.b0;
import h.d0;
import h.d_2;
import h.e0;
import h.v;
import h.y;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    private static final String TAG = "RetrofitHelper";
    private static RetrofitHelper sInstance;
    private y mOkHttpClient;
    private Retrofit mRetrofit;

    /**
     * Runs once, through getInstance; every call made through the returned Retrofit passes through
     * interceptAndCheckLogin.
     */
    private RetrofitHelper() {
        e_2.e_3 loggingInterceptor = new e_2.e_3();
        loggingInterceptor.o(false);
        loggingInterceptor.r(c_2.BASIC);
        loggingInterceptor.n(4);
        loggingInterceptor.p("请求");
        loggingInterceptor.q("响应");
        e_2 loggingInterceptor2 = loggingInterceptor.f();
        y.b_2 builder = new y.b_2();
        builder.a(loggingInterceptor2);
        builder.d(20, TimeUnit.SECONDS);
        builder.j(20, TimeUnit.SECONDS);
        builder.i(20, TimeUnit.SECONDS);
        builder.b(this::interceptAndCheckLogin);
        mOkHttpClient = builder.c();
        mRetrofit = new Retrofit.Builder()
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://api.backend.example")
                .build();

    }

    /**
     * Adds the session and client headers to each request and triggers re-login when the
     * response carries code -1.
     */
    private d0 interceptAndCheckLogin(v.a_2 chain) throws IOException {
        b0 request = chain.request();
        b0.a_2 builder1 = request.g();
        d_2.a_2 cacheBuilder = new d_2.a_2();
        cacheBuilder.c();
        d_2 cacheControl = cacheBuilder.a();
        builder1.c(cacheControl);
        // The token is read from preferences on each request, so a newly saved token applies to
        // the next call without rebuilding the client.
        builder1.a("token", SPUtil.getString("user_token"));
        builder1.a("client_type", "android");
        builder1.a("version_code", String.valueOf(AppUtil.getVersionCode(BaseApplication.getContext())));
        builder1.a("version_name", AppUtil.getVersionName(BaseApplication.getContext()));
        b0 newResuest = builder1.b();
        d0 proceed = chain.b(newResuest);
        e0 body = proceed.d();
        String reStr = handBody(body);
        // The substring test skips JSON parsing for bodies that cannot hold a code field. reStr is
        // empty when the body was null or could not be read.
        if (!TextUtils.isEmpty(reStr) && reStr.contains("code")) {
            try {
                JSONObject jsonObject = new JSONObject(reStr);
                // isNull guards against an absent or JSON-null code. A non-numeric code or a
                // non-JSON body throws and is only logged, so the response still reaches the
                // caller.
                if (!jsonObject.isNull("code") && jsonObject.getInt("code") == -1) {
                    LoginUtil.isCode0();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // the body was consumed above, so the response is rebuilt with a fresh copy of it
        d0.a_2 builder = proceed.m();
        builder.b(e0.create(body.contentType(), reStr));
        return builder.c();
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from building two
     * clients.
     */
    public static RetrofitHelper getInstance() {
        if (sInstance == null) {
            synchronized (RetrofitHelper.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitHelper();
                }
            }
        }
        return sInstance;
    }

    private String handBody(e0 body) {
        // Never returns null: an absent body or a read failure yields an empty string.
        String reStr = "";
        if (null != body) {
            try {
                reStr = body.string();
                if (TextUtils.isEmpty(reStr)) {
                    f_2.b("no str");
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                f_2.b("error");
            }
        }
        return reStr;
    }

    public y getOkHttpClient() {
        return mOkHttpClient;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }


}
