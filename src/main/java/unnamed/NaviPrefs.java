package unnamed;

import com.autonavi.map.util.MapSharePreference;

/**
 * The navigation's settings, read from the app's shared preferences by key (e.g. "traffic").
 */
public class NaviPrefs {
    public static boolean getBoolean(String key, boolean defaultValue) {
        return new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences)
                .sharedPrefs().getBoolean(key, defaultValue);
    }
}
