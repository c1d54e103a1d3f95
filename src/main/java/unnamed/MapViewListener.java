/*
 * Declares callbacks for creation, destruction, redraw and size changes of a map surface and of a
 * UI surface.
 */
package unnamed;

public interface MapViewListener {
    void onMapCreated();

    void onMapDestroyed();

    void onMapRedrawNeeded();

    void onMapSizeChanged(int width, int height);

    void onUICreated();

    void onUIDestroyed();

    void onUISizeChanged(int width, int height);
}
