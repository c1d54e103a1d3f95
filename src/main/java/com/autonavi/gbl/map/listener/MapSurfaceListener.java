package com.autonavi.gbl.map.listener;

/**
 * The map surface's life: created, resized, destroyed, and its first frames drawn.
 */
public interface MapSurfaceListener {
    void onSurfaceCreated(int engineID);

    void onSurfaceChanged(int engineID, int width, int height);

    void onSurfaceDestroy(int engineID);

    void onDrawFrameFirst(int engineID);

    void onDrawSurfaceViewFirst(int engineID);
}
