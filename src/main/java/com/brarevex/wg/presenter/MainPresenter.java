/*
 * Refreshes data for the main screen in the background: a cache of users for each sub-enterprise,
 * and a cached summary of the current weather. getEnterpriseUsersInfo fetches all sub-enterprises,
 * drops invalid entries and saves the rest through LoginUtil. It then visits them one at a time.
 * For each, getEnterpriseUsers compares a server version with the one stored under
 * "<name>_VERSION" and downloads the user list only when the server's is newer. Every response and
 * error path hands over to shouldNext, so a failed enterprise does not block the following ones.
 * loadWeather reuses the stored weather unless it is older than half an hour or missing, and
 * otherwise asks HeWeather; setWeather then stores and shows the result.
 */
package com.brarevex.wg.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.MainIView;
import com.brarevex.wg.modle.bean.other.BufferEnterDateRecord;
import com.brarevex.wg.modle.bean.other.BufferEnterDateSubRecord;
import com.brarevex.wg.modle.bean.other.BufferEnterVersionRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseAllRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.modle.bean.other.WeatherBean;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.SPUtil;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import interfaces.heweather.com.interfacesmodule.bean.basic.Basic;
import interfaces.heweather.com.interfacesmodule.bean.weather.now.Now;
import interfaces.heweather.com.interfacesmodule.bean.weather.now.NowBase;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainPresenter implements BasePresenter {

    /**
     * The only per-instance state; everything else is read from and written to SPUtil.
     */
    private MainIView iView;

    public MainPresenter(MainIView iView) {
        this.iView = iView;
    }

    @Override
    public void detachView() {
    }

    /**
     * Removes entries in place and returns the same list object. For example,
     * [{5,"A"},{0,"B"},{7,""}] becomes [{5,"A"}], because an id of 0 or an empty name drops an
     * entry.
     */
    private ArrayList<SubEnterpriseRecord.ObjectBean> filterCompanyList(ArrayList<SubEnterpriseRecord.ObjectBean> oldData) {
        Iterator iterator = oldData.iterator();
        while (iterator.hasNext()) {
            SubEnterpriseRecord.ObjectBean curBean = (SubEnterpriseRecord.ObjectBean) iterator.next();
            if (curBean == null || TextUtils.isEmpty(curBean.subEnterName) || curBean.subEnterId == 0) {
                iterator.remove();
            }
        }
        return oldData;
    }

    /**
     * Handles the enterprise at pos, then continues through shouldNext from inside the async
     * callbacks. The login check runs at every step, so logging out stops the walk at the next
     * enterprise.
     */
    private void getEnterpriseUsers(final ArrayList<SubEnterpriseRecord.ObjectBean> dataList, final int pos) {
        if (LoginUtil.getUserInfo() == null || !LoginUtil.isLogin()){
            return;
        }
        if (pos >= dataList.size()) {
            return;
        }
        final SubEnterpriseRecord.ObjectBean subEnterpriseRecord = dataList.get(pos);
        // The name, not the id, is the SPUtil key for both the version and the user list, so two
        // enterprises with the same name share one cache entry.
        final String enterpriseId = "" + subEnterpriseRecord.subEnterId;
        final String enterpriseName = "" + subEnterpriseRecord.subEnterName;
        HttpUtil.getInstance().findBufferEnterpriseVersion(enterpriseId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BufferEnterVersionRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BufferEnterVersionRecord versionRecord) {
                        // Example: stored version 3 and server version 4 leads to a download;
                        // server version 3 skips straight to the next enterprise. A non-1 code
                        // skips in the same way.
                        if (versionRecord != null && versionRecord.code == 1 && versionRecord.object > SPUtil.getInt(enterpriseName + "_VERSION")) {
                            HttpUtil.getInstance().findBufferEnterpriseDate(enterpriseId)
                                    .compose(RxUtils::toSimpleSingle)
                                    .subscribe(new SingleObserver<BufferEnterDateRecord>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onSuccess(BufferEnterDateRecord bufferEnterDateRecord) {
                                            if (bufferEnterDateRecord != null && bufferEnterDateRecord.code == 1
                                                    && !TextUtils.isEmpty(bufferEnterDateRecord.object)) {
                                                // The object field is itself a JSON string, so it is
                                                // parsed a second time into the structured payload.
                                                BufferEnterDateSubRecord subRecord = GsonUtil.getGson().fromJson(bufferEnterDateRecord.object,
                                                        new TypeToken<BufferEnterDateSubRecord>() {
                                                        }.getType());
                                                // The payload must belong to the requested
                                                // enterprise and must still be newer than the stored
                                                // version, which it can fail even after the version
                                                // check passed. The new version is stored before the
                                                // list is written.
                                                if (subRecord != null && TextUtils.equals(String.valueOf(subRecord.enterId), enterpriseId)
                                                        && subRecord.version > SPUtil.getInt(enterpriseName + "_VERSION")) {
                                                    SPUtil.put(enterpriseName + "_VERSION", subRecord.version);
                                                    // Each downloaded user is copied into a search-list
                                                    // bean tagged with the payload's enterprise id; with
                                                    // no users an empty list is built.
                                                    List<SearchUserBarbarismRecord.ListBean> userDataList = new ArrayList<>();
                                                    if (subRecord.userData != null && subRecord.userData.size() > 0) {
                                                        for (int i = 0; i < subRecord.userData.size(); i++) {
                                                            BufferEnterDateSubRecord.UserDataBean userData = subRecord.userData.get(i);
                                                            SearchUserBarbarismRecord.ListBean listBean = new SearchUserBarbarismRecord.ListBean();
                                                            listBean.id = userData.id;
                                                            listBean.userName = userData.userName;
                                                            listBean.organName = userData.organName;
                                                            listBean.enterpriseId = subRecord.enterId;
                                                            // The setter is called again with the value just
                                                            // assigned, so any work it does beyond plain
                                                            // assignment runs for each bean.
                                                            listBean.setUserName(listBean.userName);
                                                            userDataList.add(listBean);
                                                        }
                                                    }
                                                    // Replaces the enterprise's whole cached list; an
                                                    // empty user list is stored as "[]".
                                                    SPUtil.put(enterpriseName, GsonUtil.getGson().toJson(userDataList));
                                                }
                                                // Both outcomes move on, whether or not the payload
                                                // was usable.
                                                shouldNext(dataList, pos);
                                            } else {
                                                shouldNext(dataList, pos);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            shouldNext(dataList, pos);
                                        }
                                    });
                        } else {
                            shouldNext(dataList, pos);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        shouldNext(dataList, pos);
                    }
                });
    }

    /**
     * Advances only while another entry exists. For example, with size 3 and pos 2, 3 < 3 is false
     * and the walk ends.
     */
    private void shouldNext(ArrayList<SubEnterpriseRecord.ObjectBean> dataList, int pos) {
        if (pos + 1 < dataList.size()) {
            getEnterpriseUsers(dataList, pos + 1);
        }
    }

    /**
     * Does nothing without a network connection; otherwise it starts the chain that fills the
     * per-enterprise caches.
     */
    public void getEnterpriseUsersInfo(Context context) {
        if (!JudgeNetUtil.hasNet(context)) {
            return;
        }
        HttpUtil.getInstance().getSubEnterprisesAll(LoginUtil.getUserInfo().enterpriseId + "", "1")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SubEnterpriseAllRecord allRecordList) {
                        // Responses that are empty, or whose code is not 1, are ignored, which
                        // leaves the previously saved enterprises and caches as they were.
                        if (allRecordList != null && allRecordList.code == 1 &&
                                allRecordList.object != null && allRecordList.object.size() > 0) {
                            ArrayList<SubEnterpriseRecord.ObjectBean> dataList = new ArrayList();
                            // Only the id and name are copied into the bean type that the filter
                            // and the walk use.
                            for (SubEnterpriseAllRecord.ObjectBean temp : allRecordList.object) {
                                SubEnterpriseRecord.ObjectBean curOne = new SubEnterpriseRecord.ObjectBean();
                                curOne.subEnterId = temp.id;
                                curOne.subEnterName = temp.name;
                                dataList.add(curOne);
                            }
                            ArrayList<SubEnterpriseRecord.ObjectBean> filterList = filterCompanyList(dataList);
                            // Enterprises are saved and the walk starts only if at least one valid
                            // entry survives filtering, always beginning at index 0.
                            if (filterList != null && filterList.size() > 0) {
                                LoginUtil.saveEnterprises(filterList);
                                getEnterpriseUsers(filterList, 0);
                            }
                        }
                    }

                    // A failure to list the enterprises is ignored without informing the view.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    public void getVideoPermission(Context context) {
        if (!JudgeNetUtil.hasNet(context)) {
            return;
        }

    }

    /**
     * 每次间隔半个小时以后更新一次天气情况
     */
    private static final long weatherInterval = 30 * 60 * 1000;

    /**
     * True when the stored timestamp is -1 or more than 30 minutes old. For example, 31 minutes is
     * 1,860,000 ms, more than 1,800,000, so it reloads; exactly 30 minutes does not.
     */
    private boolean shouldLoad() {
        long last = SPUtil.getLong("user_location_weather_time");
        long now = System.currentTimeMillis();
        if (last == -1 || now - last > weatherInterval) {
            return true;
        }
        return false;
    }

    public void loadWeather() {
        // A missing cached weather string also forces a request, even when the timestamp is fresh.
        if (shouldLoad() || TextUtils.isEmpty(SPUtil.getString("user_location_weather"))) {
            /*********************************更新天气情况****************************************/
            String cityCode = SPUtil.getString("user_location_num");
            // A null city code is turned into an empty string before it is passed to HeWeather.
            if (TextUtils.isEmpty(cityCode)) {
                cityCode = "";
            }
            // On error only a debug log is written, and the view is not refreshed.
            HeWeather.getWeatherNow(BaseApplication.getContext(), cityCode, new HeWeather.OnResultWeatherNowBeanListener() {
                @Override
                public void onError(Throwable e) {
                    DebugUtil.logTest("getWeatherNow", "onError: ");
                }

                @Override
                public void onSuccess(List<Now> list) {

                    // Logs the whole result list as JSON through a fresh Gson instance, then hands
                    // it to setWeather.
                    DebugUtil.logTest("getWeatherNow", "onSuccess: " + new Gson().toJson(list));
                    setWeather(list);
                }
            });
        } else {
            // Cache path: shows the stored JSON as a WeatherBean without any network call.
            String weather = SPUtil.getString("user_location_weather");
            WeatherBean weatherBean = GsonUtil.getGson().fromJson(weather, WeatherBean.class);
            iView.freshWeather(weatherBean);
        }
    }

    private void setWeather(List<Now> list) {
        // Only the first entry is used; a null or empty list, or a null first entry, leaves
        // storage and the view untouched.
        if (list != null && !list.isEmpty() && list.get(0) != null) {
            Now now = list.get(0);

            Basic basic = now.getBasic();
            NowBase nowBase = now.getNow();
            String tmpBase = nowBase.getTmp();
            // The unit sign is appended to the raw value, so "21" becomes "21℃".
            String temperature = tmpBase + "℃";

            String district = basic.getLocation();
            String info = nowBase.getCond_txt();
            WeatherBean weatherBean = new WeatherBean(info, temperature, district);
            // Saving the timestamp makes shouldLoad skip requests for the next 30 minutes. The
            // returned city id is stored as well, and later requests send it.
            SPUtil.put("user_location_weather_time", System.currentTimeMillis());
            SPUtil.put("user_location", basic.getLocation());
            SPUtil.put("user_location_num", basic.getCid());
            SPUtil.put("user_location_weather", GsonUtil.getGson().toJson(weatherBean));
            // The view is refreshed only after everything has been stored.
            iView.freshWeather(weatherBean);
        }
    }


}
