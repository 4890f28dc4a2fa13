/*
 * Three success/error callback pairs for current weather, a forecast list and current city air
 * quality, using the weather SDK's types.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.WeatherBean;

import interfaces.heweather.com.interfacesmodule.bean.air.now.AirNowCity;
import interfaces.heweather.com.interfacesmodule.bean.weather.forecast.ForecastBase;
import interfaces.heweather.com.interfacesmodule.bean.weather.now.Now;

import java.util.List;

public interface WeatherIView {
    /**
     * Current conditions arrive together with the project's WeatherBean, so an implementation gets
     * both in one call.
     */
    void getWeaNowOk(Now bean, WeatherBean weatherBean);

    void getWeaNowError(String msg);

    void getWeaThreeOk(List<ForecastBase> data);

    void getWeaThreeError(String msg);

    void getAirOk(AirNowCity bean);

    void getAirError(String msg);
}
