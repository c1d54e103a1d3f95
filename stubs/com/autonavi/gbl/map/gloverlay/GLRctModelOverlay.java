// Stand-in for the map engine's 3D car model overlay (com.autonavi.gbl.map.gloverlay.GLRctModelOverlay, a native layer): the layer the 3D car model is drawn in.
package com.autonavi.gbl.map.gloverlay;

import com.autonavi.gbl.map.GLMapView;

/**
 * The layer that shows the 3D car model during guidance.
 */
public class GLRctModelOverlay extends GLOverlay {

    public GLRctModelOverlay(int engineID, GLMapView mapView, int code) {
        super(engineID, mapView, code);
        createNative(EAMapOverlayTpye.AMAPOVERLAY_MODEL);
    }
}
