/*
 * Tracks the driving position. It keeps the last GPS fix reported by the locator service and turns
 * it into a map point, falling back to the locator's latest position. setListener asks the locator
 * for a position and reports the resulting point, or a failure, to a LocationCallback. The locator
 * status handlers replace the stored fix when its provider is "gps", and callback then notifies
 * the GpsCallback. Both callbacks are held through WeakReference, so callers must keep their own
 * strong reference or notifications stop.
 */
package com.autonavi.minimap.navigation.gps;

import android.graphics.Point;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.autonavi.common.Callback;
import com.autonavi.service.api.Locator;
import com.autonavi.common.model.GeoPoint;

import java.lang.ref.WeakReference;

import unnamed.CoordinateConverter;
import unnamed.GpsUtil;
import unnamed.LocatorStateListener;
import unnamed.ServiceRegistry;

public class DriveGpsController implements GpsStatus.Listener, LocationListener, Callback<Locator.Status>, LocatorStateListener {
    private WeakReference<GpsCallback> gpsCallbackRef;
    public boolean networkEnabled = false;
    private Location lastLocation;
    public Locator locator;
    /**
     * GPS state from GpsUtil. It is updated only on satellite status events, and only when it
     * changes.
     */
    public int lastGpsStatus = 0;
    public WeakReference<LocationCallback> listenerRef;

    public interface GpsCallback {
        void onGpsFixed();
    }

    public DriveGpsController(GpsCallback gpsCallback, ServiceRegistry serviceProvider) {
        setGpsCallback(gpsCallback);
        // The service registered as "locator_service" must be a Locator, or this cast throws.
        locator = (Locator) serviceProvider.getService("locator_service");
    }

    @Override
    public void onGpsStatusChanged(int event) {
        switch (event) {
            // Only satellite status events are handled; every other GPS event is ignored.
            case GpsStatus.GPS_EVENT_SATELLITE_STATUS: {
                int gpsState = GpsUtil.getGpsState();
                if (this.lastGpsStatus != gpsState) {
                    this.lastGpsStatus = gpsState;
                    this.gpsCallbackRef.get();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    public final void setListener(LocationCallback locationCallback) {
        // A null listener is ignored and keeps the earlier one and its pending request.
        if (locationCallback != null) {
            this.listenerRef = new WeakReference<>(locationCallback);
            this.locator.requestPosition(new Callback<GeoPoint>() {
                @Override
                public void callback(GeoPoint geoPoint) {
                    if (geoPoint != null) {
                        // The result replaces any stored fix with a "network" location stamped
                        // with the current time. It is then reported through getCurrentPoint, so
                        // the validity check there applies to it.
                        DriveGpsController.this.lastLocation = new Location("network");
                        DriveGpsController.this.lastLocation.setLongitude(geoPoint.getLongitude());
                        DriveGpsController.this.lastLocation.setLatitude(geoPoint.getLatitude());
                        DriveGpsController.this.lastLocation.setTime(System.currentTimeMillis());
                        LocationCallback locationCallback = (LocationCallback) DriveGpsController.this.listenerRef.get();
                        if (locationCallback != null) {
                            locationCallback.onPointLocated(DriveGpsController.this.getCurrentPoint());
                        }
                    }
                }

                @Override
                public void error(Throwable th, boolean z) {
                    // The failure is dropped if the listener has already been collected.
                    LocationCallback locationCallback = (LocationCallback) DriveGpsController.this.listenerRef.get();
                    if (locationCallback != null) {
                        locationCallback.onLocationFailed();
                    }
                }
            });
        }
    }

    public final GeoPoint getCurrentPoint() {
        // When the stored fix fails GpsUtil's check, the locator's latest position is returned as
        // it is.
        if (!GpsUtil.isValidLocation(this.lastLocation)) {
            return this.locator.getLatestPosition();
        }
        // The converter takes latitude first, then longitude. Its Point result becomes the
        // GeoPoint's x and y.
        Point screenPoint = CoordinateConverter.latLonToPoint(this.lastLocation.getLatitude(), this.lastLocation.getLongitude());
        return new GeoPoint(screenPoint.x, screenPoint.y);
    }

    public final void setGpsCallback(GpsCallback gpsCallback) {
        this.gpsCallbackRef = new WeakReference<>(gpsCallback);
    }

    public interface LocationCallback {
        void onLocationFailed();

        void onPointLocated(GeoPoint geoPoint);
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void error(Throwable th, boolean z) {
    }

    @Override
    public void callback(Locator.Status status) {
        if (status == Locator.Status.ON_LOCATION_OK) {
            Location location = this.locator.getLatestLocation();
            // Only fixes from the "gps" provider are kept. Fixes from other providers leave the
            // stored location unchanged.
            if (location.getProvider().equals("gps")) {
                // The copy constructor makes sure later changes to the locator's object do not
                // alter the stored fix.
                this.lastLocation = new Location(location);
                GpsCallback gpsCallback = this.gpsCallbackRef.get();
                if (gpsCallback != null) {
                    gpsCallback.onGpsFixed();
                }
            }
        }
    }

    @Override
    public final void onLocatorStatus(Object obj) {
        Locator.Status status = (Locator.Status) obj;
        if (status == Locator.Status.ON_LOCATION_OK) {
            // This path reads getLastLocation and checks it for null, unlike callback, which reads
            // getLatestLocation.
            Location location = this.locator.getLastLocation();
            if (location != null && location.getProvider().equals("gps")) {
                this.lastLocation = new Location(location);
                this.gpsCallbackRef.get();
            }
        }
    }
}
