// Stand-in for the HeWeather SDK
// (interfaces.heweather.com.interfacesmodule.bean.weather.forecast.Forecast): the daily forecast of a
// place.
package interfaces.heweather.com.interfacesmodule.bean.weather.forecast;

import java.util.List;

public class Forecast {

    private List<ForecastBase> daily_forecast;

    public List<ForecastBase> getDaily_forecast() {
        return daily_forecast;
    }
}
