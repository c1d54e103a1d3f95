package com.autonavi.amapauto.jni.protocol.data;

/**
 * A position of the car as the native side reports it: coordinates and altitude, heading,
 * accuracy, speed, time and provider.
 */
public class LocationInfo {

    public double lat;
    public double lon;
    public double alt;
    public float bearing;
    public float accuracy;
    public float speed;
    public long time;
    public String provider;

    @Override
    public String toString() {
        return "LocationInfo{" + "lat=" + lat + ", "
                + "lon=" + lon + ", "
                + "alt=" + alt + ", "
                + "bearing=" + bearing + ", "
                + "accuracy=" + accuracy + ", "
                + "speed=" + speed + ", "
                + "time=" + time + ", "
                + "provider=" + provider + "}";
    }
}
