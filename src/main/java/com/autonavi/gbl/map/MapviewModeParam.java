package com.autonavi.gbl.map;

/**
 * 地图视图模式参数: the view mode (2D, 3D, north up...) and the zoom level to take with it.
 */
public class MapviewModeParam {
    public int mode;  // 视图模式
    public float mapZoomLevel;  // 缩放级别
}
