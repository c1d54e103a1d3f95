package com.autonavi.amapauto.common;

/**
 * A longitude, latitude and height (z).
 */
public class Coord3DDouble {
    public double lon;
    public double lat;
    public double z;

    @Override
    public String toString() {
        return "{lon=" + lon + ", lat=" + lat + ", z=" + z + "}";
    }
}
