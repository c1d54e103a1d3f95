// Stand-in for the map engine's plane overlay (com.autonavi.gbl.map.gloverlay.GLPlaneOverlay, a native layer of textured planes): gives each plane added an id of its own; nothing is drawn.
package com.autonavi.gbl.map.gloverlay;

import com.autonavi.gbl.map.GLMapView;

/**
 * A layer of textured planes laid on the map (junction grids...). Each plane gets an id.
 */
public class GLPlaneOverlay extends GLOverlay {
    private long mNextId = 1;

    public GLPlaneOverlay(int engineID, GLMapView mapView, int code) {
        super(engineID, mapView, code);
        createNative(EAMapOverlayTpye.AMAPOVERLAY_PLANE);
    }

    /** Adds the plane; returns its id. */
    public synchronized long addPlaneItem(GLPlaneProperty property) {
        return mNextId++;
    }

    public void removePlaneItem(long itemId) {
    }
}
