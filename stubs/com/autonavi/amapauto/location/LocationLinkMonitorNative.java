// Stand-in for the native location link monitor (JNI to the C++ core): takes the reported states and keeps the last of each.
package com.autonavi.amapauto.location;

import android.util.SparseIntArray;

/**
 * The native core keeps a picture of the positioning chain: switch states by number (0 proxy GPS,
 * 1 airplane mode, 3/4 mobile/Wi-Fi connection, 5 location permission, 6 network provider, 7 GPS
 * provider), Wi-Fi scan size, satellite counts and the times of system GPS fixes and NMEA
 * sentences. Without the core, the last reported values are kept here.
 */
public class LocationLinkMonitorNative {
    private static final SparseIntArray states = new SparseIntArray();
    private static int wifiResultCount;
    private static int fixSatellites;
    private static int satellites;
    private static long lastNmeaTime;
    private static long sysGpsFixCount;

    public static synchronized void switchState(int type, int state) {
        states.put(type, state);
    }

    public static synchronized void wifiResultMonitor(int count) {
        wifiResultCount = count;
    }

    public static synchronized void sysGpsMonitor() {
        sysGpsFixCount++;
    }

    public static synchronized void statelliteMonitor(int fixSatelliteCount, int satelliteCount) {
        fixSatellites = fixSatelliteCount;
        satellites = satelliteCount;
    }

    public static synchronized void nmeaMonitor(long timestamp) {
        lastNmeaTime = timestamp;
    }
}
