/*
 * Queries the HeWeather SDK for a named city's current air quality, current conditions and daily
 * forecast, and reports each result to the view through its own success and error callbacks. The
 * three public methods are independent; each takes a Context for the SDK call and does not keep
 * it. Successful replies are logged as JSON through Gson before they are checked. An empty or null
 * reply is reported with the same fixed message as an SDK error. detachView does nothing, so
 * callbacks can still arrive after the view detaches.
 */
package com.brarevex.wg.presenter;

import android.content.Context;

import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.iview.WeatherIView;
import com.brarevex.wg.modle.bean.other.WeatherBean;
import com.brarevex.wg.utils.debug.DebugUtil;

import interfaces.heweather.com.interfacesmodule.bean.air.now.AirNow;
import interfaces.heweather.com.interfacesmodule.bean.basic.Basic;
import interfaces.heweather.com.interfacesmodule.bean.weather.forecast.Forecast;
import interfaces.heweather.com.interfacesmodule.bean.weather.now.Now;
import interfaces.heweather.com.interfacesmodule.bean.weather.now.NowBase;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.util.List;

/**
 * 查天气
 */
public class WeatherPresenter implements BasePresenter {

    public static final String TAG = "WeatherPresenter";
    private WeatherIView iView;

    public WeatherPresenter(WeatherIView iView) {
        this.iView = iView;
    }

    /**
     * Only the first entry is used. It must exist and carry city data, otherwise getAirError
     * fires.
     */
    private void setAirQuality(List<AirNow> airNow) {
        if (airNow != null && airNow.size() > 0 && airNow.get(0) != null && airNow.get(0).getAir_now_city() != null) {
            iView.getAirOk(airNow.get(0).getAir_now_city());
        } else {
            iView.getAirError("无当前城市数据~");
        }
    }

    private void setWeatherNow(List<Now> nows) {
        if (nows != null && nows.size() > 0 && nows.get(0) != null) {
            Now bean = nows.get(0);
            Basic basic = bean.getBasic();
            NowBase now = bean.getNow();
            // The unit sign is appended to the raw temperature, so a value of 25 becomes "25℃".
            String tmp = now.getTmp() + "℃";
            String cond = now.getCond_txt();
            // The arguments are passed in the order condition, temperature, location.
            WeatherBean weatherBean = new WeatherBean(cond, tmp, basic.getLocation());
            iView.getWeaNowOk(bean, weatherBean);
        } else {
            iView.getWeaNowError("无当前城市数据~");
        }
    }

    public void getQuality(Context context, String cityName) {
        HeWeather.getAirNow(context, cityName, new HeWeather.OnResultAirNowBeansListener() {
            @Override
            public void onError(Throwable e) {
                iView.getAirError("无当前城市数据~");
            }

            @Override
            public void onSuccess(List<AirNow> list) {
                DebugUtil.logTest(TAG, GsonUtil.getGson().toJson(list));
                setAirQuality(list);
            }
        });
    }

    public void getWeaNow(Context context, String cityName) {
        HeWeather.getWeatherNow(context, cityName, new HeWeather.OnResultWeatherNowBeanListener() {
            @Override
            public void onError(Throwable e) {
                iView.getWeaNowError("无当前城市数据~");
            }

            @Override
            public void onSuccess(List<Now> list) {
                // Logging happens before the empty check, so empty replies are logged too.
                DebugUtil.logTest(TAG, GsonUtil.getGson().toJson(list));
                setWeatherNow(list);
            }
        });
    }

    public void getWeatherList(Context context, String cityName) {
        HeWeather.getWeatherForecast(context, cityName, new HeWeather.OnResultWeatherForecastBeanListener() {
            @Override
            public void onError(Throwable e) {
                iView.getWeaThreeError("无当前城市数据~");
            }

            @Override
            public void onSuccess(List<Forecast> list) {
                // A missing level anywhere from the outer list down to the daily forecast list is
                // reported as an error, so getWeaThreeOk only receives a non-empty list.
                if (list == null || list.size() <= 0 || list.get(0) == null
                        || list.get(0).getDaily_forecast() == null || list.get(0).getDaily_forecast().size() <= 0) {
                    iView.getWeaThreeError("无当前城市数据~");
                } else {
                    // The first element's daily forecast list is passed on as-is, without
                    // conversion.
                    List items = list.get(0).getDaily_forecast();
                    DebugUtil.logTest(TAG, "list=" + GsonUtil.getGson().toJson(items));
                    iView.getWeaThreeOk(items);
                }
            }
        });
    }

    @Override
    public void detachView() {

    }
}
