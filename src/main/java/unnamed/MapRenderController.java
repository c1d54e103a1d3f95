package unnamed;

/**
 * Told by the map surface view (on the thread of ThreadUtils.post) when the engine reports its
 * surface created, changed or destroyed.
 */
public interface MapRenderController {
    void onSurfaceCreated();

    void onSurfaceChanged();

    void onSurfaceDestroyed();
}
