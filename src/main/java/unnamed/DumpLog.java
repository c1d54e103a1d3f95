package unnamed;

import android.util.Log;

/**
 * Log of the dump/crypto helpers.
 */
public class DumpLog {
    private static final String TAG = "DumpLog";

    public static void logVerbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
