package unnamed;

import com.autonavi.common.model.POI;
import com.autonavi.map.route.RouteUtil;

/**
 * The car's plate number, whether routes avoid the areas the plate may not drive in, and the
 * route method (preference flags "2|4|8|16", see CarRouteTask) that route requests use. The
 * values are kept by RouteUtil; the names below are the ones the route and settings pages use
 * for them.
 */
public final class PlateLimitManager {

    private PlateLimitManager() {
    }

    /** The plate number, "" when none is set. */
    public static String getPlateNumber() {
        return RouteUtil.getCarPlateNumber();
    }

    public static String getCarPlate() {
        return getPlateNumber();
    }

    public static String getPlate() {
        return getPlateNumber();
    }

    public static void setPlate(String plate) {
        RouteUtil.putCarPlateNumber(plate);
    }

    /** Whether routes avoid the plate's restricted areas. */
    public static boolean isAvoidLimitEnabled() {
        return RouteUtil.isAvoidLimitedPath();
    }

    public static boolean isPlateLimit() {
        return isAvoidLimitEnabled();
    }

    public static boolean isPlateLimitEnabled() {
        return isAvoidLimitEnabled();
    }

    public static boolean isLimited() {
        return isAvoidLimitEnabled();
    }

    public static void setAvoidLimit(boolean avoid) {
        RouteUtil.setAvoidLimitedPath(avoid);
    }

    public static void setPlateLimit(boolean avoid) {
        setAvoidLimit(avoid);
    }

    public static void setLimited(boolean avoid) {
        setAvoidLimit(avoid);
    }

    /** The route method last set, "" when none was set. */
    public static String getRouteMethod() {
        return RouteUtil.getLastRoutingChoice();
    }

    public static String getRoutePolicy() {
        return getRouteMethod();
    }

    public static void setRouteMethod(String method) {
        RouteUtil.putLastRoutingChoice(method);
    }

    public static void setRoutePreference(String method) {
        setRouteMethod(method);
    }

    /** Makes the method the one the next route request uses. */
    public static void apply(String method) {
        setRouteMethod(method);
    }

    public static boolean isSamePoi(POI a, POI b) {
        return RouteUtil.isSamePoi(a, b);
    }
}
