package com.autonavi.amapauto.location.model;

/**
 * Four-wheel speeds and vehicle dynamics (data type 256).
 */
public class LocW4M {
    public int dataType;
    public float vrl;
    public float vrr;
    public float vfl;
    public float vfr;
    public float steerAngle;
    public float yawRate;
    public float lonAcc;
    public float latAcc;
    public int gearState;
    public int interval;
    public long tickTime;
}
