package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What is needed to continue an interrupted navigation after a restart (destination, via points,
 * times), kept in the app's preferences under the keys the guidance page writes.
 */
public final class ContinueNaviStore {
    public static final String PREF_NAME = "continue_navi";

    private ContinueNaviStore() {
    }

    private static SharedPreferences prefs() {
        Context context = AppContextHolder2.application;
        return context != null ? context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE) : null;
    }

    public static void put(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public static String get(String key) {
        SharedPreferences prefs = prefs();
        return prefs != null ? prefs.getString(key, null) : null;
    }

    /** True when an interrupted navigation can be continued. */
    public static boolean hasPending() {
        return get("continue_navi_sp_end_poi") != null;
    }

    /** The navigation ended normally: nothing to continue. */
    public static void clear() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
    }
}
