package unnamed;

/**
 * Told first of a UI surface's life: created, changed to a size, destroyed.
 */
public interface SurfaceViewListener {

    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onSurfaceDestroyed();
}
