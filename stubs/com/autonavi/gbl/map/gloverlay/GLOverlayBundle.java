// Stand-in for the map engine's overlay bundle (com.autonavi.gbl.map.gloverlay.GLOverlayBundle, native overlay management): keeps an engine's overlays and overlay textures; no hit tests, as nothing is drawn.
package com.autonavi.gbl.map.gloverlay;

import com.autonavi.gbl.map.GLMapView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The overlays of one map engine, in the order they were added (later ones on top), and the
 * textures the overlays draw with, by texture id.
 */
public class GLOverlayBundle<E> {

    /** The overlay items a tap hit. */
    public static class GLAmapFocusHits {
        public long mOverlayHashCode;
        public long mHitedIndex;
        public long mHitedTimes;
    }

    private final int mEngineID;
    private final GLMapView mMapView;
    private final List<E> mOverlays = new ArrayList<E>();
    private final Map<Integer, GLOverlayTexture> mTextures = new HashMap<Integer, GLOverlayTexture>();

    public GLOverlayBundle(int engineID, GLMapView mapView) {
        this.mEngineID = engineID;
        this.mMapView = mapView;
    }

    public int getEngineID() {
        return mEngineID;
    }

    public synchronized void addOverlay(E overlay) {
        if (overlay != null && !mOverlays.contains(overlay)) {
            mOverlays.add(overlay);
        }
    }

    public synchronized void removeOverlay(E overlay) {
        mOverlays.remove(overlay);
    }

    public synchronized int getOverlayCount() {
        return mOverlays.size();
    }

    /** Drops every overlay; clear also drops their items. */
    public synchronized void removeAll(boolean clear) {
        mOverlays.clear();
    }

    /**
     * Whether a tap at the screen point hit an overlay item (mode 1 points, 2 lines). The engine
     * does the hit test on what it drew; nothing is drawn here, so nothing is hit.
     */
    public boolean onSingleTap(int engineID, int x, int y, int mode) {
        return false;
    }

    /** Clears the focus of the overlays' items. */
    public void clearFocus() {
    }

    /** Places the route boards again after the map moved. */
    public void reculateRouteBoard(GLMapView mapView) {
    }

    public synchronized void addOverlayTextureItem(int id, int anchor, float xRatio, float yRatio, int width,
            int height) {
        mTextures.put(id, new GLOverlayTexture(id, anchor, xRatio, yRatio, width, height));
    }

    public synchronized GLOverlayTexture getOverlayTextureItem(int id) {
        return mTextures.get(id);
    }

    public synchronized void clearOverlayTexture() {
        mTextures.clear();
    }
}
