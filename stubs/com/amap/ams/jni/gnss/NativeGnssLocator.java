// Stand-in for the native soft GNSS engine (RTK/fusion library): keeps whether the engine is set up and started and, once started, hands each GNSS fix it is sent back to the listener as its solution (no RTK or sensor fusion here).
package com.amap.ams.jni.gnss;

import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.signal.gnss.AmapLocationListener;

import java.io.File;

public final class NativeGnssLocator {
    private static volatile AmapLocationListener listener;
    private static volatile boolean initialized;
    private static volatile boolean started;
    private static volatile long measurementEpochs;

    private NativeGnssLocator() {
    }

    /** 0 when the engine's working folder is there (made when missing), -1 otherwise. */
    public static int init(String modelPath, String dir) {
        File d = dir == null ? null : new File(dir);
        if (d == null || (!d.isDirectory() && !d.mkdirs())) {
            return -1;
        }
        initialized = true;
        return 0;
    }

    /** Sets the listener of the engine's solutions. */
    public static void a(AmapLocationListener l) {
        listener = l;
    }

    /** 0 when started; -1 before init. */
    public static int start() {
        if (!initialized) {
            return -1;
        }
        started = true;
        return 0;
    }

    public static void stop() {
        started = false;
    }

    public static void destory() {
        started = false;
        initialized = false;
        listener = null;
    }

    /** 1 when the ephemeris file is there and taken in, 0 otherwise. */
    public static int updateEphemeris(String path) {
        return path != null && new File(path).isFile() ? 1 : 0;
    }

    public static void sendGnssLocation(long utcTime, long tickTime, double latitude, double longitude,
                                        double altitude, float speed, float bearing, float accuracy,
                                        float verticalAccuracy, float speedAccuracy, float bearingAccuracy) {
        AmapLocationListener l = listener;
        if (!started || l == null) {
            return;
        }
        AmapLocation loc = new AmapLocation("gps", 14, 0);
        loc.setLocationUtcTime(utcTime);
        loc.setLocationTickTime(tickTime);
        loc.setLatitude(latitude);
        loc.setLongitude(longitude);
        loc.setAltitude(altitude);
        loc.setSpeed(speed);
        loc.setBearing(bearing);
        loc.setAccuracy(accuracy);
        loc.setVerticalAccuracyMeters(verticalAccuracy);
        loc.setSpeedAccuracyMetersPerSecond(speedAccuracy);
        loc.setBearingAccuracyDegrees(bearingAccuracy);
        l.onLocationChanged(loc);
    }

    public static void sendRCscene(int value) {
    }

    public static void sendRawMeasurement(AmapGnssMeasurement[] measurements, AmapGnssClock clock, long elapsedRealtime) {
        if (started && measurements != null) {
            measurementEpochs++;
        }
    }

    public static void sendSensor(int type, float x, float y, float z, long timestamp) {
    }

    public static void sendDiffData(int type, byte[] data, int length, String keys) {
    }

}
