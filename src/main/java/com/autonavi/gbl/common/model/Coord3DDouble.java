package com.autonavi.gbl.common.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 三维经纬度坐标
 */
@JniDto
public class Coord3DDouble {
    public double lon;  // 经度
    public double lat;  // 纬度
    public double z;  // 高度

    public Coord3DDouble() {
    }

    public Coord3DDouble(double lon, double lat, double z) {
        this.lon = lon;
        this.lat = lat;
        this.z = z;
    }
}
