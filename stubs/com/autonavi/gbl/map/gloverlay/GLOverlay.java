// Stand-in for the map engine's overlay base (com.autonavi.gbl.map.gloverlay.GLOverlay, a native drawing layer): keeps the layer's handle, visibility and item priority; nothing is drawn.
package com.autonavi.gbl.map.gloverlay;

import com.autonavi.gbl.map.GLMapView;

/**
 * One drawing layer of a map engine. The renderer is not present: the layer keeps the state the
 * app reads back (visible, item priority).
 */
public class GLOverlay {

    /** The kinds of layers the engine draws. */
    public enum EAMapOverlayTpye {
        AMAPOVERLAY_POINT, AMAPOVERLAY_POLYLINE, AMAPOVERLAY_POLYGON, AMAPOVERLAY_NAVI, AMAPOVERLAY_GPS,
        AMAPOVERLAY_ARC, AMAPOVERLAY_ARROW, AMAPOVERLAY_VECTOR, AMAPOVERLAY_MODEL, AMAPOVERLAY_PLANE,
        AMAPOVERLAY_RCTROUTE
    }

    protected final int mEngineID;
    protected final GLMapView mGLMapView;
    protected long mNativeInstance;
    protected int mItemPriority;
    protected boolean mVisible = true;

    public GLOverlay(int engineID, GLMapView mapView, int code) {
        this.mEngineID = engineID;
        this.mGLMapView = mapView;
    }

    /** Creates the layer of the kind in the map view's engine and keeps its handle. */
    protected void createNative(EAMapOverlayTpye type) {
        if (mGLMapView != null && mGLMapView.getGLMapEngine() != null) {
            mNativeInstance = mGLMapView.getGLMapEngine().createOverlay(mEngineID, type.ordinal());
        }
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public boolean isVisible() {
        return mVisible;
    }

    /** The layer's drawing priority and the priority of its items. */
    public void setOverlayPriority(int overlayPriority, int itemPriority) {
        mItemPriority = itemPriority;
    }

    public void setAnimatorType(int type) {
    }

    /** Drops every item of the layer. */
    public void removeAll() {
    }

    /** Frees the layer; it has no handle afterwards. */
    public void releaseInstance() {
        mNativeInstance = 0;
    }
}
