package unnamed;

/**
 * Search state shared by the search pages: the city that offline searches run in, as picked in
 * the city picker; null until one is picked.
 */
public final class MapOverlayManager {
    private static final MapOverlayManager INSTANCE = new MapOverlayManager();

    public volatile OfflineAddressInfo curSearchCity;

    private MapOverlayManager() {
    }

    public static MapOverlayManager getInstance() {
        return INSTANCE;
    }
}
