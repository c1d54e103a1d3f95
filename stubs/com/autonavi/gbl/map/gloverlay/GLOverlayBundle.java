// Stand-in for the map engine's overlay bundle (com.autonavi.gbl.map.gloverlay.GLOverlayBundle, native overlay management): keeps an engine's overlay textures; no hit tests, as nothing is drawn.
package com.autonavi.gbl.map.gloverlay;

import com.autonavi.gbl.map.GLMapView;

import java.util.HashMap;
import java.util.Map;

/**
 * The textures the overlays of one map engine draw with, by texture id.
 */
public class GLOverlayBundle<E> {

    /** The overlay items a tap hit. */
    public static class GLAmapFocusHits {
    }

    private final Map<Integer, GLOverlayTexture> mTextures = new HashMap<Integer, GLOverlayTexture>();

    public GLOverlayBundle(int engineID, GLMapView mapView) {
    }

    /** Drops every overlay; clear also drops their items. Nothing is drawn, so no overlay is kept. */
    public void removeAll(boolean clear) {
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
