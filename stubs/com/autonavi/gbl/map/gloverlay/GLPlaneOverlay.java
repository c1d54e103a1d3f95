// Stand-in for the map engine's plane overlay (com.autonavi.gbl.map.gloverlay.GLPlaneOverlay, a native layer of textured planes): keeps the planes by id; nothing is drawn.
package com.autonavi.gbl.map.gloverlay;

import com.autonavi.gbl.map.GLMapView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A layer of textured planes laid on the map (junction grids...). Each plane gets an id.
 */
public class GLPlaneOverlay extends GLOverlay {
    private final Map<Long, GLPlaneProperty> mPlanes = new LinkedHashMap<Long, GLPlaneProperty>();
    private long mNextId = 1;

    public GLPlaneOverlay(int engineID, GLMapView mapView, int code) {
        super(engineID, mapView, code);
        createNative(EAMapOverlayTpye.AMAPOVERLAY_PLANE);
    }

    /** Adds the plane; returns its id. */
    public synchronized long addPlaneItem(GLPlaneProperty property) {
        long id = mNextId++;
        mPlanes.put(id, property);
        return id;
    }

    public synchronized void removePlaneItem(long itemId) {
        mPlanes.remove(itemId);
    }

    @Override
    public synchronized void removeAll() {
        mPlanes.clear();
    }

    @Override
    public synchronized void releaseInstance() {
        mPlanes.clear();
        super.releaseInstance();
    }
}
