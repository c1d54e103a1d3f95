package unnamed;

/**
 * Told about a map container: the map is initialised, the surface changed size, the night mode
 * changed. Each listener overrides the calls it cares for.
 */
public interface MapContainerListener {
    default void onMapInitialized() {
    }

    default void onSurfaceSizeChanged(int width, int height) {
    }

    default void processNightMode(boolean on) {
    }
}
