package unnamed;

/**
 * State of the map screen that other parts (the widget reverser) consult: whether the main map
 * activity has been started in this process. The map activity sets it when it starts.
 */
public final class MapStateManager {
    private static final MapStateManager INSTANCE = new MapStateManager();

    public volatile boolean mainMapActivityStarted;

    public static MapStateManager getInstance() {
        return INSTANCE;
    }

    public void setMainMapActivityStarted(boolean started) {
        this.mainMapActivityStarted = started;
    }

    /** A page that follows the state of the map it shows (see ListenerRegistry). */
    public interface MapStateListener {
        void onMapSizeChanged(int width, int height);
    }
}
