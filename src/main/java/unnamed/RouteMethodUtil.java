package unnamed;

import android.text.TextUtils;

/**
 * The route preference (method string, e.g. "2|4") of the route requests: the one the user set,
 * or the given default when none is set.
 */
public final class RouteMethodUtil {

    private RouteMethodUtil() {
    }

    /** The user's route preference; defaultMethod when none is saved. */
    public static String getRouteMethod(String defaultMethod) {
        String method = NaviSettings.getRoutePreference();
        return TextUtils.isEmpty(method) ? defaultMethod : method;
    }

    /** The method string of a request made with the given preference ("" or null: the default "0"). */
    public static String fromMethodString(String method) {
        return TextUtils.isEmpty(method) ? "0" : method;
    }
}
