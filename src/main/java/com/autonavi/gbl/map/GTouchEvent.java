package com.autonavi.gbl.map;

/**
 * 触摸事件: a touch handed to the map engine (GLMapView.addTouchEvent).
 */
public class GTouchEvent {
}
