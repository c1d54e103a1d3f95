package com.amap.location.support.nl;

import com.amap.location.type.location.Location;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra parameters that the network locator sends with its next requests (for instance the last
 * GNSS fix under "gpscache"). getLocationStr writes a fix in the form these parameters take.
 */
public final class NetworkLocatorParam {
    private static final NetworkLocatorParam INSTANCE = new NetworkLocatorParam();

    private final Map<String, String> params = new HashMap<String, String>();

    private NetworkLocatorParam() {
    }

    public static NetworkLocatorParam getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    public synchronized String get(String key) {
        return params.get(key);
    }

    public synchronized String remove(String key) {
        return params.remove(key);
    }

    public synchronized Map<String, String> getAll() {
        return new HashMap<String, String>(params);
    }

    /**
     * "longitude,latitude,accuracy,speed,bearing,utcTime,distance,flag" of the fix; empty for no
     * fix. distance is how far the fix lies from the last network fix, flag the caller's mark.
     */
    public static String getLocationStr(Location location, double distance, int flag) {
        if (location == null) {
            return "";
        }
        return location.getLongitude() + "," + location.getLatitude() + "," + location.getAccuracy() + ","
                + location.getSpeed() + "," + location.getBearing() + "," + location.getLocationUtcTime() + ","
                + distance + "," + flag;
    }
}
