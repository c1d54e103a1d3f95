package com.autonavi.gbl.map;

/**
 * The life of the surface the map is drawn on. The map views take it per render device (with the
 * device type) or for their one surface; each listener overrides the hooks it uses.
 */
public interface GMapSurfaceListener {
    default void onSurfaceCreated(int deviceType) {
    }

    default void onSurfaceChanged(int deviceType, int width, int height) {
    }

    default void onSurfaceDestroy(int deviceType) {
    }

    default void onSurfaceCreated() {
    }

    default void onSurfaceChanged(int width, int height) {
    }

    default void onSurfaceDestroy() {
    }

    /** A touch made the cruise map leave its follow-the-car view. */
    default void onTouchCauseCruiseFreeView() {
    }
}
