package com.amap.location.sdk.fusion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.gnss.AmapNmeaListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Entry point of the location SDK. Providers are given as a mask (AN_LOCATION_GPS 1,
 * AN_LOCATION_NETWORK 2); fixes of the system providers reach the listeners as AmapLocation,
 * satellite status and NMEA sentences of the GNSS receiver as the SDK's own callbacks. Nothing
 * is requested before init.
 */
@SuppressLint("MissingPermission")
public class LocationManagerProxy {
    private static final String TAG = "LocationManagerProxy";
    public static final int AN_LOCATION_GPS = 1;
    public static final int AN_LOCATION_NETWORK = 2;

    private static LocationManagerProxy instance;

    private Context context;
    private LocationManager locationManager;
    private boolean multiProcess;
    private ILocationExternalProvider externalProvider;
    private final SparseArray<JSONObject> params = new SparseArray<JSONObject>();
    private final Map<AmapLocationListener, List<LocationListener>> locationListeners =
            new HashMap<AmapLocationListener, List<LocationListener>>();
    private final Map<AmapSatelliteStatusListener, GnssStatus.Callback> satelliteCallbacks =
            new HashMap<AmapSatelliteStatusListener, GnssStatus.Callback>();
    private final Map<AmapNmeaListener, OnNmeaMessageListener> nmeaListeners =
            new HashMap<AmapNmeaListener, OnNmeaMessageListener>();

    public static synchronized LocationManagerProxy getInstance() {
        if (instance == null) {
            instance = new LocationManagerProxy();
        }
        return instance;
    }

    /**
     * Binds the SDK to the system location service. Later calls keep the first context.
     */
    public synchronized void init(Context context, boolean multiProcess) {
        if (this.locationManager != null) {
            return;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.multiProcess = multiProcess;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationExternalImpl(ILocationExternalProvider provider) {
        this.externalProvider = provider;
    }

    public ILocationExternalProvider getLocationExternalImpl() {
        return this.externalProvider;
    }

    /**
     * Keeps a set of parameters by type (for example 1 the device info, 3 the feedback time, 17
     * the network proxy); a later set of the same type replaces the earlier one.
     */
    public synchronized void setParams(int type, JSONObject value) {
        this.params.put(type, value);
    }

    public synchronized JSONObject getParams(int type) {
        return this.params.get(type);
    }

    /** Only approximate location is allowed to the app. */
    public boolean isLocationDim() {
        return com.amap.location.support.AmapContext.getSignalManager().getPhoneStat().isLocationDim();
    }

    public boolean isProviderEnabled(int provider) {
        String name = providerName(provider);
        if (this.locationManager == null || name == null) {
            return false;
        }
        try {
            return this.locationManager.isProviderEnabled(name);
        } catch (Exception e) {
            Log.w(TAG, "isProviderEnabled " + name, e);
            return false;
        }
    }

    /**
     * Requests fixes of every provider in the mask for the listener, on the main looper. A second
     * request for the same listener replaces the first.
     */
    public synchronized void requestLocationUpdates(int providerMask, long minTime, float minDistance, final AmapLocationListener listener) {
        if (this.locationManager == null || listener == null) {
            return;
        }
        removeUpdates(listener);
        List<LocationListener> registered = new ArrayList<LocationListener>();
        int[] providers = {AN_LOCATION_GPS, AN_LOCATION_NETWORK};
        for (int provider : providers) {
            if ((providerMask & provider) == 0) {
                continue;
            }
            String name = providerName(provider);
            LocationListener systemListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationChanged(toAmapLocation(location));
                }

                @Override
                public void onProviderEnabled(String provider) {
                    listener.onProviderEnabled(provider);
                }

                @Override
                public void onProviderDisabled(String provider) {
                    listener.onProviderDisabled(provider);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                    listener.onStatusChanged(provider, status);
                }
            };
            try {
                this.locationManager.requestLocationUpdates(name, minTime, minDistance, systemListener, Looper.getMainLooper());
                registered.add(systemListener);
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w(TAG, "requestLocationUpdates " + name, e);
            }
        }
        this.locationListeners.put(listener, registered);
    }

    public synchronized void removeUpdates(AmapLocationListener listener) {
        List<LocationListener> registered = this.locationListeners.remove(listener);
        if (registered == null || this.locationManager == null) {
            return;
        }
        for (LocationListener systemListener : registered) {
            this.locationManager.removeUpdates(systemListener);
        }
    }

    @SuppressWarnings("deprecation")
    public GpsStatus getGpsStatus(GpsStatus status) {
        if (this.locationManager == null) {
            return status;
        }
        try {
            return this.locationManager.getGpsStatus(status);
        } catch (SecurityException e) {
            Log.w(TAG, "getGpsStatus", e);
            return status;
        }
    }

    /**
     * The satellite list holds the ids (svid) of the satellites in view.
     */
    public synchronized void registerSatelliteStatusCallback(final AmapSatelliteStatusListener listener, Looper looper) {
        if (this.locationManager == null || listener == null || this.satelliteCallbacks.containsKey(listener)) {
            return;
        }
        GnssStatus.Callback callback = new GnssStatus.Callback() {
            @Override
            public void onStarted() {
                listener.onStarted();
            }

            @Override
            public void onStopped() {
                listener.onStopped();
            }

            @Override
            public void onFirstFix(int ttffMillis) {
                listener.onFirstFix(ttffMillis);
            }

            @Override
            public void onSatelliteStatusChanged(GnssStatus status) {
                int used = 0;
                float cn0Sum = 0f;
                List<Integer> satellites = new ArrayList<Integer>();
                for (int i = 0; i < status.getSatelliteCount(); i++) {
                    satellites.add(status.getSvid(i));
                    if (status.usedInFix(i)) {
                        used++;
                        cn0Sum += status.getCn0DbHz(i);
                    }
                }
                listener.onSatelliteChanged(used, used > 0 ? cn0Sum / used : 0f, satellites);
            }
        };
        try {
            this.locationManager.registerGnssStatusCallback(callback, new Handler(looper != null ? looper : Looper.getMainLooper()));
            this.satelliteCallbacks.put(listener, callback);
        } catch (SecurityException e) {
            Log.w(TAG, "registerSatelliteStatusCallback", e);
        }
    }

    public synchronized void unregisterSatelliteStatusCallback(AmapSatelliteStatusListener listener) {
        GnssStatus.Callback callback = this.satelliteCallbacks.remove(listener);
        if (callback != null && this.locationManager != null) {
            this.locationManager.unregisterGnssStatusCallback(callback);
        }
    }

    public synchronized void addNmeaListener(final AmapNmeaListener listener, Looper looper) {
        if (this.locationManager == null || listener == null || this.nmeaListeners.containsKey(listener)) {
            return;
        }
        OnNmeaMessageListener systemListener = new OnNmeaMessageListener() {
            @Override
            public void onNmeaMessage(String message, long timestamp) {
                listener.onNmeaReceived(timestamp, message);
            }
        };
        try {
            this.locationManager.addNmeaListener(systemListener, new Handler(looper != null ? looper : Looper.getMainLooper()));
            this.nmeaListeners.put(listener, systemListener);
        } catch (SecurityException e) {
            Log.w(TAG, "addNmeaListener", e);
        }
    }

    public synchronized void removeNmeaListener(AmapNmeaListener listener) {
        OnNmeaMessageListener systemListener = this.nmeaListeners.remove(listener);
        if (systemListener != null && this.locationManager != null) {
            this.locationManager.removeNmeaListener(systemListener);
        }
    }

    private static String providerName(int provider) {
        if (provider == AN_LOCATION_GPS) {
            return LocationManager.GPS_PROVIDER;
        }
        if (provider == AN_LOCATION_NETWORK) {
            return LocationManager.NETWORK_PROVIDER;
        }
        return null;
    }

    private static AmapLocation toAmapLocation(Location location) {
        AmapLocation amapLocation = new AmapLocation(location.getProvider(), 0, 0);
        amapLocation.setLatitude(location.getLatitude());
        amapLocation.setLongitude(location.getLongitude());
        amapLocation.setAltitude(location.getAltitude());
        amapLocation.setAccuracy(location.getAccuracy());
        amapLocation.setSpeed(location.getSpeed());
        amapLocation.setBearing(location.getBearing());
        amapLocation.setLocationUtcTime(location.getTime());
        amapLocation.setLocationTickTime(location.getElapsedRealtimeNanos() > 0
                ? location.getElapsedRealtimeNanos() / 1000000L : SystemClock.elapsedRealtime());
        return amapLocation;
    }
}
