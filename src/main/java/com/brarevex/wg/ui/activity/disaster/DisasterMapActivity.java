/*
 * Shows a map centred on a latitude/longitude passed in the launching intent, with a marker at
 * that spot, and starts a device location client whose fixes are only logged. initView reads the
 * extras, places the marker through the static helpers and then calls initBd to configure and
 * start the client. The MapView is driven by forwarding onResume, onPause and onDestroy, and
 * onDestroy also stops the location client.
 */
package com.brarevex.wg.ui.activity.disaster;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.brarevex.wg.R;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.utils.debug.DebugUtil;

public class DisasterMapActivity extends BaseActivity {
    private MapView mMapView;
    public LocationClient mLocationClient = null;
    private String longitude;
    private String latitude;
    private BaiduMap mBaiduMap;
    private Marker mMarker = null;


    @Override
    public void init() {
        setTitleStr("地图");
    }

    @Override
    public void initView() {
        super.initView();

        // Both extras are strings that are parsed with Double.valueOf below, so they must be
        // present and numeric or initView throws.
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        DebugUtil.log("kl= ", "longitude=" + longitude + ", latitude=" + latitude);
        mMapView = (MapView) findViewById(R.id.mMapView);
        mBaiduMap = mMapView.getMap();
        //设置地图类型
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //显示自己位置
        mBaiduMap.setMyLocationEnabled(true);
        //如果不为空,清理之前的图标
        if (mMarker != null) {
            mMarker.remove();
        } else {
            mBaiduMap.clear();
        }
        // Uses z-index 0 and moveTo true, so the camera animates to the passed point while the
        // marker is added.
        mMarker = showMarkerByResource(Double.valueOf(latitude), Double.valueOf(longitude), R.drawable.ic_circle_green, mBaiduMap, 0, true);

        initBd();
    }

    // 将地图中心移动到指定坐标
    public static void moveToTarget(double lat, double lng, BaiduMap map) {
        map.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(lat, lng)));
    }

    // 在指定坐标添加图标标记，moveTo 为 true 时同时移动地图到该位置
    public static Marker showMarkerByResource(double lat, double lng, int resId, BaiduMap map, int zIndex, boolean moveTo) {
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(resId);
        MarkerOptions options = new MarkerOptions().position(new LatLng(lat, lng)).icon(descriptor).zIndex(zIndex)
                .draggable(true);
        if (moveTo) {
            moveToTarget(lat, lng, map);
        }
        return (Marker) map.addOverlay(options);
    }

    private void initBd() {
        // Agreement to the privacy terms is set before the client is constructed.
        LocationClient.setAgreePrivacy(true);
        try {
            mLocationClient = new LocationClient(this.getApplicationContext());
        }catch (Exception e){

        }
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        // Fixes are returned in the bd09ll coordinate system used by the map, rather than raw GPS
        // coordinates.
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);//设置是否需要位置语义化结果
        // The scan span is given in milliseconds, so 3600000 asks for a new fix once an hour after
        // the first.
        option.setScanSpan(3600000);
        mLocationClient.setLocOption(option);


        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                DebugUtil.log("kl= baidu=", "longitude=" + bdLocation.getLongitude() + ", latitude=" + bdLocation.getLatitude());
            }
        });

        mLocationClient.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping and nulling the client before the map is destroyed keeps a second call from
        // stopping it again.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        mMapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_disaster_map;
    }
}
