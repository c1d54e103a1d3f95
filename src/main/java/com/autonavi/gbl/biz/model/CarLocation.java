package com.autonavi.gbl.biz.model;

/**
 * Where the car marker is drawn: its longitude and latitude, and its heading in degrees.
 */
public class CarLocation {
    public double longitude;
    public double latitude;
    public int carDir;
}
