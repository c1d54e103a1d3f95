package unnamed;

import android.location.Location;

import com.autonavi.service.api.Locator;

/**
 * The state of the car's position: 1 located by GPS, 2 located by the network, 3 not located;
 * and whether a fix is usable.
 */
public final class GpsUtil {
    public static final int GPS_STATE_LOCATION = 1;
    public static final int GPS_STATE_NET_LOCATION = 2;
    public static final int GPS_STATE_NO_LOCATION = 3;
    /** A fix older than this (ms) no longer counts as the position now. */
    public static final long MAX_FIX_AGE_MS = 30000L;

    private GpsUtil() {
    }

    /** The state of the locator's latest fix. */
    public static int getGpsState() {
        Object registry = AppContextHolder2.application;
        if (!(registry instanceof ServiceRegistry)) {
            return GPS_STATE_NO_LOCATION;
        }
        Locator locator = (Locator) ((ServiceRegistry) registry).getService("locator_service");
        Location location = locator != null ? locator.getLatestLocation() : null;
        if (!isValidLocation(location)
                || Math.abs(System.currentTimeMillis() - location.getTime()) > MAX_FIX_AGE_MS) {
            return GPS_STATE_NO_LOCATION;
        }
        return "gps".equals(location.getProvider()) ? GPS_STATE_LOCATION : GPS_STATE_NET_LOCATION;
    }

    /** Whether the fix has a position on earth (not 0,0). */
    public static boolean isValidLocation(Location location) {
        if (location == null) {
            return false;
        }
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        if (lat == 0.0d && lon == 0.0d) {
            return false;
        }
        return lat >= -90.0d && lat <= 90.0d && lon >= -180.0d && lon <= 180.0d;
    }
}
