// Stand-in for the HeWeather SDK (interfaces.heweather.com.interfacesmodule.bean.air.now.AirNowCity):
// a city's current air quality.
package interfaces.heweather.com.interfacesmodule.bean.air.now;

public class AirNowCity {

    private String qlty;
    private String pub_time;

    public String getQlty() {
        return qlty;
    }

    public String getPub_time() {
        return pub_time;
    }
}
