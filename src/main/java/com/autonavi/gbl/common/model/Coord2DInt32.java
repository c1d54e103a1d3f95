package com.autonavi.gbl.common.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 二维整型坐标: longitude and latitude scaled by 3,600,000 (see TbtUtils).
 */
@JniDto
public class Coord2DInt32 {
    public int lon;  // 经度
    public int lat;  // 纬度

    public Coord2DInt32() {
    }

    public Coord2DInt32(int lon, int lat) {
        this.lon = lon;
        this.lat = lat;
    }
}
