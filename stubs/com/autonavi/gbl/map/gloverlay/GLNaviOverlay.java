// Stand-in for the map engine's navigation car overlay (com.autonavi.gbl.map.gloverlay.GLNaviOverlay, a native layer): the layer the car marker is drawn in during guidance.
package com.autonavi.gbl.map.gloverlay;

import com.autonavi.gbl.map.GLMapView;

/**
 * The layer that shows the car marker during guidance.
 */
public class GLNaviOverlay extends GLOverlay {

    public GLNaviOverlay(int engineID, GLMapView mapView, int code) {
        super(engineID, mapView, code);
        createNative(EAMapOverlayTpye.AMAPOVERLAY_NAVI);
    }
}
