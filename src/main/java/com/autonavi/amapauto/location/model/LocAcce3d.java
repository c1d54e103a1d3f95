package com.autonavi.amapauto.location.model;

/**
 * A 3-axis accelerometer sample (data type 2).
 */
public class LocAcce3d {
    public int dataType;
    public int axis;
    public float acceX;
    public float acceY;
    public float acceZ;
    public int interval;
    public long tickTime;
}
