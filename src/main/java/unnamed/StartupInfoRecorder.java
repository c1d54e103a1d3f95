package unnamed;

import android.content.Context;

import com.autonavi.core.utils.Logger;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Notes about the current start of the app (start times, engine versions), kept for the process
 * and in the "startup_info" preferences for a later look.
 */
public final class StartupInfoRecorder {
    private static final String PREFS = "startup_info";
    private static final Map<String, String> INFO = Collections.synchronizedMap(new LinkedHashMap<String, String>());

    private StartupInfoRecorder() {
    }

    public static void record(String key, String value) {
        INFO.put(key, value);
        Logger.logDebug("StartupInfoRecorder", "{?} = {?}", key, value);
        Context context = AppContextHolder2.application;
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
        }
    }

    /** The value recorded under the key in this process; null when there is none. */
    public static String get(String key) {
        return INFO.get(key);
    }
}
