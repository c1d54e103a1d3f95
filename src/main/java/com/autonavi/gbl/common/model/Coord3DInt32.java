package com.autonavi.gbl.common.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 三维整型坐标: scaled longitude and latitude, and a height.
 */
@JniDto
public class Coord3DInt32 {
    public int lon;  // 经度
    public int lat;  // 纬度
    public int z;  // 高度
}
