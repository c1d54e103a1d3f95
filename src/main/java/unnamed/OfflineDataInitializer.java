package unnamed;

/**
 * Runs the offline data initialisation's end: sets {@link DataInitManager}'s state and tells the
 * waiting callbacks (pages that need the data) with the state as result.
 */
public final class OfflineDataInitializer extends TaskCallbackHost {
    private static final OfflineDataInitializer INSTANCE = new OfflineDataInitializer();

    private OfflineDataInitializer() {
    }

    public static OfflineDataInitializer getInstance() {
        return INSTANCE;
    }

    /** The initialisation started. */
    public void onInitStarted() {
        DataInitManager.getInstance().state = DataInitManager.STATE_RUNNING;
    }

    /** The initialisation ended; ok tells whether the data is ready. */
    public void onInitFinished(boolean ok) {
        int state = ok ? DataInitManager.STATE_DONE : DataInitManager.STATE_FAILED;
        DataInitManager.getInstance().state = state;
        Logger.debug("udisk", "offline data init finished:{?}", state);
        notifyFinished(state);
    }
}
