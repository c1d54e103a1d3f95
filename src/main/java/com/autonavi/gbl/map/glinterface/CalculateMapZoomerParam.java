package com.autonavi.gbl.map.glinterface;

/**
 * 计算缩放级别参数: the area to fit on the screen (GLMapView.calculateMapZoomer).
 */
public class CalculateMapZoomerParam {
}
