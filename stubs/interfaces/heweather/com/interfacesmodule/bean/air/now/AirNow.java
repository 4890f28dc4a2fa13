// Stand-in for the HeWeather SDK (interfaces.heweather.com.interfacesmodule.bean.air.now.AirNow): the
// current air quality answer for a place.
package interfaces.heweather.com.interfacesmodule.bean.air.now;

public class AirNow {

    private AirNowCity air_now_city;

    public AirNowCity getAir_now_city() {
        return air_now_city;
    }
}
