// Stand-in for the HeWeather SDK (interfaces.heweather.com.interfacesmodule.view.HeWeather). There is
// no weather service here: every request answers its listener's onError, on the main thread.
package interfaces.heweather.com.interfacesmodule.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import interfaces.heweather.com.interfacesmodule.bean.air.now.AirNow;
import interfaces.heweather.com.interfacesmodule.bean.weather.forecast.Forecast;
import interfaces.heweather.com.interfacesmodule.bean.weather.now.Now;

import java.io.IOException;
import java.util.List;

public class HeWeather {

    public interface OnResultWeatherNowBeanListener {
        void onError(Throwable e);

        void onSuccess(List<Now> list);
    }

    public interface OnResultAirNowBeansListener {
        void onError(Throwable e);

        void onSuccess(List<AirNow> list);
    }

    public interface OnResultWeatherForecastBeanListener {
        void onError(Throwable e);

        void onSuccess(List<Forecast> list);
    }

    /**
     * The context goes unused in this stub, and onSuccess is never called; the real SDK asks the
     * HeWeather service and reports its answer through onSuccess.
     */
    public static void getWeatherNow(Context context, String location, OnResultWeatherNowBeanListener listener) {
        fail(location, listener == null ? null : listener::onError);
    }

    public static void getAirNow(Context context, String location, OnResultAirNowBeansListener listener) {
        fail(location, listener == null ? null : listener::onError);
    }

    public static void getWeatherForecast(Context context, String location,
                                          OnResultWeatherForecastBeanListener listener) {
        fail(location, listener == null ? null : listener::onError);
    }

    private interface OnError {
        void onError(Throwable e);
    }

    private static void fail(String location, OnError onError) {
        if (onError != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    onError.onError(new IOException("no weather service for " + location)));
        }
    }
}
