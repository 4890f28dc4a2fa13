// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocation): one location result, an
// Android Location with an error code (0 for a fix) and the name of the place that Android's
// Geocoder gave for it, if any.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    /** No fix could be had from Android's LocationManager. */
    static final int ERROR_NO_FIX = 12;

    private final int errorCode;
    private final String poiName;

    AMapLocation(Location fix, String poiName) {
        super(fix);
        this.errorCode = 0;
        this.poiName = poiName;
    }

    AMapLocation(int errorCode) {
        super("");
        this.errorCode = errorCode;
        this.poiName = null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getPoiName() {
        return poiName;
    }
}
