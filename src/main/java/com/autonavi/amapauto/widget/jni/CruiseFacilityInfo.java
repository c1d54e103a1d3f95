package com.autonavi.amapauto.widget.jni;

/**
 * A traffic facility (camera) ahead in cruise mode: position, type, distance and speed limit.
 */
public class CruiseFacilityInfo {
    public double longitude;
    public double latitude;
    public int type;
    public int distance;
    public int limitSpeed;

    @Override
    public String toString() {
        return "CruiseFacilityInfo{longitude=" + longitude + ", latitude=" + latitude + ", type=" + type
                + ", distance=" + distance + ", limitSpeed=" + limitSpeed + "}";
    }
}
