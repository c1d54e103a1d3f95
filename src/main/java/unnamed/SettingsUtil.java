package unnamed;

import com.autonavi.map.util.MapSharePreference;

/**
 * The user's settings, read from the app's shared preferences by key (e.g. "AutoScale").
 */
public final class SettingsUtil {

    private SettingsUtil() {
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences)
                .sharedPrefs().getBoolean(key, defaultValue);
    }
}
