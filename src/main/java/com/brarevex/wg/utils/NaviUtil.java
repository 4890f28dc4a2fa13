/*
 * Builds a driving-directions deep link for AMap or Baidu Maps and launches it through an Intent
 * pinned to that app's package. Coordinates arrive as strings. A parse failure or a null
 * coordinate shows a toast instead of throwing, and so does a failed launch. The two conversion
 * methods are pure arithmetic on doubles and share X_PI.
 */
package com.brarevex.wg.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brarevex.wg.utils.debug.DebugUtil;

/**
 * Hands a destination to an installed map app. Stored coordinates are Baidu's (BD-09); AMap
 * (高德) takes GCJ-02, so they are converted before they are handed to it.
 */
public class NaviUtil {

    /**
     * Used to pin the Intent in startMap and, through isAvilible, to check that the app is
     * installed.
     */
    public static final String PACKAGE_GAODE = "com.autonavi.minimap";
    public static final String PACKAGE_BAIDU = "com.baidu.BaiduMap";

    /**
     * The angle scale used inside the sin and cos correction terms of both conversions.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    // 判断是否安装了指定包名的应用
    public static boolean isAvilible(Context context, String packageName) {
        return AppUtil.isAvilible(context, packageName);
    }

    // 高德地图驾车导航到(latitude, longitude)，坐标为百度坐标
    public static void goGaodeMap(Context context, String latitude, String longitude, String address) {
        try {
            // Double.parseDouble throws NumberFormatException on bad text and NullPointerException
            // on null, and both are caught below.
            double[] gcj = bdToGaoDe(Double.parseDouble(latitude), Double.parseDouble(longitude));
            // gcj is {longitude, latitude}, so dlat takes index 1 and dlon takes index 0.
            String uri = "amapuri://route/plan/?dlat=" + gcj[1] + "&dlon=" + gcj[0]
                    + "&dname=" + Uri.encode(StringUtil.empty(address)) + "&dev=0&t=0";
            startMap(context, uri, PACKAGE_GAODE);
        } catch (NumberFormatException | NullPointerException e) {
            DebugUtil.toast("位置信息有误");
        }
    }

    // 百度地图驾车导航到(latitude, longitude)，坐标为百度坐标
    public static void goBaiduMap(Context context, String latitude, String longitude, String address) {
        try {
            double lat = Double.parseDouble(latitude);
            double lng = Double.parseDouble(longitude);
            // The coordinates go through unconverted, and coord_type=bd09ll tells Baidu their
            // system. Uri.encode keeps a '|' or '&' in the address from splitting the query.
            String uri = "baidumap://map/direction?destination=latlng:" + lat + "," + lng
                    + "|name:" + Uri.encode(StringUtil.empty(address)) + "&coord_type=bd09ll&mode=driving";
            startMap(context, uri, PACKAGE_BAIDU);
        } catch (NumberFormatException | NullPointerException e) {
            DebugUtil.toast("位置信息有误");
        }
    }

    /**
     * BD-09 to GCJ-02. Returns {longitude, latitude}.
     */
    public static double[] bdToGaoDe(double bdLat, double bdLng) {
        // Removes the fixed offset first. The next two lines then undo the small radius and angle
        // corrections in polar form.
        double x = bdLng - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.cos(theta), z * Math.sin(theta)};
    }

    /**
     * GCJ-02 to BD-09. Returns {longitude, latitude}.
     */
    public static double[] gdToBd(double gdLat, double gdLng) {
        // The steps of bdToGaoDe in reverse: the corrections are applied in polar form, and the
        // fixed offset is added last. Input is latitude first, but output is longitude first.
        double z = Math.sqrt(gdLng * gdLng + gdLat * gdLat) + 0.00002 * Math.sin(gdLat * X_PI);
        double theta = Math.atan2(gdLat, gdLng) + 0.000003 * Math.cos(gdLng * X_PI);
        return new double[]{z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006};
    }

    private static void startMap(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // If the app is missing, startActivity throws ActivityNotFoundException, which the catch
        // below turns into a toast.
        intent.setPackage(packageName);
        // Required when context is not an Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            DebugUtil.toast("无法打开地图");
        }
    }
}
