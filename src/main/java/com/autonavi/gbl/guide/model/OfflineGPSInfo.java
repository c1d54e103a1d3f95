package com.autonavi.gbl.guide.model;

/**
 * A GPS fix that was recorded while offline and is uploaded later.
 */
public class OfflineGPSInfo {
    public double longitude;
    public double latitude;
    public float speed;
    public float course;
    /** Time of the fix, in milliseconds. */
    public long time;
}
