package com.autonavi.common.impl;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.autonavi.common.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.gbl.pos.model.LocGpgsv;
import com.autonavi.gbl.pos.model.LocInfo;
import com.autonavi.service.api.Locator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.LocationChangeListener;
import unnamed.OriginalLocationListener;
import unnamed.PoiFactory;

/**
 * The app's Locator, over the platform's LocationManager: it takes locations from the chosen
 * providers (GPS and network by default) from the moment it is created, keeps the latest one and
 * tells every listener of each fix. Locations from an outside GPS (setGpsLocation) are handled
 * the same way. The vehicle's dead-reckoning signals are kept as the latest sample of each kind.
 */
public class LocatorImpl implements Locator {
    private static final String TAG = "LocatorImpl";
    private static final long MIN_TIME_MS = 1000L;

    private final Context context;
    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final List<LocationChangeListener> locationListeners = new CopyOnWriteArrayList<LocationChangeListener>();
    private final List<OriginalLocationListener> originalListeners = new CopyOnWriteArrayList<OriginalLocationListener>();
    private final List<LocationChangeListener> statusListeners = new CopyOnWriteArrayList<LocationChangeListener>();
    private final List<Callback<Status>> statusCallbacks = new CopyOnWriteArrayList<Callback<Status>>();
    private final List<GpsStatus.Listener> gpsStatusListeners = new CopyOnWriteArrayList<GpsStatus.Listener>();
    private final List<Callback<GeoPoint>> positionRequests = new ArrayList<Callback<GeoPoint>>();

    private final Set<Provider> providers = new LinkedHashSet<Provider>(
            Arrays.asList(Provider.PROVIDER_GPS, Provider.PROVIDER_NETWORK));
    private boolean started;

    private volatile Location originalLocation;
    private volatile Location latestLocation;
    private volatile LocInfo latestLocInfo;
    private volatile long latestTickTime;

    private volatile GnssStatus gnssStatus;
    private volatile int timeToFirstFix;

    /** The latest dead-reckoning signals from the vehicle. */
    private final VehicleSignals vehicleSignals = new VehicleSignals();

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (LocationManager.GPS_PROVIDER.equals(provider)) {
                dispatchStatus(Status.ON_LOCATION_GPS_FAIl);
            }
            if (!hasEnabledProvider()) {
                dispatchStatus(Status.ON_LOCATION_FAIL);
            }
        }
    };

    private final GnssStatus.Callback gnssCallback = new GnssStatus.Callback() {
        @Override
        public void onStarted() {
            notifyGpsStatus(GpsStatus.GPS_EVENT_STARTED);
        }

        @Override
        public void onStopped() {
            notifyGpsStatus(GpsStatus.GPS_EVENT_STOPPED);
        }

        @Override
        public void onFirstFix(int ttffMillis) {
            timeToFirstFix = ttffMillis;
            notifyGpsStatus(GpsStatus.GPS_EVENT_FIRST_FIX);
        }

        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            gnssStatus = status;
            notifyGpsStatus(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
        }
    };

    public LocatorImpl(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        // Until the first fix the latest location is the car position saved last time (as the map
        // starts there), else the map's default centre; its tick time stays 0, so it is never fresh.
        com.autonavi.map.util.MapSharePreference saved = new com.autonavi.map.util.MapSharePreference(
                this.context, com.autonavi.map.util.MapSharePreference.SharePreferenceName.MAP);
        GeoPoint last = new GeoPoint(
                saved.getIntValue(com.autonavi.map.util.MapSharePreference.SharePreferenceKeyEnum.mainmap_latest_positionX, 221010326),
                saved.getIntValue(com.autonavi.map.util.MapSharePreference.SharePreferenceKeyEnum.mainmap_latest_positionY, 101713397));
        Location start = new Location("saved");
        start.setLongitude(last.getLongitude());
        start.setLatitude(last.getLatitude());
        start.setBearing(saved.getIntValue(com.autonavi.map.util.MapSharePreference.SharePreferenceKeyEnum.mainmap_latest_positionAngle, 0));
        latestLocation = start;
        startLocation();
    }

    // ---- the latest location ----

    @Override
    public Location getLatestLocation() {
        return latestLocation;
    }

    @Override
    public Location getLastLocation() {
        return latestLocation;
    }

    @Override
    public Location getLocation() {
        return latestLocation;
    }

    @Override
    public Location getOriginalLocation() {
        return originalLocation;
    }

    @Override
    public GeoPoint getLatestPosition() {
        Location location = latestLocation;
        return location != null ? new GeoPoint(location.getLongitude(), location.getLatitude()) : null;
    }

    @Override
    public GeoPoint getLatestGeoPoint() {
        return getLatestPosition();
    }

    @Override
    public GeoPoint getPosition() {
        return getLatestPosition();
    }

    @Override
    public GeoPoint getLastPoint() {
        return getLatestPosition();
    }

    @Override
    public LocInfo getLocInfo() {
        return latestLocInfo;
    }

    @Override
    public LocInfo getLastLocInfo() {
        return latestLocInfo;
    }

    @Override
    public LocInfo getLocationInfo() {
        return latestLocInfo;
    }

    @Override
    public float getSpeed() {
        LocInfo info = latestLocInfo;
        return info != null ? info.speed : 0f;
    }

    @Override
    public long getTickTime() {
        return latestTickTime;
    }

    @Override
    public boolean isGpsEnabled() {
        return locationManager != null && isEnabled(LocationManager.GPS_PROVIDER);
    }

    // ---- satellites ----

    @Override
    public GpsStatus getGpsStatus() {
        GnssStatus status = gnssStatus;
        return status != null ? GpsStatus.create(status, timeToFirstFix) : null;
    }

    @Override
    public GpsStatus getGpsStatus(GpsStatus status) {
        return getGpsStatus();
    }

    @Override
    public void addGpsStatusListener(GpsStatus.Listener listener) {
        addOnce(gpsStatusListeners, listener);
    }

    @Override
    public void removeGpsStatusListener(GpsStatus.Listener listener) {
        gpsStatusListeners.remove(listener);
    }

    // ---- listeners ----

    @Override
    public void addLocationListener(LocationChangeListener listener) {
        addOnce(locationListeners, listener);
    }

    @Override
    public void removeLocationListener(LocationChangeListener listener) {
        locationListeners.remove(listener);
    }

    @Override
    public void addListener(LocationChangeListener listener) {
        addLocationListener(listener);
    }

    @Override
    public void removeListener(LocationChangeListener listener) {
        removeLocationListener(listener);
    }

    @Override
    public void addOriginalLocationListener(OriginalLocationListener listener) {
        addOnce(originalListeners, listener);
    }

    @Override
    public void removeOriginalLocationListener(OriginalLocationListener listener) {
        originalListeners.remove(listener);
    }

    @Override
    public void addStatusListener(LocationChangeListener listener) {
        addOnce(statusListeners, listener);
    }

    @Override
    public void removeStatusListener(LocationChangeListener listener) {
        statusListeners.remove(listener);
    }

    @Override
    public void addStatusCallback(Callback<Status> callback) {
        addOnce(statusCallbacks, callback);
    }

    @Override
    public void addStatusCallback(Callback<Status> callback, Object owner) {
        addStatusCallback(callback);
    }

    @Override
    public void removeStatusCallback(Callback<Status> callback) {
        statusCallbacks.remove(callback);
    }

    @Override
    public void requestPosition(Callback<GeoPoint> callback) {
        if (callback == null) {
            return;
        }
        GeoPoint position = getLatestPosition();
        if (position != null) {
            callback.callback(position);
            return;
        }
        synchronized (positionRequests) {
            positionRequests.add(callback);
        }
    }

    @Override
    public void geocode(final Callback<POI> callback, final String address) {
        if (callback == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                GeoPoint point = null;
                Throwable failure = null;
                try {
                    if (Geocoder.isPresent()) {
                        List<Address> found = new Geocoder(context).getFromLocationName(address, 1);
                        if (found != null && !found.isEmpty() && found.get(0).hasLatitude() && found.get(0).hasLongitude()) {
                            point = new GeoPoint(found.get(0).getLongitude(), found.get(0).getLatitude());
                        }
                    }
                } catch (IOException | IllegalArgumentException e) {
                    failure = e;
                }
                final GeoPoint result = point;
                final Throwable error = result == null && failure == null
                        ? new IllegalStateException("no position found for " + address) : failure;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.callback(PoiFactory.createNamedPoi(address, result));
                        } else {
                            callback.error(error, false);
                        }
                    }
                });
            }
        }, "Locator-geocode").start();
    }

    // ---- running ----

    @Override
    public synchronized void setProviders(Provider... newProviders) {
        providers.clear();
        if (newProviders != null) {
            providers.addAll(Arrays.asList(newProviders));
        }
        if (started) {
            stopLocation();
            startLocation();
        }
    }

    @Override
    public boolean setLocationStrategy(int strategy) {
        if (strategy == 0) {
            setProviders(Provider.PROVIDER_GPS);
            return true;
        }
        if (strategy == 2) {
            setProviders(Provider.PROVIDER_GPS, Provider.PROVIDER_NETWORK);
            return true;
        }
        return false;
    }

    @Override
    public synchronized void startLocation() {
        if (started || locationManager == null) {
            return;
        }
        started = true;
        List<String> available = locationManager.getAllProviders();
        for (Provider provider : providers) {
            String name = provider == Provider.PROVIDER_GPS ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            if (available == null || !available.contains(name)) {
                continue;
            }
            try {
                locationManager.requestLocationUpdates(name, MIN_TIME_MS, 0f, platformListener, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w(TAG, "no updates from " + name + ": " + e);
            }
        }
        try {
            locationManager.registerGnssStatusCallback(gnssCallback, mainHandler);
        } catch (SecurityException e) {
            Log.w(TAG, "no satellite status: " + e);
        }
    }

    @Override
    public synchronized void stopLocation() {
        if (!started || locationManager == null) {
            return;
        }
        started = false;
        locationManager.removeUpdates(platformListener);
        locationManager.unregisterGnssStatusCallback(gnssCallback);
    }

    @Override
    public void release() {
        stopLocation();
        locationListeners.clear();
        originalListeners.clear();
        statusListeners.clear();
        statusCallbacks.clear();
        gpsStatusListeners.clear();
        synchronized (positionRequests) {
            positionRequests.clear();
        }
    }

    // ---- vehicle signals ----

    @Override
    public void setGpsLocation(Location location) {
        if (location != null) {
            onFix(location);
        }
    }

    @Override
    public void setGyroData(int axis, float yaw, float pitch, float roll, float temperature, int interval, long tickTime) {
        synchronized (vehicleSignals) {
            vehicleSignals.gyro = new float[]{yaw, pitch, roll, temperature};
            vehicleSignals.gyroAxis = axis;
            vehicleSignals.gyroTickTime = tickTime;
        }
    }

    @Override
    public void setAccData(int axis, float x, float y, float z, int interval, long tickTime) {
        synchronized (vehicleSignals) {
            vehicleSignals.acc = new float[]{x, y, z};
            vehicleSignals.accAxis = axis;
            vehicleSignals.accTickTime = tickTime;
        }
    }

    @Override
    public void setPulseData(float value, int interval, long tickTime) {
        synchronized (vehicleSignals) {
            vehicleSignals.pulse = value;
            vehicleSignals.pulseTickTime = tickTime;
        }
    }

    @Override
    public void setW4mData(float vrl, float vrr, float vfl, float vfr, float steerAngle, float yawRate,
            float lonAcc, float latAcc, int gearState, int frequency, long tickTime) {
        synchronized (vehicleSignals) {
            vehicleSignals.wheels = new float[]{vrl, vrr, vfl, vfr, steerAngle, yawRate, lonAcc, latAcc};
            vehicleSignals.gearState = gearState;
            vehicleSignals.wheelsTickTime = tickTime;
        }
    }

    @Override
    public void setGpgsvData(LocGpgsv gpgsv) {
        synchronized (vehicleSignals) {
            vehicleSignals.gpgsv = gpgsv;
        }
    }

    @Override
    public void setDrPosition(String position) {
        synchronized (vehicleSignals) {
            vehicleSignals.drPosition = position;
        }
    }

    // ---- internals ----

    private void onFix(Location location) {
        originalLocation = location;
        latestLocation = location;
        latestTickTime = System.currentTimeMillis();
        LocInfo info = new LocInfo();
        info.speed = location.hasSpeed() ? location.getSpeed() * 3.6f : 0f;
        info.gpsDir = location.hasBearing() ? location.getBearing() : 0f;
        info.gpsCoureAcc = location.hasBearingAccuracy() ? location.getBearingAccuracyDegrees() : 0f;
        info.isSimulate = location.isMock() ? 1 : 0;
        latestLocInfo = info;

        for (OriginalLocationListener listener : originalListeners) {
            listener.onOriginalLocationChange(Status.ON_LOCATION_OK);
        }
        for (LocationChangeListener listener : locationListeners) {
            listener.onLocationChanged(Status.ON_LOCATION_OK);
        }
        dispatchStatus(Status.ON_LOCATION_OK);

        List<Callback<GeoPoint>> waiting;
        synchronized (positionRequests) {
            waiting = new ArrayList<Callback<GeoPoint>>(positionRequests);
            positionRequests.clear();
        }
        GeoPoint position = getLatestPosition();
        for (Callback<GeoPoint> callback : waiting) {
            callback.callback(position);
        }
    }

    private void dispatchStatus(Status status) {
        for (LocationChangeListener listener : statusListeners) {
            listener.onStatusChanged(status);
        }
        for (Callback<Status> callback : statusCallbacks) {
            callback.callback(status);
        }
    }

    private void notifyGpsStatus(int event) {
        for (GpsStatus.Listener listener : gpsStatusListeners) {
            listener.onGpsStatusChanged(event);
        }
    }

    private boolean hasEnabledProvider() {
        for (Provider provider : providers) {
            String name = provider == Provider.PROVIDER_GPS ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            if (isEnabled(name)) {
                return true;
            }
        }
        return false;
    }

    private boolean isEnabled(String provider) {
        try {
            return locationManager.isProviderEnabled(provider);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static <T> void addOnce(List<T> list, T item) {
        if (item != null && !list.contains(item)) {
            list.add(item);
        }
    }

    /** The latest sample of each dead-reckoning signal of the vehicle. */
    private static final class VehicleSignals {
        float[] gyro;
        int gyroAxis;
        long gyroTickTime;
        float[] acc;
        int accAxis;
        long accTickTime;
        float pulse;
        long pulseTickTime;
        float[] wheels;
        int gearState;
        long wheelsTickTime;
        LocGpgsv gpgsv;
        String drPosition;
    }
}
