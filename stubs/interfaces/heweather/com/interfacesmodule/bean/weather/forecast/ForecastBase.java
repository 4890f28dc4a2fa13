// Stand-in for the HeWeather SDK
// (interfaces.heweather.com.interfacesmodule.bean.weather.forecast.ForecastBase): one day of a
// forecast.
package interfaces.heweather.com.interfacesmodule.bean.weather.forecast;

public class ForecastBase {

    private String cond_txt_d;
    private String cond_txt_n;
    private String tmp_max;
    private String tmp_min;

    public String getCond_txt_d() {
        return cond_txt_d;
    }

    public String getCond_txt_n() {
        return cond_txt_n;
    }

    public String getTmp_max() {
        return tmp_max;
    }

    public String getTmp_min() {
        return tmp_min;
    }
}
