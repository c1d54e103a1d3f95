package unnamed;

/**
 * Debug aids of the main map (the container asks for it while it builds its test text view,
 * which stays hidden).
 */
public final class MapDebugHelper {
    private static final MapDebugHelper INSTANCE = new MapDebugHelper();

    private MapDebugHelper() {
    }

    public static MapDebugHelper getInstance() {
        return INSTANCE;
    }
}
