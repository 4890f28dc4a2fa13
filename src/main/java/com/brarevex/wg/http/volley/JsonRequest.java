/*
 * Volley request that sends a JSON string body and parses the JSON reply into the input's class
 * with the shared Gson. Headers, URL, method and target class come from a BaseInput. A reply whose
 * "code" is -1 triggers the login handling and fails the request. Any other non-empty reply is
 * parsed and returned with a cache entry built by cache().
 */
package com.brarevex.wg.http.volley;

import android.text.TextUtils;
import android.text.format.DateUtils;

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

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsonRequest<T> extends Request<T>{
    private BaseInput<T> mInput;
    public Class<T> mClazz;

    private Response.Listener<T> mListener;

    private String mJsonString;

    /**
     * When true, the raw reply is wrapped in a JsonKey before parsing, so the target class must
     * hold it in a jsonHeader field.
     */
    private boolean needHead;

    private boolean mShouldCache = false;
    private long mCacheTime = DateUtils.HOUR_IN_MILLIS;


    public JsonRequest(boolean needHead, BaseInput<T> input, String jsonString, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(input.method, input.url, errorListener);
        this.needHead= needHead;
        this.mClazz = input.clazz;
        this.mListener = listener;
        this.mInput = input;
        this.mJsonString = jsonString;

        // Caching is off, so Volley does not write the entry built in parseNetworkResponse to its
        // disk cache.
        setShouldCache(false);
    }

    @Override
    protected void deliverResponse(T response) {
        if (mListener != null)
            mListener.onResponse(response);
    }

    /**
     * Both expiry times are set to now plus saveTime, ignoring the server's cache headers. With
     * the default of one hour and now = 1000, both softTtl and ttl are 3601000. The server Date
     * header is still kept when present.
     */
    public static Cache.Entry cache(NetworkResponse networkResponse, long saveTime) {
        long now = System.currentTimeMillis();

        Map<String, String> headers = networkResponse.headers;

        long serverDate = 0;
        String serverEtag = null;
        String headerValue;

        headerValue = headers.get("Date");
        if (headerValue != null) {
            serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
        }

        final long cacheExpired = now + saveTime;
        final long softExpire = cacheExpired;
        final long ttl = cacheExpired;

        Cache.Entry entry = new Cache.Entry();
        entry.data = networkResponse.data;
        entry.etag = serverEtag;
        entry.softTtl = softExpire;
        entry.ttl = ttl;
        entry.serverDate = serverDate;
        entry.responseHeaders = headers;

        return entry;
    }
    public void setCacheTime(long time) { mCacheTime = time;}


    @Override
    public byte[] getBody() {
        try {
            return mJsonString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public String getCacheKey() {
        // The key is the URL, then "&name=value" for each cleaned parameter, then the same for
        // each cookie. Map iteration order is not fixed, so equal inputs can yield differently
        // ordered keys.
        StringBuilder key = new StringBuilder().append(getUrl());
        Map<String, String> params = getParams();
        StringBuilder paramsPart = new StringBuilder();
        for (String name : params.keySet()) {
            paramsPart.append("&").append(name).append("=").append(params.get(name));
        }
        key.append(paramsPart);
        Map<String, String> cookies = mInput.cookies;
        StringBuilder cookiesPart = new StringBuilder();
        if (cookies != null) {
            for (String name : cookies.keySet()) {
                cookiesPart.append("&").append(name).append("=").append(cookies.get(name));
            }
        }
        return key.append(cookiesPart).toString();
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("X-Wap-Proxy-Cookie", "none");
        headers.put("Content-Type", "application/json;charset=utf-8");
        // Cookie entries such as token and client_type become separate request headers. They are
        // added last, so they would replace an earlier header with the same name.
        headers.putAll(mInput.cookies);
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "application/json;charset=utf-8";
    }

    @Override
    protected Map<String, String> getParams() {
        return mInput.getParams();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is decoded with the charset from the Content-Type header.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            if(!TextUtils.isEmpty(jsonString)){
                DebugUtil.logTest("data", jsonString);
                if(judgeLogin(jsonString)){    //判断是否让用户登录
                    LoginUtil.isCode0();
                    // Login handling runs on the network thread before the error reaches the error
                    // listener.
                    return Response.error(new NetworkError(response));
                }else {
                    Gson gson = GsonUtil.getGson();
                    T result;
                    if(needHead){                        //使用head的话，会把json数据一起封装到JsonKey中
                        JsonKey jsonKey=new JsonKey(jsonString);
                        // The raw text becomes the escaped string value of a jsonHeader field, for
                        // example {"jsonHeader":"{\"a\":1}"}, which is then parsed into mClazz.
                        String newJsonString= gson.toJson(jsonKey);
                        result = gson.fromJson(newJsonString, mClazz);
                    }else {
                        result = gson.fromJson(jsonString, mClazz);
                    }
                    return Response.success(result, cache(response, mCacheTime));
                }
            }else {
                DebugUtil.logTest("base","服务返回的数据data为空");
                return Response.error(new ParseError(response));

            }
        } catch (JsonParseException e) {
            e.printStackTrace();
            return Response.error(new ParseError(response));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Response.error(new ParseError(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new ServerError(response));
        }
    }

    // A body with "code" == -1 requires login
    private boolean judgeLogin( String jsonString){
        boolean isJump = false;
        try {
            // The substring test skips the JSON parse for bodies that cannot have the key. A body
            // that only mentions "code" in a value still parses, but isNull is true for the
            // missing key, so the result is false.
            if(jsonString.contains("code")){
                JSONObject jsonObject = new JSONObject(jsonString);
                if(!jsonObject.isNull("code") ){
                    // getInt accepts a number or a numeric string. A non-numeric code, or a body
                    // that is not a JSON object, throws and ends up returning false.
                    int type=jsonObject.getInt("code");
                    if(type==-1){
                        isJump=true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            isJump = false;
        }
        return isJump;
    }

    private void jumpLogin(){
        NetClient.cancleAll();
    }
}
