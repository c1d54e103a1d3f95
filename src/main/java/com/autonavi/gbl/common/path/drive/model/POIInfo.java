package com.autonavi.gbl.common.path.drive.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 路线点信息: a start, via or end point of a route request.
 */
@JniDto
public class POIInfo {
    public String poiID;  // POI ID
    public String name;  // 名称
    public String typeCode;  // 类型码
    public double longitude;  // 经度
    public double latitude;  // 纬度
    public double naviLon;  // 导航点经度
    public double naviLat;  // 导航点纬度
}
