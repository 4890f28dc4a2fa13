/*
 * Shows a location, a weather icon and a temperature from a WeatherBean in an inflated layout.
 * setWeather fills all three views and marks the view as loaded, and callers can check this
 * through isHasLoadData.
 */
package com.brarevex.wg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.WeatherBean;
import com.brarevex.wg.utils.WeatherUtil;

public class WeatherLayout extends FrameLayout {
    /**
     * False until the first setWeather call, and never reset afterwards.
     */
    private boolean hasLoadData = false;
    public boolean isHasLoadData() {
        return hasLoadData;
    }
    private TextView tv_location;
    private ImageView iv_weather;
    private TextView tv_temp;
    public WeatherLayout(Context context) {
        this(context, null);
    }

    public WeatherLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.weather_layout, this);
        tv_location = (TextView)findViewById( R.id.tv_location );
        iv_weather = (ImageView)findViewById( R.id.iv_weather );
        tv_temp = (TextView)findViewById( R.id.tv_temp );
    }

    /**
     * bean must be non-null, since its fields are read directly.
     */
    public void setWeather(WeatherBean bean){
        hasLoadData = true;
        tv_location.setText(bean.location);
        // The icon depends on both the weather value and whether WeatherUtil counts the current
        // time as day, so the same weather can map to either a day icon or a night icon.
        iv_weather.setImageResource(WeatherUtil.getWeatherTypeImageIdHome(bean.weather, WeatherUtil.isDay()));
        tv_temp.setText(bean.temp);
    }
}
