package unnamed;

import android.util.Log;

/**
 * Log of the account requests (tag "RequestLogger").
 */
public final class RequestLogger {
    private static final String TAG = "RequestLogger";

    private RequestLogger() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
