package unnamed;

/**
 * Passes the memory pressure the system reports to the native side: a trim level at or above the
 * threshold given to {@link #init(int)} (99 stands for onLowMemory) makes the main screen release
 * what it can ({@link AutoEventDispatcher#onLowMemory()}).
 */
public final class MemoryLevelHandler {

    private static final String TAG = "MemoryLevelHandler";

    /** Until init, every report counts. */
    private static volatile int threshold = 0;

    private MemoryLevelHandler() {
    }

    public static void init(int minLevel) {
        threshold = minLevel;
        Logger2.log(TAG, "init threshold:{?}", Integer.valueOf(minLevel));
    }

    public static void onTrimMemory(int level) {
        Logger2.log(TAG, "onTrimMemory level:{?} threshold:{?}", Integer.valueOf(level), Integer.valueOf(threshold));
        if (level >= threshold) {
            AutoEventDispatcher.getInstance().onLowMemory();
        }
    }
}
