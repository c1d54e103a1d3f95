package unnamed;

import android.util.Log;

/**
 * Debug logger of the link and network helpers; "{?}" templates as in {@link Logger2}, whose
 * output it shares.
 */
public class DebugLog {

    private static final String DEFAULT_TAG = "DebugLog";

    public static void log(String message, Object... args) {
        Logger2.print(Log.DEBUG, DEFAULT_TAG, message, args);
    }

    public static void d(String tag, String message, Object... args) {
        Logger2.print(Log.DEBUG, tag, message, args);
    }

    public static void e(String tag, String message, Object... args) {
        Logger2.print(Log.ERROR, tag, message, args);
    }
}
