package com.autonavi.gbl.map;

/**
 * 自定义样式参数 (GLMapView.addCustomStyle)
 */
public class CustomStyleParam {
}
