package unnamed;

import android.content.SharedPreferences;

import com.autonavi.map.util.MapSharePreference;

/**
 * The navigation page's settings: the map mode while navigating (car head up or north up, 2D or
 * 3D), the route method (the switches of the route preference), online-first planning and the
 * flags stored by name ("NaviMapMode", "3Dperspective", "ParkingRecommend" ...).
 */
public final class NaviSettings {
    /** Car head up (true) or north up (false). */
    public static final String KEY_NAVI_MAP_MODE = "NaviMapMode";
    /** 3D perspective while the car is head up. */
    public static final String KEY_3D_PERSPECTIVE = "3Dperspective";
    public static final String KEY_EAGLE_EYE = "EagleEyeMode";
    public static final String KEY_ONLINE_PREFER = "OnlinePrefer";
    public static final String KEY_AUTO_LEVEL = "AutoLevel";

    private NaviSettings() {
    }

    private static SharedPreferences prefs() {
        return new MapSharePreference(MapSharePreference.SharePreferenceName.user_route_method_info).sharedPrefs();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean isCarHeadUp() {
        return getBoolean(KEY_NAVI_MAP_MODE, true);
    }

    public static boolean is3DPerspective() {
        return getBoolean(KEY_3D_PERSPECTIVE, true);
    }

    /** Same as is3DPerspective. */
    public static boolean is3dMode() {
        return is3DPerspective();
    }

    public static boolean isEagleEyeMode() {
        return getBoolean(KEY_EAGLE_EYE, false);
    }

    /** Whether routes are planned online first (offline only when that fails). */
    public static boolean isOnlinePrefer() {
        return getBoolean(KEY_ONLINE_PREFER, true);
    }

    /** Whether the map zooms by itself before maneuvers. */
    public static boolean isAutoLevelEnabled() {
        return getBoolean(KEY_AUTO_LEVEL, true);
    }

    /** The route method: the preference switches ("2" avoid jams, "4" avoid tolls ...). */
    public static String getSwitches() {
        String method = PlateLimitManager.getRouteMethod();
        return method != null ? method : "";
    }

    public static void setSwitches(String switches) {
        PlateLimitManager.setRouteMethod(switches);
    }

    /** Same as getSwitches. */
    public static String getRoutePreference() {
        return getSwitches();
    }

    public static void setRoutePreference(String preference) {
        setSwitches(preference);
    }

    /** Same as getSwitches. */
    public static String getRoutePrefer() {
        return getSwitches();
    }

    public static void setRoutePrefer(String prefer) {
        setSwitches(prefer);
    }
}
