package unnamed;

/**
 * What the cruise views (scale bar, congestion and camera views) read of the map while the car
 * cruises: whether the map is ready, its zoom level, and the offset and ratio of the scale bar.
 */
public interface CruiseInfoProvider {

    boolean isReady();

    int getZoomLevel();

    /** Levels added to the zoom level for the scale bar's distance. */
    float getScaleOffset();

    /** The factor of the scale bar's distance. */
    float getScaleRatio();
}
