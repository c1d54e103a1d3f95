package unnamed;

/**
 * A map container that is set up in steps: init() binds it to the map engine once, the surface
 * callbacks follow the map surface, onMapRefresh redraws the map with its current style.
 */
public interface MapInitializable {
    void init();

    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onSurfaceDestroy();

    void onMapRefresh();
}
