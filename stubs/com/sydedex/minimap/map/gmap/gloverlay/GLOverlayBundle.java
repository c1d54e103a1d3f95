// Stand-in for the minimap renderer's overlay bundle (com.sydedex.minimap.map.gmap.gloverlay.GLOverlayBundle): the ordered list of overlays bound to a map view.
package com.sydedex.minimap.map.gmap.gloverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * The overlays a map view shows, in the order they were added (later ones on top).
 */
public class GLOverlayBundle<E> {
    private final List<E> mOverlays = new ArrayList<E>();

    public synchronized void addOverlay(E overlay) {
        if (overlay != null) {
            mOverlays.add(overlay);
        }
    }

    public synchronized void removeOverlay(E overlay) {
        mOverlays.remove(overlay);
    }

    public synchronized int getOverlayCount() {
        return mOverlays.size();
    }

    /** The overlay at the index (0 bottom), or null for an index out of range. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getOverlay(int index) {
        return index >= 0 && index < mOverlays.size() ? (T) mOverlays.get(index) : null;
    }

    public synchronized boolean cotainsOverlay(E overlay) {
        return mOverlays.contains(overlay);
    }
}
