package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.autonavi.common.CC;
import com.autonavi.map.route.RouteUtil;
import com.autonavi.map.util.MapSharePreference;

/**
 * The navigation settings: the route avoid code (kept with the route choice of RouteUtil), the
 * broadcast style, the music mode while speaking, the day/night mode, the gas-station preference
 * and named switches such as "PreviewMode" and "AutoScale".
 */
public final class NavigationConfig {

    private static final String PREFS_NAME = "navigation_config";
    private static final String KEY_PLAY_STYLE = "PlayStyle";
    private static final String KEY_GAS_STATION_PREFERENCE = "GasStationPreference";

    /** Broadcast styles: 1 simple, 2 detailed. */
    public static final int PLAY_STYLE_SIMPLE = 1;
    public static final int PLAY_STYLE_DETAIL = 2;

    private NavigationConfig() {
    }

    private static SharedPreferences prefs() {
        return CC.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static MapSharePreference mapPrefs() {
        return new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
    }

    /** The route avoid code ("2|4|..."), the route choice the next route is planned with. */
    public static String getAvoidCode() {
        return RouteUtil.getLastRoutingChoice();
    }

    public static void setAvoidCode(String code) {
        RouteUtil.putLastRoutingChoice(code);
    }

    public static int getPlayStyle() {
        return prefs().getInt(KEY_PLAY_STYLE, PLAY_STYLE_DETAIL);
    }

    public static void setPlayStyle(int style) {
        prefs().edit().putInt(KEY_PLAY_STYLE, style).apply();
    }

    /** The broadcast mode: the play style (1 simple, 2 detailed). */
    public static int getBroadcastMode() {
        return getPlayStyle();
    }

    /** What music does while the voice speaks: 1 keeps playing, 2 pauses, 3 is lowered. */
    public static int getMusicMode() {
        return mapPrefs().getIntValue(MapSharePreference.SharePreferenceKeyEnum.mixType, 3);
    }

    public static void setMusicMode(int mode) {
        mapPrefs().putIntValue(MapSharePreference.SharePreferenceKeyEnum.mixType, mode);
    }

    /** The day/night policy: 16 auto, 17 day, 18 night. */
    public static int getDayNightMode() {
        return mapPrefs().getIntValue(MapSharePreference.SharePreferenceKeyEnum.nightModePolicy, 16);
    }

    public static void setDayNightMode(int mode) {
        mapPrefs().putIntValue(MapSharePreference.SharePreferenceKeyEnum.nightModePolicy, mode);
    }

    /** The preferred gas-station brand (-1 none). */
    public static int getGasStationPreference() {
        return prefs().getInt(KEY_GAS_STATION_PREFERENCE, -1);
    }

    /** Stores the preferred gas-station brand: 1 PetroChina, 2 Sinopec, 3 both, -1 none. */
    public static void setGasStationPreference(int preference) {
        prefs().edit().putInt(KEY_GAS_STATION_PREFERENCE, preference).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
