package unnamed;

import android.util.Log;

/**
 * Log of the network monitor: log(message) writes a line, log(key, value) a key/value pair.
 */
public final class NetworkMonitorLog {
    private static final String TAG = "NetworkMonitor";

    private NetworkMonitorLog() {
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void log(String key, int value) {
        Log.i(TAG, key + "=" + value);
    }
}
