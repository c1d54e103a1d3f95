package unnamed;

/**
 * The map and UI layers have separate create, destroy and size callbacks.
 */
public interface MapViewListener {
    void onMapCreated();

    void onMapDestroyed();

    void onMapRedrawNeeded();

    void onMapSizeChanged(int i, int i2);

    void onUICreated();

    void onUIDestroyed();

    void onUISizeChanged(int i, int i2);
}
