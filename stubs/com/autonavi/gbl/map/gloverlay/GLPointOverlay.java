// Stand-in for the map engine's point overlay (com.autonavi.gbl.map.gloverlay.GLPointOverlay, a native layer): keeps the layer's points; nothing is drawn.
package com.autonavi.gbl.map.gloverlay;

import com.autonavi.gbl.map.GLMapView;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of marker points, each at a level-20 pixel position with a marker and a background
 * marker id.
 */
public class GLPointOverlay extends GLOverlay {
    private final List<int[]> mPoints = new ArrayList<int[]>();

    public GLPointOverlay(int engineID, GLMapView mapView, int code) {
        super(engineID, mapView, code);
        createNative(EAMapOverlayTpye.AMAPOVERLAY_POINT);
    }

    public synchronized void addPointOverlayItemWithBGMarker(int x, int y, int markerId, int bgMarkerId) {
        mPoints.add(new int[]{x, y, markerId, bgMarkerId});
    }

    public synchronized int getSize() {
        return mPoints.size();
    }

    @Override
    public synchronized void removeAll() {
        mPoints.clear();
    }
}
