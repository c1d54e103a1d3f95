// Stand-in for the native location link monitor (JNI to the C++ core): takes the reported states; no core watches them here.
package com.autonavi.amapauto.location;

/**
 * The native core keeps a picture of the positioning chain: switch states by number (0 proxy GPS,
 * 1 airplane mode, 3/4 mobile/Wi-Fi connection, 5 location permission, 6 network provider, 7 GPS
 * provider), Wi-Fi scan size, satellite counts and the times of system GPS fixes and NMEA
 * sentences. Without the core, the reports are taken.
 */
public class LocationLinkMonitorNative {

    public static void switchState(int type, int state) {
    }

    public static void wifiResultMonitor(int count) {
    }

    public static void sysGpsMonitor() {
    }

    public static void statelliteMonitor(int fixSatelliteCount, int satelliteCount) {
    }

    public static void nmeaMonitor(long timestamp) {
    }
}
