package com.autonavi.gbl.map;

/**
 * 地图视口: the rectangle of the service view (GLMapView.getCurrentServiceViewRect).
 */
public class MapViewPortParam {
}
