// Stand-in for the HeWeather SDK (interfaces.heweather.com.interfacesmodule.bean.weather.now.NowBase):
// the current weather figures.
package interfaces.heweather.com.interfacesmodule.bean.weather.now;

public class NowBase {

    private String tmp;
    private String cond_txt;
    private String wind_dir;
    private String wind_sc;
    private String hum;

    public String getTmp() {
        return tmp;
    }

    public String getCond_txt() {
        return cond_txt;
    }

    public String getWind_dir() {
        return wind_dir;
    }

    public String getWind_sc() {
        return wind_sc;
    }

    public String getHum() {
        return hum;
    }
}
