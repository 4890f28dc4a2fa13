/*
 * One callback, freshWeather, which receives a WeatherBean; no error path is declared.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.WeatherBean;

public interface MainIView {
    void freshWeather(WeatherBean bean);
}
