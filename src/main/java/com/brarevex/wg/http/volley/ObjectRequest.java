/*
 * Volley request that sends form-encoded parameters with cookies as headers, decodes the body to
 * text and maps it onto the input's class through the shared Gson. parseNetworkResponse screens
 * the text with judgeLogin first, so a code of -1 calls LoginUtil.isCode0 and ends as a
 * NetworkError before any Gson work. Parsed results travel with an entry from cache, whose
 * lifetime is mCacheTime, and deliverResponse passes them to the listener. getCacheKey and
 * getHeaders both read the BaseInput's cookies.
 */
package com.brarevex.wg.http.volley;

import android.text.TextUtils;

import com.android.volley.Cache;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;

import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Volley请求
 */
public class ObjectRequest<T> extends Request<T>{
    /** volley的回调 */
    private Response.Listener<T> mListener;
    /** 输入的参数和cookie */
    private BaseInput<T> mInput;
    /** json的解析的反射类,通过Gson得到对应的返回值 */
    public Class<T> mClazz;
    /** 是否使用缓存 */
    private boolean mShouldCache = false;
    /** 缓存时间 */
    private long mCacheTime = 60 * 60 * 1000;

    /** 是否需要先用JsonKey包装返回的json再解析 */
    private boolean needHead;

    /** 是否固定按utf-8解码 */
    private boolean needDecode;


    /**
     * Method, URL and result class all come from input, which must be non-null. Caching is
     * switched off here, so Volley skips storing the entry built by cache unless
     * setShouldCache(true) is called later.
     */
    public ObjectRequest(boolean needHead,BaseInput<T> input, Response.Listener<T> mListener, Response.ErrorListener errorListener){
        super(input.method, input.url, errorListener);
        this.needHead=needHead;
        this.mClazz = input.clazz;
        this.mListener = mListener;
        this.mInput = input;
        setShouldCache(false);
    }

    /**
     * Expiry is local time plus _cacheTime, not the server's cache headers: with the default one
     * hour, a response at t ms gets softTtl = ttl = t + 3,600,000. The ETag stays null, and
     * serverDate stays 0 when there is no Date header.
     */
    public static Cache.Entry cache(NetworkResponse response,long _cacheTime) {

        long now = System.currentTimeMillis();

        final Map<String, String> headers = response.headers;
        long serverDate = 0;
        String serverEtag = null;
        String headerValue;

        headerValue = headers.get("Date");
        if (headerValue != null) {
            serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
        }

        long cacheExpired =now + _cacheTime;

        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = serverEtag;
        entry.softTtl = cacheExpired;
        entry.ttl = entry.softTtl;
        entry.serverDate = serverDate;
        entry.responseHeaders = headers;

        return entry;
    }

    /**
     * 判断是否需要登陆.能更严格些，
     * {"code":-1,"msg":"access  is denied","success":false}
     * data里面存在code,且data的code没有数字，那么就有问题了,再进行gson转换的时候会抛异常
     * @param data data
     */
    private boolean judgeLogin(String data){

        // Returns true for code -1. Any body containing "code" that is not a JSON object with an
        // integer code returns false and is parsed normally. A null
        // code returns false.
        if (data.contains("code")) {
            // The contains test is a plain text search, so "code" appearing inside any value also
            // triggers a full JSON parse.
            try {
                JSONObject json = new JSONObject(data);
                if (!json.isNull("code")) {
                    int code = json.getInt("code");
                    if (code == -1) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }


    @Override
    protected void deliverResponse(T response) {
        // A null listener drops the result.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    @Override
    public String getCacheKey() {
        // Params and then cookies are appended as &name=value in map iteration order: url u, param
        // a=1 and cookie s=x give u&a=1&s=x.
        StringBuilder key = new StringBuilder().append(getUrl());
        Map<String, String> params = getParams();
        for (String name : params.keySet()) {
            key.append("&").append(name).append("=").append(params.get(name));
        }
        Map<String, String> cookies = mInput.cookies;
        if (cookies != null) {
            for (String name : cookies.keySet()) {
                key.append("&").append(name).append("=").append(cookies.get(name));
            }
        }
        return key.toString();
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-Wap-Proxy-Cookie", "none");
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        // Cookies are added after the fixed headers, so a cookie with the same name replaces a
        // fixed header.
        headers.putAll(mInput.cookies);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return mInput.getParams();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {

            // Without needDecode the charset comes from Content-Type, and Volley's parser falls
            // back to ISO-8859-1 when none is given.
            String data = needDecode ? new String(response.data, "utf-8")
                    : new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));

            Logger.d(data);
            if (!TextUtils.isEmpty(data)) {
                DebugUtil.logTest("data", data);

                if (judgeLogin(data)){
                    LoginUtil.isCode0();
                    return Response.error(new NetworkError(response));
                }

                Gson gson = GsonUtil.getGson();
                T result;
                if (needHead) {
                    // The raw text is wrapped in JsonKey, serialized and then deserialized again,
                    // so mClazz must match JsonKey's JSON shape, not the raw body.
                    JsonKey jsonKey = new JsonKey(data);
                    result = gson.fromJson(gson.toJson(jsonKey), mClazz);
                }else {
                    result = gson.fromJson(data, mClazz);
                }
                return Response.success(result, cache(response,mCacheTime));

            } else {
                DebugUtil.logTest("base", "服务返回的数据data为空");
                return Response.error(new ParseError(response));
            }
        } catch (JsonParseException je) {
            je.printStackTrace();
            return Response.error(new ParseError(response));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Response.error(new ParseError(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new ServerError(response));
        }
    }

    /**
     * The new value takes effect for responses parsed afterwards, since cache reads mCacheTime
     * during parseNetworkResponse.
     */
    public void setCacheTime(long cacheTime) {
        this.mCacheTime = cacheTime;
    }

    private void jumpLogin(){
    }
}
