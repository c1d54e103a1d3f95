package com.autonavi.gbl.map.gloverlay;

/**
 * 点覆盖物避让信息 (GLMapView.addPointOverlayCollisionCombination)
 */
public class PointOverlayCollisionInfo {
}
