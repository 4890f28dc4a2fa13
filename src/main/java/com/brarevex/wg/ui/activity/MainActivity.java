/*
 * Hosts the app's main screen: a non-swipeable pager driven by a bottom tab bar, a title bar
 * showing the user's unit, and a weather widget. init sets the context, starts the third-party
 * SDKs, registers with EventBus and a connectivity receiver, then builds the tabs from the stored
 * login record and asks the presenter for enterprise user info. Weather reaches the widget through
 * the MainIView callback freshWeather. MainBus events handled on the main thread finish the
 * screen, reload weather or start caching. onNewIntent repeats the tab and title setup for a fresh
 * login record, and onDestroy undoes the EventBus and receiver registrations.
 */
package com.brarevex.wg.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.brarevex.wg.R;
import com.brarevex.wg.http.NetChangeBroadCastReceiver;
import com.brarevex.wg.iview.MainIView;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.WeatherBean;
import com.brarevex.wg.presenter.MainPresenter;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.fragment.FirstPage;
import com.brarevex.wg.ui.fragment.GridPage;
import com.brarevex.wg.ui.widget.BottomTabHost;
import com.brarevex.wg.ui.widget.NoScrollViewPager;
import com.brarevex.wg.ui.widget.ViewPagerBottomTabHost;
import com.brarevex.wg.ui.widget.WeatherLayout;
import com.brarevex.wg.utils.CheckPermissonUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import io.reactivex.functions.Consumer;

import interfaces.heweather.com.interfacesmodule.view.HeConfig;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseDownLoadActivity implements View.OnClickListener, MainIView {

    public static final String TAG = "MainActivity";


    @ViewInject(id = R.id.tv_title_center, needClick = true)
    private TextView tv_title_center;

    @ViewInject(id = R.id.bottom_tab_host)
    private ViewPagerBottomTabHost bottom_tab_host;

    @ViewInject(id = R.id.view_pager)
    private NoScrollViewPager view_pager;

    @ViewInject(id = R.id.tv_title)
    private TextView tv_title;

    @ViewInject(id = R.id.weather_view, needClick = true)
    private WeatherLayout weather_view;

    private Context mContext;
    /**
     * Login record read in initViewAndData and again in onNewIntent; unitType 2 selects the
     * government title icon and the GridPage variant of the first tab.
     */
    private LoginRecord.object mUserInfo;
    private MainPresenter mainPresenter;
    /**
     * Registered in init and unregistered in onDestroy, so the two calls must stay paired.
     */
    private NetChangeBroadCastReceiver receiver;

    private RxPermissions rxPermissions;
    private String hint = "首页为了显示城市位置和天气情况，以及拍照带有位置水印功能，需要获取位置权限！如果拒绝权限后可以在【我的】-【权限说明】中查询开启方法";

    // 创建权限请求器
    private void checkPermission(){
        rxPermissions = new RxPermissions(this);
    }

    // 获取天气数据
    private void getWeather() {
        // Only triggers the presenter; the result comes back through freshWeather.
        mainPresenter.loadWeather();
    }

    private void initOtherSdk(){

        // Analytics starts with automatic page collection; onResume and onPause report the session
        // boundaries to it.
        UMConfigure.init(getApplication(), "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // 微信
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        // 微信文件分享使用的FileProvider
        PlatformConfig.setWXFileProvider("com.brarevex.wg.fileprovider");
        //初始化hefeng weather
        HeConfig.init("YOUR_HEWEATHER_PUBLIC_ID", "YOUR_HEWEATHER_KEY");
        HeConfig.switchToFreeServerNode();    // 切换为免费服务节点

        // The browser kernel setup passes mContext, so this must run after init assigns it.
        initQbSdk();

        // Privacy consent is recorded before initialize is called; an initialize failure is only
        // printed, and the coordinate type is still set to BD09LL afterwards.
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);

        try {
            SDKInitializer.initialize(getApplicationContext());
        } catch (BaiduMapSDKException e) {
            e.printStackTrace();
        }
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    //--------腾讯Tbs
    private void initQbSdk(){

        // Both callbacks are empty, so kernel readiness is not observed here.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
            }
            @Override
            public void onCoreInitFinished() {
            }
        };

        //x5内核初始化接口
        QbSdk.initX5Environment(mContext, cb);
        //任何网络下都可以下载内核
        QbSdk.setDownloadWithoutWifi(true);

        //查看tbs内核版本
        DebugUtil.log("kl=","QbSDK版本号="+QbSdk.getTbsSdkVersion());
    }

    private void initViewAndData() {
        mUserInfo = LoginUtil.getUserInfo();
        // Swiping is disabled, so pages change only through the bottom tabs.
        view_pager.setNoScroll(true);
        // saveBundle carries the tab index that onSaveInstanceState stored under
        // BottomTabHost.TAB.
        bottom_tab_host.init(saveBundle,this, getSupportFragmentManager(), view_pager);
        bottom_tab_host.setOnTabChangedListener(index -> {
            updateTitleForTab(index);
        });

        mainPresenter.getEnterpriseUsersInfo(mContext);

        bottom_tab_host.showPop(0);
        showTitle();
    }

    /**
     * Tab 0 hides the centered title, tabs 1 and 2 show their names, and any other index shows an
     * empty title. Switching to tab 0 also reloads its page: a unitType of 2 treats the current
     * fragment as GridPage, anything else (including no login record) as FirstPage, so the
     * fragment the tab host creates must match this same check.
     */
    private void updateTitleForTab(int index) {
        tv_title_center.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        String title = "";
        if (index == 0) {
            title = "";
        } else if (1 == index) {
            title = "微安全网鸽";
        } else if (2 == index) {
            title = "我的";
        }
        tv_title_center.setText(title);

        // 首页
        if (index == 0) {
            if(mUserInfo != null && mUserInfo.unitType == 2){
                ((GridPage) bottom_tab_host.getCurrentFragment()).initData();
            }else{
                ((FirstPage) bottom_tab_host.getCurrentFragment()).initData();
            }
        }
    }

    private void closeActivity() {
        finish();
    }

    // 弹框申请权限：
    @SuppressLint("CheckResult")
    private void requestPermission(){

        // requestEach emits one Permission per requested name, here only fine location: granted
        // loads weather, a denial that may still be asked again does nothing, and a permanent
        // denial shows a toast pointing to system settings. The subscription is not kept, hence
        // the CheckResult suppression.
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {

                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            getWeather();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 被拒绝但仍可再次弹窗申请
                        } else {
                            DebugUtil.toast("如需使用位置权限，请在设置中手动打开！");
                        }
                    }
                });

    }

    // 显示标题栏中单位及单位名称图标和名称
    private void showTitle() {
        // With an enterprise name, unitType 2 gets the government icon and any other type the
        // enterprise icon, each sized to its minimum dimensions; with no record or an empty name
        // the title reads N/A and the icon is left as it was.
        if(mUserInfo!=null && !TextUtils.isEmpty(mUserInfo.enterpriseName)){
            Drawable drawable;
            if(mUserInfo.unitType == 2){// 政府单位
                drawable = getResources().getDrawable(R.drawable.ic_gover);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }else {// 企业单位
                drawable = getResources().getDrawable(R.drawable.ic_qy);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            // 设置图标位置
            tv_title.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            String enterpriseName = mUserInfo.enterpriseName;
            tv_title.setText(enterpriseName);
            // Selected state lets a marquee-ellipsized label scroll a long name.
            tv_title.setSelected(true);
        }else{
            tv_title.setText("N/A");
        }

        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.enterpriseName)) {
            String enterpriseName = mUserInfo.enterpriseName;
            tv_title.setText(enterpriseName);
            tv_title.setSelected(true);
        } else {
            tv_title.setText("N/A");
        }
    }


    @Override
    protected void bindMVP() {
        // The presenter gets this activity as its MainIView; initViewAndData and getWeather depend
        // on it being set.
        mainPresenter = new MainPresenter(this);
    }

    @Override
    public void freshWeather(WeatherBean weatherBean) {
        weather_view.setWeather(weatherBean);
    }

    @Override
    public void init() {
        super.init();
        // Assigned before initOtherSdk because the browser kernel setup reads mContext.
        mContext = this;
        initOtherSdk();
        checkPermission();
        // Registered before the MainBus posts below so onEventMain receives them; a MAIN
        // subscriber posted to from the main thread is invoked synchronously.
        EventBus.getDefault().register(this);

        if (JudgeNetUtil.hasNet(mContext)) {
            EventBus.getDefault().post(new MainBus(2));
        }
        // 数据
        initViewAndData();
        checkUpDate(0);
        if (JudgeNetUtil.hasNet(this)) {
            EventBus.getDefault().post(new MainBus(2));
        }
        // 监听网络发生变化的广播
        receiver = new NetChangeBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, intentFilter);

        TitleBarUtil.setStatusBar(getWindow());//沉浸式设置状态栏
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.weather_view) {
            IntentUtil.startActivity(this, WeatherInfoDetailActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations from init; unregisterReceiver throws IllegalArgumentException
        // for a receiver that was never registered, so this relies on init having run.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(receiver);
        rxPermissions = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(MainBus mainBus) {
        // Type 0 closes the screen, 1 reloads weather, and 2 starts caching only if write-storage
        // permission is already granted; any other type is ignored.
        int type = mainBus.type;
        switch (type) {
            case 0:
                finish();
                break;
            case 1:
                getWeather();
                break;
            case 2:
                boolean hasStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                if (hasStoragePermission) {
                    startCache();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on any tab but the first returns to tab 0; on tab 0 it asks for confirmation, and
        // only the dialog's confirm action finishes. Returning true consumes the key so the
        // default back handling never closes the activity directly.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (bottom_tab_host.getCurrentTab() != 0) {
                bottom_tab_host.setCurrentTab(0);
            } else {
                CommonDialog dialog = new CommonDialog(this, "是否退出？", "退出后无法收到消息", "确认", "取消", () -> closeActivity());
                dialog.show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent can come with a different login, so the record, tabs, first page, title and
        // enterprise info are all rebuilt, using the same unitType 2 check as updateTitleForTab.
        mUserInfo = LoginUtil.getUserInfo();
        bottom_tab_host.init(saveBundle, this, getSupportFragmentManager(), view_pager);

        if (bottom_tab_host.getCurrentTab() == 0) {
            if(mUserInfo != null && mUserInfo.unitType == 2){
                ((GridPage) bottom_tab_host.getCurrentFragment()).initData();
            }else{
                ((FirstPage) bottom_tab_host.getCurrentFragment()).initData();
            }
        }
        showTitle();
        mainPresenter.getEnterpriseUsersInfo(mContext);

        if (JudgeNetUtil.hasNet(mContext)) {
            EventBus.getDefault().post(new MainBus(2));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 111 is answered by rechecking fine location through CheckPermissonUtil
        // instead of reading grantResults.
        if (requestCode == 111) {
            boolean hasLocationPermission = CheckPermissonUtil.hasPermission(this, Collections.singletonList(Manifest.permission.ACCESS_FINE_LOCATION));
            if (hasLocationPermission) {
                getWeather();
            } else {
                DebugUtil.toast("请打开权限~");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The current tab is written before super so it is saved with the rest of the instance
        // state.
        outState.putInt(BottomTabHost.TAB, bottom_tab_host.getCurrentTab());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.activity_main;
    }
}
