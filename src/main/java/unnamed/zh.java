package unnamed;

import android.util.Log;

/**
 * Log of the network monitor: a(message) writes a line, a(key, value) a key/value pair.
 */
public final class zh {
    private static final String TAG = "NetworkMonitor";

    private zh() {
    }

    public static void a(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void a(String key, int value) {
        Log.i(TAG, key + "=" + value);
    }
}
