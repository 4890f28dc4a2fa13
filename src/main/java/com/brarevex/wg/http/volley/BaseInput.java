/*
 * Describes one backend call: the full URL is the configured backend address followed by the
 * relative path, plus the HTTP method, the class to parse the reply into, a cookie map and a
 * parameter map that subclasses fill. JsonRequest reads these fields, sends the cookies as headers
 * and uses the cleaned parameters in its cache key.
 */
package com.brarevex.wg.http.volley;

import android.text.TextUtils;
import android.util.Log;

import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.config.BackendAddress;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.SPUtil;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class BaseInput<T>{
    public String url;            //请求URL
    protected int method;            //请求方式
    protected Class<T> clazz;    //返回类的class
    protected Map<String, String> cookies;
    protected Map<String, String> paramsMap = new HashMap<>();


    protected BaseInput(String url, int method, Class<T> clazz) {
        this.url = (BackendAddress.of("https://api.example") + url);
        Logger.d(this.url.toString());
        this.method = method;
        this.clazz = clazz;
        // Cookies are built once, here, so a token saved after this object is created is not
        // picked up by it.
        this.cookies = getCookies();
    }


    private Map<String, String> getCookies() {
        Map<String, String> cookies = new HashMap<>();
        String token = SPUtil.getString("user_token");
        // With no stored token the "token" entry is left out rather than sent empty.
        if (!TextUtils.isEmpty(token))
            cookies.put("token", token);

        cookies.put("client_type", "android");
        cookies.put("app_version_code", AppUtil.getVersionCode(BaseApplication.getContext()) + "");
        cookies.put("app_version_name", AppUtil.getVersionName(BaseApplication.getContext()) + "");
        return cookies;
    }


    /**
     * Prunes the parameter map in place, so later callers see the pruned map too. Entries go when
     * the key or value is null, empty or the literal text "null": {"page":"1","id":"null"} becomes
     * {"page":"1"}.
     */
    Map<String, String> getParams() {
        if (paramsMap != null) {
            Iterator<Map.Entry<String, String>> it = paramsMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                if (null == entry || null == entry.getKey() || TextUtils.isEmpty(entry.getKey())
                        || "null".equals(entry.getKey()) || null == entry.getValue()
                        || TextUtils.isEmpty(entry.getValue()) || "null".equals(entry.getValue())) {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // looping.
                    it.remove();
                }
            }
        } else {
            paramsMap = new HashMap<>();
        }
        Log.e("params", paramsMap.toString());
        return paramsMap;
    }
}
