package unnamed;

import com.autonavi.common.model.POI;

/**
 * Settings of the guidance that other parts of the app set before or during navigation: the
 * traffic (TMC) parameters handed to the guide engine, and a message waiting to be shown once an
 * offline route arrives.
 */
public final class NaviParams {
    /** POI type codes of parking places start with this. */
    public static final String PARKING_TYPE_PREFIX = "1509";

    private static String tmcParam = "";
    private static boolean tmcCacheEnabled = true;
    /** Shown with the next offline route, then cleared; null when there is none. */
    public static String pendingMessage;

    private NaviParams() {
    }

    public static String getTmcParam() {
        return tmcParam;
    }

    public static void setTmcParam(String param) {
        tmcParam = param != null ? param : "";
    }

    public static boolean isTmcCacheEnabled() {
        return tmcCacheEnabled;
    }

    public static void setTmcCacheEnabled(boolean enabled) {
        tmcCacheEnabled = enabled;
    }

    /** True when parking near {@code end} is worth offering: it is known and not itself a parking place. */
    public static boolean supportsParking(POI end) {
        if (end == null) {
            return false;
        }
        String type = end.getType();
        return type == null || !type.startsWith(PARKING_TYPE_PREFIX);
    }
}
