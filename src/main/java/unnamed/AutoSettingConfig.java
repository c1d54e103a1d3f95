package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.autonavi.common.CC;
import com.autonavi.map.route.RouteUtil;
import com.sydedex.minimap.map.gmap.GLMapView.MapViewAutoStyle;

/**
 * The settings page's stored choices: named switches and numbers ("3Dperspective", "NaviMapMode",
 * "ReportMode", "OilSearchMode"...), kept with the navigation settings, the day/night policy, the
 * route choice and the map colour style.
 */
public final class AutoSettingConfig {
    private static final String KEY_MAP_STYLE = "MapStyle";

    private AutoSettingConfig() {
    }

    private static SharedPreferences prefs() {
        return CC.getApplication().getSharedPreferences("navigation_config", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return NavigationConfig.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        NavigationConfig.putBoolean(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /** The day/night policy: 16 auto, 17 day, 18 night. */
    public static int getDayNightMode() {
        return NavigationConfig.getDayNightMode();
    }

    public static void setDayNightMode(int mode) {
        NavigationConfig.setDayNightMode(mode);
    }

    /** Stores the route choice ("2|4|..." codes) the next route is planned with. */
    public static void setRouteMethod(String method) {
        RouteUtil.putLastRoutingChoice(method);
    }

    /** Avoiding congestion needs online navigation ("navi_config_online" of Trip_Config). */
    public static boolean isAvoidJamAvailable() {
        return CC.getApplication().getSharedPreferences("Trip_Config", Context.MODE_PRIVATE).getBoolean("navi_config_online", true);
    }

    /** Stores the colour style by its lower-case enum name. */
    public static void setMapStyle(String style) {
        prefs().edit().putString(KEY_MAP_STYLE, style).apply();
    }

    /** The style of the lower-case enum name; DEFAULT for an unknown or empty name. */
    public static MapViewAutoStyle getMapStyle(String style) {
        if (style != null) {
            for (MapViewAutoStyle value : MapViewAutoStyle.values()) {
                if (value.toString().toLowerCase().equals(style)) {
                    return value;
                }
            }
        }
        return MapViewAutoStyle.DEFAULT;
    }
}
