package com.autonavi.gbl.map;

/**
 * 地图位置参数: where to move the map (GLMapView.gotoPosition).
 */
public class MapPositionParam {
}
