package com.autonavi.gbl.map;

/**
 * Receives screenshots of the map (GLMapSurfaceView.registerScreenShotListener).
 */
public interface GScreenShotListener {
}
