/*
 * Map overlay that holds plane items instead of regular items: addItem and resumeMarker do
 * nothing. Callers add planes through addPlanItem, keep the returned id for removePlaneItem, and
 * call releaseInstance at the end. Every plane method works on mGLOverlay, so iniGLOverlay must
 * have run first.
 */
package com.autonavi.common.map.auto_overlay;

import android.content.Context;

import com.autonavi.gbl.map.GLMapView;
import com.autonavi.gbl.map.gloverlay.BaseMapOverlay;
import com.autonavi.gbl.map.gloverlay.GLPlaneOverlay;
import com.autonavi.gbl.map.gloverlay.GLPlaneProperty;

public class CrossGridPlanOverlay extends BaseMapOverlay<GLPlaneOverlay, Object> {

    public CrossGridPlanOverlay(int engineID, Context context,
                                GLMapView mapView) {
        super(engineID, context, mapView);
    }

    @Override
    public void iniGLOverlay() {
        // The overlay is keyed by this object's hashCode within the given engine.
        mGLOverlay = new GLPlaneOverlay(mEngineID, mMapView, hashCode());
        mGLOverlay.setOverlayPriority(1000, 837);
    }

    @Override
    public void addItem(Object item) {

    }

    @Override
    public void resumeMarker() {
    }

    /**
     * Returns the id that removePlaneItem needs to take this plane off again.
     */
    public long addPlanItem(GLPlaneProperty prop) {
        return mGLOverlay.addPlaneItem(prop);
    }

    public void removePlaneItem(long itemID) {
        mGLOverlay.removePlaneItem(itemID);
    }

    public void releaseInstance() {
        mGLOverlay.releaseInstance();
    }
}
