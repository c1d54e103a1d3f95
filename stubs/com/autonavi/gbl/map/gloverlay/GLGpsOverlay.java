// Stand-in for the map engine's GPS (car position) overlay (com.autonavi.gbl.map.gloverlay.GLGpsOverlay, a native layer): the layer of the car position; whether the map centre follows the car is taken, as nothing is drawn.
package com.autonavi.gbl.map.gloverlay;

import com.autonavi.gbl.map.GLMapView;

/**
 * The layer that shows the car's GPS position.
 */
public class GLGpsOverlay extends GLOverlay {
    public GLGpsOverlay(int engineID, GLMapView mapView, int code) {
        super(engineID, mapView, code);
        createNative(EAMapOverlayTpye.AMAPOVERLAY_GPS);
    }

    /** Whether the map centre stays locked on the car. */
    public void setGpsOverlayCenterLocked(boolean locked) {
    }
}
