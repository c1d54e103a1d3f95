// Stand-in for the minimap renderer's point overlay (com.sydedex.minimap.map.gmap.gloverlay.GLPointOverlay): takes the points of a layer; nothing is drawn.
package com.sydedex.minimap.map.gmap.gloverlay;

import com.sydedex.minimap.map.gmap.GLMapView;

/**
 * A layer of marker points, each at a 20-level pixel position with a marker texture id.
 */
public class GLPointOverlay extends GLOverlay {

    public GLPointOverlay(GLMapView mapView, int code) {
        super(mapView, code);
    }

    public void addPointItem(int x, int y, int markerId) {
    }

    public void removePointItem(int index) {
    }

    public void setFocus(int index) {
    }

    public void setShowPointTop(boolean top) {
    }
}
