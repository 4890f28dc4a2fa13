/*
 * Maps Chinese weather, air-quality and wind-direction labels to drawable resource ids, and shows
 * digit images in an ImageView. Each lookup starts from a default id and overrides it only when
 * the label matches exactly, so unknown labels keep the default. The two weather-icon lookups also
 * scan for keywords when no exact label matches. The day or night variant comes either from the
 * caller's isD flag or from isDay(), which reads the device clock at call time.
 */
package com.brarevex.wg.utils;

import android.widget.ImageView;

import com.brarevex.wg.R;

import java.util.Calendar;

public class WeatherUtil {


    /**
     * 优
     * 良
     * 轻度污染
     * 中度污染
     * 重度污染
     * 严重污染
     */
    public static int getQualityImageId(String qualityImageId) {
        // Unmatched labels such as "良好" get the same "nice" icon as "优". A null label throws
        // NullPointerException at the switch, because Java switches on strings call hashCode.
        int id = R.drawable.ic_quality_nice;
        switch (qualityImageId) {
            case "优":
                id = R.drawable.ic_quality_nice;
                break;
            case "良":
                id = R.drawable.ic_quality_good;
                break;
            case "轻度污染":
                id = R.drawable.ic_quality_little;
                break;
            case "中度污染":
                id = R.drawable.ic_quality_medium;
                break;
            case "重度污染":
                id = R.drawable.ic_quality_serious;
                break;
            case "严重污染":
                id = R.drawable.ic_quality_terrible;
                break;
        }
        return id;
    }


    /**
     * Returns the general weather icon. isD only matters for "晴" and "多云", the labels with day and
     * night art. Null returns ic_weather_no, and so does any label that neither the exact cases
     * nor the keyword scan recognise.
     */
    public static int getWeatherTypeImageID(String weather, boolean isD) {
        int typeId = R.drawable.ic_weather_no;
        if(null == weather) {
            return typeId;
        }

        // Compound labels such as "小到中雨" map to the icon of their lighter half, except "中到大雨",
        // "大到暴雨" and the storm ranges, which reuse the icon of their first half.
        switch (weather) {
            case "晴":
                typeId = isD ? R.drawable.ic_weather_sunny_day : R.drawable.ic_weather_sunny_night;
                break;
            case "多云":
                typeId = isD ? R.drawable.ic_weather_cloudy_day : R.drawable.ic_weather_cloudy_night;
                break;
            case "阴":
                typeId = R.drawable.ic_weather_overcast;
                break;
            case "小雨":
                typeId = R.drawable.ic_weather_light_rain_or_shower;
                break;
            case "中雨":
                typeId = R.drawable.ic_weather_moderate_rain;
                break;
            case "大雨":
                typeId = R.drawable.ic_weather_heavy_rain;
                break;
            case "暴雨":
                typeId = R.drawable.ic_weather_storm;
                break;
            case "大暴雨":
                typeId = R.drawable.ic_weather_storm;
                break;
            case "特大暴雨":
                typeId = R.drawable.ic_weather_storm;
                break;
            case "阵雨":
                typeId = R.drawable.ic_weather_light_rain_or_shower;
                break;
            case "冻雨":
                typeId = R.drawable.ic_weather_ice_rain;
                break;
            case "小到中雨":
                typeId = R.drawable.ic_weather_light_rain_or_shower;
                break;
            case "中到大雨":
                typeId =R.drawable. ic_weather_moderate_rain;
                break;
            case "大到暴雨":
                typeId = R.drawable.ic_weather_heavy_rain;
                break;
            case "暴雨到大暴雨":
                typeId =R.drawable. ic_weather_storm;
                break;
            case "大暴雨到特大暴雨":
                typeId = R.drawable.ic_weather_storm;
                break;
            case "阵雪":
                typeId = R.drawable.ic_weather_light_snow;
                break;
            case "小雪":
                typeId = R.drawable.ic_weather_light_snow;
                break;
            case "中雪":
                typeId = R.drawable.ic_weather_moderate_snow;
                break;
            case "大雪":
                typeId = R.drawable.ic_weather_heavy_snow;
                break;
            case "暴雪":
                typeId = R.drawable.ic_weather_snowstrom;
                break;
            case "小到中雪":
                typeId = R.drawable.ic_weather_light_snow;
                break;
            case "中到大雪":
                typeId = R.drawable.ic_weather_moderate_snow;
                break;
            case "大到暴雪":
                typeId = R.drawable.ic_weather_heavy_snow;
                break;
            case "雨夹雪":
                typeId = R.drawable.ic_weather_sleet;
                break;
            case "霾":
                typeId = R.drawable.ic_weather_haze;
                break;
            case "扬沙":
                typeId = R.drawable.ic_weather_sand_or_dust;
                break;
            case "沙尘暴":
                typeId = R.drawable.ic_weather_duststorm;
                break;
            case "雾":
                typeId = R.drawable.ic_weather_foggy;
                break;
            case "强沙尘暴":
                typeId = R.drawable.ic_weather_sandstorm;
                break;
            case "浮尘":
                typeId = R.drawable.ic_weather_sand_or_dust;
                break;
            case "雷阵雨":
                typeId = R.drawable.ic_weather_thunder_shower;
                break;
            case "雷阵雨伴有冰雹":
                typeId = R.drawable.ic_weather_thunder_shower;
                break;
            default:
                // The keyword checks run in order, so sand/dust wins over fog, fog over rain, and
                // rain over snow. For example "雨雾" gives foggy, "沙尘雨" gives sand_or_dust, and
                // "雨转雪" gives ice_rain because it contains "雨". A hail-only label like "冰雹" gives
                // moderate_snow.
                if (weather.contains("尘") || weather.contains("沙")) {
                    typeId = R.drawable.ic_weather_sand_or_dust;
                } else if (weather.contains("雾") || weather.contains("霾")) {
                    typeId = R.drawable.ic_weather_foggy;
                } else if (weather.contains("雨")) {
                    typeId = R.drawable.ic_weather_ice_rain;
                } else if (weather.contains("雪") || weather.contains("冰雹")) {
                    typeId = R.drawable.ic_weather_moderate_snow;
                }
                break;
        }


        return typeId;
    }



    /**
     * Same mapping as getWeatherTypeImageID, but with the home-screen "1" icon set. It differs in
     * that "阴" also has day and night variants, and "小雨", "阵雨" and "小到中雨" share ic_little_rain.
     * Null, or a label that matches no case or keyword, gives ic_weather_no1.
     */
    public static int getWeatherTypeImageIdHome(String weather, boolean isD) {
        int typeId = R.drawable.ic_weather_no1;
        if(null == weather) {
            return typeId;
        }

        switch (weather) {
            case "晴":
                typeId = isD ? R.drawable.ic_weather_sunny_day1 : R.drawable.ic_weather_sunny_night1;
                break;
            case "多云":
                typeId = isD ? R.drawable.ic_weather_cloudy_day1 : R.drawable.ic_weather_cloudy_night1;
                break;
            case "阴":
                typeId =isD ?  R.drawable.ic_weather_overcast_day : R.drawable.ic_weather_overcast_night;
                break;
            case "小雨":
                typeId = R.drawable.ic_little_rain;
                break;
            case "中雨":
                typeId = R.drawable.ic_weather_moderate_rain1;
                break;
            case "大雨":
                typeId = R.drawable.ic_weather_heavy_rain1;
                break;
            case "暴雨":
                typeId = R.drawable.ic_weather_storm1;
                break;
            case "大暴雨":
                typeId = R.drawable.ic_weather_storm1;
                break;
            case "特大暴雨":
                typeId = R.drawable.ic_weather_storm1;
                break;
            case "阵雨":
                typeId = R.drawable.ic_little_rain;
                break;
            case "冻雨":
                typeId = R.drawable.ic_weather_ice_rain1;
                break;
            case "小到中雨":
                typeId = R.drawable.ic_little_rain;
                break;
            case "中到大雨":
                typeId =R.drawable. ic_weather_moderate_rain1;
                break;
            case "大到暴雨":
                typeId = R.drawable.ic_weather_heavy_rain1;
                break;
            case "暴雨到大暴雨":
                typeId =R.drawable. ic_weather_storm1;
                break;
            case "大暴雨到特大暴雨":
                typeId = R.drawable.ic_weather_storm1;
                break;
            case "阵雪":
                typeId = R.drawable.ic_weather_light_snow1;
                break;
            case "小雪":
                typeId = R.drawable.ic_weather_light_snow1;
                break;
            case "中雪":
                typeId = R.drawable.ic_weather_moderate_snow1;
                break;
            case "大雪":
                typeId = R.drawable.ic_weather_heavy_snow1;
                break;
            case "暴雪":
                typeId = R.drawable.ic_weather_snowstrom1;
                break;
            case "小到中雪":
                typeId = R.drawable.ic_weather_light_snow1;
                break;
            case "中到大雪":
                typeId = R.drawable.ic_weather_moderate_snow1;
                break;
            case "大到暴雪":
                typeId = R.drawable.ic_weather_heavy_snow1;
                break;
            case "雨夹雪":
                typeId = R.drawable.ic_weather_sleet1;
                break;
            case "霾":
                typeId = R.drawable.ic_weather_haze1;
                break;
            case "扬沙":
                typeId = R.drawable.ic_weather_sand_or_dust1;
                break;
            case "沙尘暴":
                typeId = R.drawable.ic_weather_duststorm1;
                break;
            case "雾":
                typeId = R.drawable.ic_weather_foggy1;
                break;
            case "强沙尘暴":
                typeId = R.drawable.ic_weather_sandstorm1;
                break;
            case "浮尘":
                typeId = R.drawable.ic_weather_sand_or_dust1;
                break;
            case "雷阵雨":
                typeId = R.drawable.ic_weather_thunder_shower1;
                break;
            case "雷阵雨伴有冰雹":
                typeId = R.drawable.ic_weather_thunder_shower1;
                break;
            // Same keyword order as the general icon lookup: dust or sand first, then fog or haze,
            // then rain, then snow or hail.
            default:
                if (weather.contains("尘") || weather.contains("沙")) {
                    typeId = R.drawable.ic_weather_sand_or_dust1;
                } else if (weather.contains("雾") || weather.contains("霾")) {
                    typeId = R.drawable.ic_weather_foggy1;
                } else if (weather.contains("雨")) {
                    typeId = R.drawable.ic_weather_ice_rain1;
                } else if (weather.contains("雪") || weather.contains("冰雹")) {
                    typeId = R.drawable.ic_weather_moderate_snow1;
                }
                break;
        }


        return typeId;
    }


    /**
     * The label set here differs from the icon lookups: it adds "雨", "少云", "零散阵雨" and "零散雷雨" and
     * leaves out most heavy and compound labels. Any other label, such as "大雪" or "雾", falls back
     * to bg_08, the sunny background. There is no isD parameter, so the day/night choice depends
     * on the hour when this is called.
     */
    public static int getWeatherTypeBackgroundID(String weather) {
        int typeId = R.drawable.bg_08;
        if(null == weather) {
            return typeId;
        }


        switch (weather) {
            case "晴":
                typeId = R.drawable.bg_08;
                break;
            case "阴":
                typeId = R.drawable.bg_04;
                break;
            case "雨":
                typeId = isDay() ? R.drawable.bg_05 : R.drawable.bg_13;
                break;
            case "霾":
                typeId = R.drawable.bg_11;
                break;
            case "中雨":
                typeId = isDay() ? R.drawable.bg_05 : R.drawable.bg_13;
                break;
            case "多云":
                typeId = isDay() ? R.drawable.bg_02 : R.drawable.bg_12;
                break;
            case "少云":
                typeId = isDay() ? R.drawable.bg_02 : R.drawable.bg_12;
                break;
            case "小雨":
                typeId = isDay() ? R.drawable.bg_05 : R.drawable.bg_13;
                break;
            case "小雪":
                typeId = isDay() ? R.drawable.bg_10 : R.drawable.bg_14;
                break;
            case "阵雨":
                typeId = isDay() ? R.drawable.bg_05 : R.drawable.bg_13;
                break;
            case "阵雪":
                typeId = isDay() ? R.drawable.bg_10 : R.drawable.bg_14;
                break;
            case "雨夹雪":
                typeId = isDay() ? R.drawable.bg_10 : R.drawable.bg_14;
                break;
            case "雷阵雨":
                typeId = R.drawable.bg_07;
                break;
            case "零散阵雨":
                typeId = isDay() ? R.drawable.bg_05 : R.drawable.bg_13;
                break;
            case "零散雷雨":
                typeId = isDay() ? R.drawable.bg_05 : R.drawable.bg_13;
                break;
        }

        return typeId;
    }


    /**
     * 风向：
     */
    public static int getWindImageId(String wind) {
        // The default ic_wind_3 is also the "西风" icon, so an unrecognised direction looks like a
        // west wind. A null wind throws NullPointerException at the switch.
        int typeId = R.drawable.ic_wind_3;
        switch (wind) {
            case "北风":
                typeId = R.drawable.ic_wind_5;
                break;
            case "南风":
                typeId = R.drawable.ic_wind_1;
                break;
            case "西北风":
                typeId = R.drawable.ic_wind_4;
                break;
            case "西风":
                typeId = R.drawable.ic_wind_3;
                break;
            case "西南风":
                typeId = R.drawable.ic_wind_2;
                break;
            case "东北风":
                typeId = R.drawable.ic_wind_6;
                break;
            case "东南风":
                typeId = R.drawable.ic_wind_8;
                break;
            case "东风":
                typeId = R.drawable.ic_wind_7;
                break;
        }
        return typeId;
    }


    /**
     * Only single digits 0–9 have images. Any other value, for example 12 or -3, shows number_0,
     * so callers must split a temperature into digits first.
     */
    public static void getTempNumPic(int num, ImageView iv) {
        switch (num) {
            case 0:
                iv.setImageResource(R.drawable.number_0);
                break;
            case 1:
                iv.setImageResource(R.drawable.number_1);
                break;
            case 2:
                iv.setImageResource(R.drawable.number_2);
                break;
            case 3:
                iv.setImageResource(R.drawable.number_3);
                break;
            case 4:
                iv.setImageResource(R.drawable.number_4);
                break;
            case 5:
                iv.setImageResource(R.drawable.number_5);
                break;

            case 6:
                iv.setImageResource(R.drawable.number_6);
                break;
            case 7:
                iv.setImageResource(R.drawable.number_7);
                break;
            case 8:
                iv.setImageResource(R.drawable.number_8);
                break;
            case 9:
                iv.setImageResource(R.drawable.number_9);
                break;
            default:
                iv.setImageResource(R.drawable.number_0);
                break;
        }

    }

    //判断白天还是黑夜
    public static boolean isDay() {
        // Calendar.getInstance uses the device's default time zone, so the result follows local
        // time.
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Hours 6 through 18 inclusive count as day: 18:59 is day and 19:00 is night, and 5:59 is
        // night while 6:00 is day.
        if (hour >= 6 && hour <= 18) {
            return true;
        } else {
            return false;
        }
    }
}
