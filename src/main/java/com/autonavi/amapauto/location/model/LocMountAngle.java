package com.autonavi.amapauto.location.model;

/**
 * Mounting angle of the head unit in the car, in degrees.
 */
public class LocMountAngle {
    public boolean isValid;
    public double yaw;
    public double pitch;
    public double roll;

    @Override
    public String toString() {
        return "{isValid=" + isValid + ", yaw=" + yaw + ", pitch=" + pitch + ", roll=" + roll + "}";
    }
}
