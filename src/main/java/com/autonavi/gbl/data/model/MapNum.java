package com.autonavi.gbl.data.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 地图数据审图号.
 */
@JniDto
public class MapNum {

    public MapNum() {
    }
}
