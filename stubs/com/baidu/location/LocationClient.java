// Stand-in for the Baidu Location SDK (com.baidu.location.LocationClient). There is no Baidu
// positioning service here: start() hands on to Android's LocationManager. It takes the newest last
// known fix of the enabled providers (high-accuracy mode: GPS and network alike), or else asks those
// providers for a fix and waits up to FIX_WAIT_MS for one. The result goes to every registered
// listener on the main thread as a BDLocation, with the address from Android's Geocoder when the
// option asks for it; without a fix the listeners get a BDLocation of neither GPS nor network type.
// With a scan span of 1000 ms or more this repeats until stop().
package com.baidu.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LocationClient {

    static final long FIX_WAIT_MS = 10_000;

    private static boolean agreePrivacy;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final LocationListener fixListener = this::onFix;
    private final Runnable noFix = this::onNoFix;
    private final Runnable nextScan = this::locate;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) {
            throw new Exception("LocationClient.setAgreePrivacy(true) must come before the client");
        }
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(nextScan);
    }

    public boolean isStarted() {
        return started;
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(noFix);
        handler.removeCallbacks(nextScan);
        LocationManager manager = manager();
        if (manager != null) {
            manager.removeUpdates(fixListener);
        }
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private void locate() {
        if (!started) {
            return;
        }
        LocationManager manager = manager();
        List<String> providers = manager == null ? new ArrayList<>() : manager.getProviders(true);
        Location newest = null;
        for (String provider : providers) {
            try {
                Location last = manager.getLastKnownLocation(provider);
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
        boolean asked = false;
        for (String provider : providers) {
            try {
                manager.requestLocationUpdates(provider, 0L, 0f, fixListener, Looper.getMainLooper());
                asked = true;
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission for this provider, or it went away
            }
        }
        if (asked) {
            handler.postDelayed(noFix, FIX_WAIT_MS);
        } else {
            handler.post(noFix);
        }
    }

    private void onFix(Location location) {
        handler.removeCallbacks(noFix);
        manager().removeUpdates(fixListener);
        if (started) {
            deliver(location);
        }
    }

    private void onNoFix() {
        manager().removeUpdates(fixListener);
        if (started) {
            send(new BDLocation(BDLocation.TYPE_NO_FIX, 0, 0,
                    new Address(null, null, null, null, null), null, null));
        }
    }

    private void deliver(Location fix) {
        int type = LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        android.location.Address found = null;
        if ((option.isNeedAddress || option.isNeedLocationDescribe) && Geocoder.isPresent()) {
            try {
                List<android.location.Address> list = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    found = list.get(0);
                }
            } catch (Exception e) {
                // no geocoding service reachable: the address stays empty
            }
        }
        Address address = new Address(null, null, null, null, null);
        String addrStr = null;
        String describe = null;
        if (found != null && option.isNeedAddress) {
            String city = found.getLocality() != null ? found.getLocality() : found.getSubAdminArea();
            address = new Address(found.getAdminArea(), city, found.getSubLocality(),
                    found.getThoroughfare(), found.getSubThoroughfare());
            addrStr = found.getMaxAddressLineIndex() >= 0 ? found.getAddressLine(0) : null;
        }
        if (found != null && option.isNeedLocationDescribe) {
            describe = found.getFeatureName();
        }
        send(new BDLocation(type, fix.getLatitude(), fix.getLongitude(), address, addrStr, describe));
    }

    private void send(BDLocation location) {
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
        if (started && option.scanSpan >= 1000) {
            handler.postDelayed(nextScan, option.scanSpan);
        } else {
            started = false;
        }
    }
}
