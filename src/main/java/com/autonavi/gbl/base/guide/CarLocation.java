package com.autonavi.gbl.base.guide;

/**
 * Where the car marker of the guide layer is drawn: longitude, latitude and heading in degrees.
 */
public class CarLocation {
    public double longitude;
    public double latitude;
    public int carDir;
}
