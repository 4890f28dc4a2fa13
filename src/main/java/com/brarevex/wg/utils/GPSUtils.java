/*
 * Reads the device's cached last known position and can turn it into an address line. getLocation
 * and getLocationData both require the GPS provider to be enabled. They then take the first
 * enabled provider that has a cached fix. getLocation passes that fix to getAddress for reverse
 * geocoding, while getLocationData returns the raw coordinates. No new location request is made,
 * and the permission lint is suppressed, so callers must already hold location permission.
 */
package com.brarevex.wg.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;

/**
 * GPS工具类 定位
 */
@SuppressLint("MissingPermission")
public class GPSUtils {
    /**
     * 动态获取地址的信息
     * */
    private static String getAddress(Context context, double longitude, double latitude) {
        // Stays "定位失败" if the geocoder returns no result or throws IOException.
        String result = "定位失败";
        List<Address> addressList;
        Geocoder geocoder = new Geocoder(context);
        try {
            // Geocoder takes latitude first, although this method's parameters put longitude
            // first. At most one result is requested.
            addressList = geocoder.getFromLocation(latitude, longitude, 1);
            if(addressList.size() > 0){
                Address address = addressList.get(0);
                // getAddressLine(0) is read only when the address has at least one line.
                if(address.getMaxAddressLineIndex() >= 0){
                    result = address.getAddressLine(0);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
    public static String getLocation(Context context){
        String address = "定位失败";
        double longitude = 0.00;
        double latitude = 0.00;
        LocationManager locationManager=(LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // If the GPS provider is disabled, the lookup is skipped and "定位失败" is returned, even when
        // another provider is enabled.
        if(locationManager != null&&locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){//当GPS定位可用。
            List<String> providers = locationManager.getProviders(true);
            Location location = null;
            // Provider order comes from getProviders. The first non-null cached fix wins, not the
            // newest or the most accurate one.
            for(String provider : providers){
                Location l = locationManager.getLastKnownLocation(provider);
                if(l != null){
                    location = l;
                    break;
                }
            }
            if(location != null){
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                address = getAddress(context, longitude, latitude) ;
            }
        }
        return address;
    }

    /**
     * Returns {longitude, latitude}, with longitude first. It gives {0, 0} when GPS is off, when
     * no provider has a cached fix, or when any exception such as SecurityException is thrown.
     */
    public static double[] getLocationData(Context context){
        try {
            double longitude = 0.00;
            double latitude = 0.00;
            LocationManager locationManager=(LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if(locationManager != null&&locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){//当GPS定位可用。
                List<String> providers = locationManager.getProviders(true);
                Location location = null;
                for(String provider : providers){
                    Location l = locationManager.getLastKnownLocation(provider);
                    if(l != null){
                        location = l;
                        break;
                    }
                }
                if(location != null){
                    longitude = location.getLongitude();
                    latitude = location.getLatitude();
                    return new double[]{longitude, latitude};
                }else {
                    return new double[]{longitude, latitude};
                }
            }else {
                return new double[]{longitude, latitude};
            }
        }catch (Exception e){
            e.printStackTrace();
            return new double[]{0.00,0.00};
        }
    }



    /**
     * True only when a LocationManager exists and the GPS provider is enabled. It says nothing
     * about permission or whether a fix is available.
     */
    public static boolean isGpsOk(Context context){
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
