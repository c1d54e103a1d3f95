package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The log level of the navigation engine's log, kept in the app's preferences ("auto_log_config",
 * key "log_level", 0 when unset). init reads it again after the engine starts.
 */
public final class LogConfig {
    private static final String PREFS = "auto_log_config";
    private static final String KEY = "log_level";
    private static volatile int logLevel;

    private LogConfig() {
    }

    private static SharedPreferences prefs() {
        Context c = AppContextHolder.getContext();
        return c == null ? null : c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void init() {
        SharedPreferences p = prefs();
        if (p != null) {
            logLevel = p.getInt(KEY, 0);
        }
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putInt(KEY, level).apply();
        }
    }
}
