package unnamed;

import android.view.Surface;

/**
 * The native map's side of the map surface (the app's map view adapter): told of the surface's
 * size and state and of each surface step, and handed the callback of the map surface view.
 */
public interface SurfaceListener {

    void onSizeChanged(int width, int height);

    /** 1 created, 2 changed, 3 destroyed. */
    void onStateChanged(int state);

    /** The surface was created: the native map starts drawing on it. */
    void onSurfaceUpdated(Surface surface);

    void onSurfaceChanged(Surface surface, int width, int height);

    /** The surface is going away: the native map stops drawing on it. */
    void onSurfaceAttached(Surface surface);

    /** The surface needs a redraw. */
    void onSurfaceDetached(Surface surface);

    /** The callback the map surface view hands its surface steps to. */
    void onConfigChanged(SurfaceCallback surfaceCallback);

    /** Asks the native map to redraw the surface. */
    default void notifyRedrawNeeded(Surface surface) {
        onSurfaceDetached(surface);
    }

    /** Sets the callback of the map surface view (null: none). */
    default void setSurfaceCallback(SurfaceCallback surfaceCallback) {
        onConfigChanged(surfaceCallback);
    }
}
