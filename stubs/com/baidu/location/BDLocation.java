// Stand-in for the Baidu Location SDK (com.baidu.location.BDLocation): one location result as
// LocationClient delivers it. A fix comes from Android's LocationManager (type GPS for the gps
// provider, network otherwise); the address parts from Android's Geocoder where it has any. When no
// fix could be had the type is neither of the two, and coordinates and address are left empty.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    /** No fix: neither GPS nor network gave a location. */
    static final int TYPE_NO_FIX = 0;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final Address address;
    private final String addrStr;
    private final String locationDescribe;

    BDLocation(int locType, double latitude, double longitude, Address address, String addrStr,
               String locationDescribe) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.addrStr = addrStr;
        this.locationDescribe = locationDescribe;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Address getAddress() {
        return address;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }
}
