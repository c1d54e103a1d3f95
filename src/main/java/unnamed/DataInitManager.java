package unnamed;

/**
 * State of the offline data initialisation that the data pages wait for:
 * {@link #STATE_DONE} once the data is ready, {@link #STATE_FAILED} when it could not be set up.
 */
public final class DataInitManager {
    public static final int STATE_NONE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_DONE = 4;
    public static final int STATE_FAILED = 5;

    private static final DataInitManager INSTANCE = new DataInitManager();

    public volatile int state = STATE_NONE;

    private DataInitManager() {
    }

    public static DataInitManager getInstance() {
        return INSTANCE;
    }
}
