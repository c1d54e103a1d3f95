package com.autonavi.amapauto.location.model;

/**
 * A wheel-pulse sample (data type 8).
 */
public class LocPulse {
    public int dataType;
    public float value;
    public int interval;
    public long tickTime;
}
