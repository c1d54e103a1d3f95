package unnamed;

import android.util.Log;

/** Info log of the self-update code. */
public final class MsgLogger {
    private MsgLogger() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
