package unnamed;

/**
 * Log of the offline data pages and their data managers ({?} placeholders), written through
 * Logger2 under the tag "AutoOffline".
 */
public final class AutoOfflineLog {
    private static final String TAG = "AutoOffline";

    private AutoOfflineLog() {
    }

    public static void log(String message, Object... args) {
        Logger2.log(TAG, message, args);
    }

    public static void debug(String message, Object... args) {
        Logger2.debug(TAG, message, args);
    }
}
