package com.autonavi.gbl.common.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 二维经纬度坐标
 */
@JniDto
public class Coord2DDouble {
    public double lon;  // 经度
    public double lat;  // 纬度

    public Coord2DDouble() {
    }

    public Coord2DDouble(double lon, double lat) {
        this.lon = lon;
        this.lat = lat;
    }

    @Override
    public String toString() {
        return "{lon=" + lon + ", lat=" + lat + "}";
    }
}
