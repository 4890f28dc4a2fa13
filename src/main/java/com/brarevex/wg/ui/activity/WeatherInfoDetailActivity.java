/*
 * Shows current weather, a forecast of up to three days and air quality for one city, and lets the
 * user switch cities. init draws the header from cached JSON in preferences; initData then either
 * opens the city chooser (request 111) when no city is saved, or asks WeatherPresenter for current
 * weather, forecast and air quality, which come back through the WeatherIView callbacks. Picking a
 * different city in the chooser resets the loaded state and reloads. The back key and the back
 * text both go to setBack, which uses isDataChanged, isDataLoaded, weatherBean and the saved city
 * to choose between asking to save the new city as default, silently refreshing the cache, or just
 * finishing; both saving paths post MainBus(1).
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.iview.WeatherIView;
import com.brarevex.wg.modle.bean.other.WeatherBean;
import com.brarevex.wg.presenter.WeatherPresenter;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.SPUtil;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.WeatherUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import interfaces.heweather.com.interfacesmodule.bean.air.now.AirNowCity;
import interfaces.heweather.com.interfacesmodule.bean.weather.forecast.ForecastBase;
import interfaces.heweather.com.interfacesmodule.bean.weather.now.Now;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class WeatherInfoDetailActivity extends BaseActivity implements View.OnClickListener, WeatherIView {

    /**
     * Log tag used when the chooser's result arrives.
     */
    public static final String TAG = "WeatherInfoDetailActivity";

    /**
     * Views are bound by ViewInject from these ids; tv_back and tv_title, marked needClick, are
     * the two ids onClick handles.
     */
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.fl_root)
    private FrameLayout fl_root;
    @ViewInject(id = R.id.tv_back,needClick = true)
    private TextView tv_back;
    @ViewInject(id = R.id.tv_title,needClick = true)
    private TextView tv_title;
    @ViewInject(id = R.id.tv_wea)
    private TextView tv_wea;
    @ViewInject(id = R.id.iv_temp1)
    private ImageView iv_temp1;
    @ViewInject(id = R.id.iv_temp2)
    private ImageView iv_temp2;
    @ViewInject(id = R.id.iv_temp3)
    private ImageView iv_temp3;
    @ViewInject(id = R.id.tv_quality)
    private TextView tv_quality;
    @ViewInject(id = R.id.tv_update_time)
    private TextView tv_update_time;
    @ViewInject(id = R.id.tv_wind)
    private TextView tv_wind;
    @ViewInject(id = R.id.tv_wet)
    private TextView tv_wet;

    @ViewInject(id = R.id.tv_today_wea)
    private TextView tv_today_wea;
    @ViewInject(id = R.id.tv_temp_high_today)
    private TextView tv_temp_high_today;
    @ViewInject(id = R.id.tv_temp_low_today)
    private TextView tv_temp_low_today;
    @ViewInject(id = R.id.iv_weather_today)
    private ImageView iv_weather_today;
    @ViewInject(id = R.id.tv_tomorrow_wea)
    private TextView tv_tomorrow_wea;
    @ViewInject(id = R.id.tv_temp_high_tomorrow)
    private TextView tv_temp_high_tomorrow;
    @ViewInject(id = R.id.tv_temp_low_tomorrow)
    private TextView tv_temp_low_tomorrow;
    @ViewInject(id = R.id.iv_weather_tomorrow)
    private ImageView iv_weather_tomorrow;
    @ViewInject(id = R.id.tv_the_day_of_tomorrow_wea)
    private TextView tv_the_day_of_tomorrow_wea;
    @ViewInject(id = R.id.tv_temp_high_day_after_tomorrow)
    private TextView tv_temp_high_day_after_tomorrow;
    @ViewInject(id = R.id.tv_temp_low_day_after_tomorrow)
    private TextView tv_temp_low_day_after_tomorrow;
    @ViewInject(id = R.id.iv_weather_day_after_tomorrow)
    private ImageView iv_weather_day_after_tomorrow;//后天天气图标

    /**
     * Created in bindMVP and used by loadWeather for all three requests.
     */
    private WeatherPresenter weatherPresenter;


    /**
     * Set only in onActivityResult when a different city code is chosen; with isDataLoaded it
     * decides whether setBack offers to save a new default.
     */
    private boolean isDataChanged = false;
    /**
     * True after current weather arrives, false after its error or a city change; saving in
     * setBack requires it.
     */
    private boolean isDataLoaded = false;

    private String city;
    private String cityNum;
    /**
     * Latest current weather, kept so setBack can store it as JSON; cleared on city change until
     * getWeaNowOk sets it again.
     */
    private WeatherBean weatherBean;



    @Override
    protected void bindMVP() {
        weatherPresenter = new WeatherPresenter(this);
    }

    @Override
    public void getAirError(String message) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getAirOk(AirNowCity air) {
        tv_quality.setText("空气质量："+air.getQlty());
        tv_update_time.setText("发布时间："+air.getPub_time());
        // Puts the quality icon to the left of the quality text.
        setImage(tv_quality,WeatherUtil.getQualityImageId(air.getQlty()));
    }

    @Override
    public void getWeaNowError(String message) {
        // weatherBean is not cleared here, but isDataLoaded false blocks setBack from saving it.
        isDataLoaded = false;
        DebugUtil.toast(message);
    }

    @Override
    public void getWeaNowOk(Now now,WeatherBean weather) {
        isDataLoaded = true;
        // Kept for setBack, which writes it to preferences as the cached weather.
        weatherBean = weather;
        fl_root.setBackgroundResource(WeatherUtil.getWeatherTypeBackgroundID(weather.weather));
        showHeader(weather.weather,weather.temp);
        showWind(now.getNow().getWind_dir(),now.getNow().getWind_sc());
        showWet(now.getNow().getHum());
    }

    @Override
    public void getWeaThreeError(String message) {
        DebugUtil.toast(message);
    }

    @Override
    public void getWeaThreeOk(List<ForecastBase> list) {
        // Fills as many day slots as the list has: 2 entries fill today and tomorrow, 0 leaves all
        // three unchanged, and entries past the third are ignored.
        int size = list.size();
        if (size == 1){
            showToday(list.get(0));
        }else if (size == 2){
            showToday(list.get(0));
            showToMorrow(list.get(1));
        }else if (size >= 3){
            showToday(list.get(0));
            showToMorrow(list.get(1));
            showDayAfterTomorrow(list.get(2));
        }
    }

    @Override
    public void init() {
        TitleBarUtil.setStatusBar(getWindow());
        // City name and code come from preferences; the cached weather JSON lets the header show
        // before any network result.
        city = SPUtil.getString("user_location");
        cityNum = SPUtil.getString("user_location_num");
        String weather_data = SPUtil.getString("user_location_weather");
        if (!TextUtils.isEmpty(weather_data)){
            // Parses the same JSON that setBack writes with GsonUtil.
            WeatherBean cachedBean = GsonUtil.getGson().fromJson(weather_data ,WeatherBean.class);
            showHeader(cachedBean.weather,cachedBean.temp);
        }

    }

    @Override
    public void initData() {
        setTitleStr();
        // Either value missing sends the user to the chooser instead of loading.
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(cityNum)){
            toCity();
        }else {
            loadWeather();
        }
    }

    @Override
    public void initView() {

        //随机延迟 100~1399 毫秒
        int delayT = new Random().nextInt(1300) + 100;
        // Pull-to-refresh only ends the animation after the delay; it does not request new data.
        refreshLayout.setOnRefreshListener(layout -> layout.finishRefresh(delayT));
    }

    /**
     * Three separate requests, each answered by its own callback, so their results may arrive in
     * any order.
     */
    private void loadWeather(){
        weatherPresenter.getWeaNow(this,cityNum);
        weatherPresenter.getWeatherList(this,cityNum);
        weatherPresenter.getQuality(this,cityNum);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code from toCity and 112 the chooser's result code; other results are
        // ignored.
        if (requestCode == 111 && resultCode == 112 && data != null){
            String result = data.getStringExtra("data");
            DebugUtil.logTest(TAG,"info="+result);

            if (!TextUtils.isEmpty(result)){
                // The result is "code-name": "abc-City" gives cityNum "abc" and city "City"; only
                // the first two parts are used.
                String[] info = result.split("-");
                String cityCode = info[0];
                // Choosing the city already shown changes nothing and triggers no reload.
                if (!cityNum.equals(cityCode)){
                    cityNum = cityCode;
                    city = info[1];
                    isDataChanged = true;
                    isDataLoaded = false;
                    // Cleared so the previous city's weather cannot be saved under the new name
                    // before fresh data arrives.
                    weatherBean = null;
                    // Resets the title to the new city and reloads all three requests.
                    initData();
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_back:
                setBack();
                break;
            case R.id.tv_title:
                toCity();
                break;
        }
    }


    private void setBack(){

        // The user switched cities, fresh weather for it loaded, and it differs from the saved
        // default: ask before replacing the default; cancel just finishes, ok stores time, name,
        // code and weather JSON, then posts MainBus(1).
        if (isDataChanged && isDataLoaded && weatherBean != null && !city.equals(SPUtil.getString("user_location"))){
            CommonDialog dialog = new CommonDialog(this,"是否保存当前城市为默认？","保存后默认展示当前城市天气状况","确认","取消",new CommonDialog.OnOKCancelListener() {
                @Override
                public void cancel() {
                    finish();
                }

                @Override
                public void ok() {
                    SPUtil.put("user_location_weather_time",System.currentTimeMillis());
                    SPUtil.put("user_location",city);
                    SPUtil.put("user_location_num",cityNum);
                    SPUtil.put("user_location_weather", GsonUtil.getGson().toJson(weatherBean));
                    EventBus.getDefault().post(new MainBus(1));
                    finish();
                }
            });
            dialog.show();
        }else if (isDataLoaded && weatherBean != null && city.equals(SPUtil.getString("user_location"))){
            SPUtil.put("user_location_weather_time",System.currentTimeMillis());
            SPUtil.put("user_location_weather", GsonUtil.getGson().toJson(weatherBean));
            EventBus.getDefault().post(new MainBus(1));
            finish();
        }else {
            finish();
        }
    }

    /**
     * Strips "℃" and draws the temperature as digit images: "25" gives 2 and 5 with the third
     * hidden, "7" shows one digit, "-3" gives minus and 3, "-12" gives minus, 1 and 2; any other
     * length, such as "100", or an empty string shows three zeros.
     */
    private void showHeader(String wea,String temp){

        tv_wea.setText(wea);
        String tempNum = temp.replace("℃","");
        // Both are made visible first so a view hidden by an earlier, shorter temperature
        // reappears when needed.
        iv_temp2.setVisibility(View.VISIBLE);
        iv_temp3.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(tempNum)){
            if (tempNum.length() == 2 && !tempNum.contains("-")){
                WeatherUtil.getTempNumPic( Integer.parseInt(tempNum.substring(0,1)),iv_temp1);
                WeatherUtil.getTempNumPic( Integer.parseInt(tempNum.substring(1)),iv_temp2);
                iv_temp3.setVisibility(View.GONE);
            }else if (tempNum.length() == 1 && !tempNum.contains("-")){
                WeatherUtil.getTempNumPic( Integer.parseInt(tempNum),iv_temp1);
                iv_temp2.setVisibility(View.GONE);
                iv_temp3.setVisibility(View.GONE);
            }else if (tempNum.length() == 2 && tempNum.contains("-")){
                iv_temp1.setImageResource(R.drawable.ic_minus);
                WeatherUtil.getTempNumPic( Integer.parseInt(tempNum.substring(1)),iv_temp2);
                iv_temp3.setVisibility(View.GONE);
            }else if (tempNum.length() == 3 && tempNum.contains("-")){
                iv_temp1.setImageResource(R.drawable.ic_minus);
                WeatherUtil.getTempNumPic( Integer.parseInt(tempNum.substring(1,2)),iv_temp2);
                WeatherUtil.getTempNumPic( Integer.parseInt(tempNum.substring(2)),iv_temp3);
            }else {
                iv_temp1.setImageResource(R.drawable.number_0);
                iv_temp2.setImageResource(R.drawable.number_0);
                iv_temp3.setImageResource(R.drawable.number_0);
            }
        }else {
            iv_temp1.setImageResource(R.drawable.number_0);
            iv_temp2.setImageResource(R.drawable.number_0);
            iv_temp3.setImageResource(R.drawable.number_0);
        }

    }


    @SuppressLint("SetTextI18n")
    private void showWind(String wind,String wind_sc){
        tv_wind.setText(wind+" "+wind_sc+" 级");
        setImage(tv_wind,WeatherUtil.getWindImageId(wind));
    }

    @SuppressLint("SetTextI18n")
    private void showWet(String humidity){
        tv_wet.setText("相对湿度 "+humidity+"%");

    }

    @SuppressLint("SetTextI18n")
    private void showToday(ForecastBase data){
        // Icon comes from the daytime condition text together with whether it is currently day.
        iv_weather_today.setImageResource(WeatherUtil.getWeatherTypeImageID(data.getCond_txt_d(),WeatherUtil.isDay()));
        tv_temp_high_today.setText(data.getTmp_max() + "℃");
        tv_temp_low_today.setText(data.getTmp_min() + "℃");
        String wea_day = data.getCond_txt_d()+"";
        String wea_night = data.getCond_txt_n()+"";
        // Day and night texts are joined with "转" when they differ, so day A and night B show
        // "A转B"; a null text becomes "null" through concatenation.
        String wea_str = wea_day.equals(wea_night) ? wea_day : wea_day + "转" + wea_night;
        tv_today_wea.setText(wea_str);
    }

    @SuppressLint("SetTextI18n")
    private void showToMorrow(ForecastBase data){
        iv_weather_tomorrow.setImageResource(WeatherUtil.getWeatherTypeImageID(data.getCond_txt_d(),WeatherUtil.isDay()));
        tv_temp_high_tomorrow.setText(data.getTmp_max() + "℃");
        tv_temp_low_tomorrow.setText(data.getTmp_min() + "℃");
        String wea_day = data.getCond_txt_d()+"";
        String wea_night = data.getCond_txt_n()+"";
        String wea_str = wea_day.equals(wea_night) ? wea_day : wea_day + "转" + wea_night;
        tv_tomorrow_wea.setText(wea_str);
    }

    @SuppressLint("SetTextI18n")
    private void showDayAfterTomorrow(ForecastBase data){
        iv_weather_day_after_tomorrow.setImageResource(WeatherUtil.getWeatherTypeImageID(data.getCond_txt_d(),WeatherUtil.isDay()));
        tv_temp_high_day_after_tomorrow.setText(data.getTmp_max() + "℃");
        tv_temp_low_day_after_tomorrow.setText(data.getTmp_min()+"℃");
        String wea_day = data.getCond_txt_d()+"";
        String wea_night = data.getCond_txt_n()+"";
        String wea_str = wea_day.equals(wea_night) ? wea_day : wea_day + "转" + wea_night;
        tv_the_day_of_tomorrow_wea.setText(wea_str);
    }


    private void setImage(TextView textView, int Id){
        Drawable img;
        // setCompoundDrawables uses the drawable's bounds as set, so without setBounds its size is
        // zero.
        img = getResources().getDrawable(Id);
        if(img != null){
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());// 必须设置图片大小，否则不显示
            textView.setCompoundDrawables(img, null, null, null);
        }

    }

    @SuppressLint("SetTextI18n")
    private void setTitleStr(){
        tv_title.setText(city+"（点击切换）");

    }


    private void toCity(){
        // Request code 111 is the one onActivityResult checks for.
        IntentUtil.startActivityForResult(this, CityChooseActivity.class,111);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default finish does not skip the save logic
        // in setBack.
        if (KeyEvent.KEYCODE_BACK == keyCode ) {
            setBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.NONE_THEME;
        this.activity_layoutId = R.layout.weather_info_detail_activity;
    }






}
