// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClient). There is no AMap
// positioning service here: startLocation() hands on to Android's LocationManager. It takes the
// newest last known fix of the enabled providers (cached fixes only when the option allows the
// cache) or else asks them for a fix and waits up to FIX_WAIT_MS. The listener gets the result on
// the main thread, with the place name from Android's Geocoder when the option needs an address;
// without a fix it gets an AMapLocation with a non-zero error code. Unless the option says once,
// this repeats every interval until stopLocation().
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    static final long FIX_WAIT_MS = 10_000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocationListener fixListener = this::onFix;
    private final Runnable noFix = this::onNoFix;
    private final Runnable nextLocate = this::locate;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        handler.post(nextLocate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(noFix);
        handler.removeCallbacks(nextLocate);
        manager().removeUpdates(fixListener);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private void locate() {
        if (!started) {
            return;
        }
        List<String> providers = manager().getProviders(true);
        if (option.locationCacheEnable) {
            Location newest = null;
            for (String provider : providers) {
                try {
                    Location last = manager().getLastKnownLocation(provider);
                    if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                        newest = last;
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // no permission for this provider, or it went away
                }
            }
            if (newest != null) {
                deliver(newest);
                return;
            }
        }
        boolean asked = false;
        for (String provider : providers) {
            try {
                manager().requestLocationUpdates(provider, 0L, 0f, fixListener, Looper.getMainLooper());
                asked = true;
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission for this provider, or it went away
            }
        }
        handler.postDelayed(noFix, asked ? FIX_WAIT_MS : 0);
    }

    private void onFix(Location fix) {
        handler.removeCallbacks(noFix);
        manager().removeUpdates(fixListener);
        if (started) {
            deliver(fix);
        }
    }

    private void onNoFix() {
        manager().removeUpdates(fixListener);
        if (started) {
            send(new AMapLocation(AMapLocation.ERROR_NO_FIX));
        }
    }

    private void deliver(Location fix) {
        String poiName = null;
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    poiName = found.get(0).getFeatureName();
                }
            } catch (Exception e) {
                // no geocoding service reachable: no place name
            }
        }
        send(new AMapLocation(fix, poiName));
    }

    private void send(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
        if (started && !option.onceLocation) {
            handler.postDelayed(nextLocate, Math.max(1000, option.interval));
        } else {
            started = false;
        }
    }
}
