package unnamed;

/**
 * Told when the map view's surface is created, changed or destroyed.
 */
public interface SurfaceLifecycleListener {
    void onSurfaceCreated();

    void onSurfaceChanged();

    void onSurfaceDestroyed();
}
