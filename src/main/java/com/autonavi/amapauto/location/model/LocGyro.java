package com.autonavi.amapauto.location.model;

/**
 * A gyroscope sample (data type 4).
 */
public class LocGyro {
    public int dataType;
    public int axis;
    public float valueX;
    public float valueY;
    public float valueZ;
    public float temperature;
    public int interval;
    public long tickTime;
}
