// Stand-in for the minimap renderer's GL overlay base (com.sydedex.minimap.map.gmap.gloverlay.GLOverlay): keeps an overlay's display state; nothing is drawn.
package com.sydedex.minimap.map.gmap.gloverlay;

import com.sydedex.minimap.map.gmap.GLMapView;

/**
 * One drawing layer of the map. The renderer behind it is not present here: the overlay keeps
 * the state the app sets (visible, clickable, levels, animation) so that the app reads back what
 * it set.
 */
public class GLOverlay {
    protected final GLMapView mMapView;
    protected final int mCode;
    protected boolean mVisible = true;
    protected boolean mClickable = true;
    protected int mMinDisplayLevel;
    protected int mAnimatorType;

    public GLOverlay(GLMapView mapView, int code) {
        this.mMapView = mapView;
        this.mCode = code;
    }

    public void setVisible(boolean visible) {
        this.mVisible = visible;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public boolean isClickable() {
        return mClickable;
    }

    public void setClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    public void setMinDisplayLevel(int level) {
        this.mMinDisplayLevel = level;
    }

    public void setAnimatorType(int type) {
        this.mAnimatorType = type;
    }

    /** Drops every item of the layer. */
    public void removeAll() {
    }
}
