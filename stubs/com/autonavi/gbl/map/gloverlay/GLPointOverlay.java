// Stand-in for the map engine's point overlay (com.autonavi.gbl.map.gloverlay.GLPointOverlay, a native layer): takes the layer's points; nothing is drawn.
package com.autonavi.gbl.map.gloverlay;

import com.autonavi.gbl.map.GLMapView;

/**
 * A layer of marker points, each at a level-20 pixel position with a marker and a background
 * marker id.
 */
public class GLPointOverlay extends GLOverlay {
    public GLPointOverlay(int engineID, GLMapView mapView, int code) {
        super(engineID, mapView, code);
        createNative(EAMapOverlayTpye.AMAPOVERLAY_POINT);
    }

    public void addPointOverlayItemWithBGMarker(int x, int y, int markerId, int bgMarkerId) {
    }
}
