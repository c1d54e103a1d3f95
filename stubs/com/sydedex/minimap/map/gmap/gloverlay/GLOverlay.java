// Stand-in for the minimap renderer's GL overlay base (com.sydedex.minimap.map.gmap.gloverlay.GLOverlay): keeps an overlay's visible and clickable state; nothing is drawn.
package com.sydedex.minimap.map.gmap.gloverlay;

import com.sydedex.minimap.map.gmap.GLMapView;

/**
 * One drawing layer of the map. The renderer behind it is not present here: the overlay keeps
 * the state the app reads back (visible, clickable).
 */
public class GLOverlay {
    protected boolean mVisible = true;
    protected boolean mClickable = true;

    public GLOverlay(GLMapView mapView, int code) {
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
    }

    public void setAnimatorType(int type) {
    }

    /** Drops every item of the layer. */
    public void removeAll() {
    }
}
