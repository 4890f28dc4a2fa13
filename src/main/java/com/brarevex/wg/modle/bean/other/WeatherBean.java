/*
 * Holds weather, temp and location as Strings, set together by the constructor but writable
 * afterwards.
 */
package com.brarevex.wg.modle.bean.other;

public class WeatherBean {
    public String weather;
    public String temp;
    public String location;

    public WeatherBean(String weather, String temp, String location) {
        this.weather = weather;
        this.temp = temp;
        this.location = location;
    }
}
