package com.autonavi.service.api;

import android.location.GpsStatus;
import android.location.Location;

import com.autonavi.common.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.gbl.pos.model.LocGpgsv;
import com.autonavi.gbl.pos.model.LocInfo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import unnamed.LocationChangeListener;
import unnamed.OriginalLocationListener;

/**
 * The app's location service, registered under "locator_service": the latest position of the car,
 * its satellite status, and the listeners that are told of each new fix. It also takes the
 * vehicle's dead-reckoning signals (gyro, acceleration, wheel pulses, wheel speeds) and locations
 * from an outside GPS.
 */
public interface Locator {

    /** What the locator reports to its status listeners. */
    enum Status {
        /** A new location is available. */
        ON_LOCATION_OK,
        /** No location could be obtained. */
        ON_LOCATION_FAIL,
        /** A new location from the GPS. */
        ON_LOCATION_GPS_OK,
        /** The GPS lost its fix or was switched off. */
        ON_LOCATION_GPS_FAIl
    }

    /** The sources the locator may take locations from. */
    enum Provider {
        PROVIDER_GPS,
        PROVIDER_NETWORK
    }

    /** Put on a page: whether the page keeps receiving locations while the app is in the background. */
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    @interface LocationPreference {
        boolean availableOnBackground() default false;
    }

    // ---- the latest location ----

    /** The latest location, or null before the first fix. */
    Location getLatestLocation();

    /** Same as getLatestLocation. */
    Location getLastLocation();

    /** Same as getLatestLocation. */
    Location getLocation();

    /** The latest location as the provider gave it, or null before the first fix. */
    Location getOriginalLocation();

    /** The latest location as a map point, or null before the first fix. */
    GeoPoint getLatestPosition();

    /** Same as getLatestPosition. */
    GeoPoint getLatestGeoPoint();

    /** Same as getLatestPosition. */
    GeoPoint getPosition();

    /** The latest location as a map point (same as getLatestPosition). */
    default GeoPoint getPoint() {
        return getLatestPosition();
    }

    /** Same as getLatestPosition. */
    GeoPoint getLastPoint();

    /** The positioning details of the latest location, or null before the first fix. */
    LocInfo getLocInfo();

    /** Same as getLocInfo. */
    LocInfo getLastLocInfo();

    /** Same as getLocInfo. */
    LocInfo getLocationInfo();

    /** Speed of the latest location in km/h, 0 before the first fix. */
    float getSpeed();

    /** Time (ms since 1970) the latest location came, 0 before the first fix: the trips' points carry it as their date. */
    long getTickTime();

    /** Whether the GPS is switched on. */
    boolean isGpsEnabled();

    // ---- satellites ----

    /** The latest satellite status, or null when none was received yet. */
    GpsStatus getGpsStatus();

    /** Same as getGpsStatus(); the argument is not used. */
    GpsStatus getGpsStatus(GpsStatus status);

    void addGpsStatusListener(GpsStatus.Listener listener);

    void removeGpsStatusListener(GpsStatus.Listener listener);

    // ---- listeners ----

    /** Told (onLocationChanged) of each new location, with the status. */
    void addLocationListener(LocationChangeListener listener);

    void removeLocationListener(LocationChangeListener listener);

    /** Same as addLocationListener. */
    void addListener(LocationChangeListener listener);

    /** Same as removeLocationListener. */
    void removeListener(LocationChangeListener listener);

    /** Told (onOriginalLocationChange) of each new raw location, with the status. */
    void addOriginalLocationListener(OriginalLocationListener listener);

    void removeOriginalLocationListener(OriginalLocationListener listener);

    /** Told (onStatusChanged) of each status. */
    void addStatusListener(LocationChangeListener listener);

    void removeStatusListener(LocationChangeListener listener);

    /** Called back with each status. */
    void addStatusCallback(Callback<Status> callback);

    /** Same as addStatusCallback; the owner is the page or object the callback belongs to. */
    void addStatusCallback(Callback<Status> callback, Object owner);

    void removeStatusCallback(Callback<Status> callback);

    /**
     * Called back once with the position: at once when one is known, else with the next fix.
     */
    void requestPosition(Callback<GeoPoint> callback);

    /**
     * Looks up the position of an address; the callback gets a POI named with the address at the
     * point found, or error when none is found.
     */
    void geocode(Callback<POI> callback, String address);

    // ---- running ----

    /** The sources to take locations from. */
    void setProviders(Provider... providers);

    /**
     * Which sources to locate with, as an outside app sets it: 0 the GPS only, 2 the GPS and the
     * network. Returns false for any other value.
     */
    boolean setLocationStrategy(int strategy);

    void startLocation();

    void stopLocation();

    /** Stops locating and drops every listener. */
    void release();

    // ---- vehicle signals ----

    /** A location from an outside GPS; it is handled like a fix of the locator's own. */
    void setGpsLocation(Location location);

    void setGyroData(int axis, float yaw, float pitch, float roll, float temperature, int interval, long tickTime);

    void setAccData(int axis, float x, float y, float z, int interval, long tickTime);

    void setPulseData(float value, int interval, long tickTime);

    void setW4mData(float vrl, float vrr, float vfl, float vfr, float steerAngle, float yawRate,
            float lonAcc, float latAcc, int gearState, int frequency, long tickTime);

    void setGpgsvData(LocGpgsv gpgsv);

    /** A dead-reckoned position as sent by the vehicle (JSON text). */
    void setDrPosition(String position);
}
