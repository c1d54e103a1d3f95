package unnamed;

import com.autonavi.minimap.net.manager.task.CarRouteTask;

/**
 * Converts route preferences between their forms: the method string ("2" avoid jams, "4" avoid
 * tolls, "8" avoid highways, "16" prefer highways, joined by "|", "1" for none), the numeric style
 * of the outside protocols, and single flags. The conversions themselves are CarRouteTask's.
 */
public final class RouteMethodCodec {

    private RouteMethodCodec() {
    }

    /** The method string of the four preferences. */
    public static String encode(boolean avoidJam, boolean avoidCharge, boolean avoidHighway, boolean highwayFirst) {
        return CarRouteTask.getRouteMethodBySelection(avoidJam, avoidCharge, avoidHighway, highwayFirst);
    }

    public static String encodePrefer(boolean avoidJam, boolean avoidCharge, boolean avoidHighway, boolean usingHighway) {
        return encode(avoidJam, avoidCharge, avoidHighway, usingHighway);
    }

    /** The method string of a numeric style (the "m" value of a route request). */
    public static String decode(int style) {
        return CarRouteTask.getCarMethodByStyle(style);
    }

    /**
     * Whether the preference with the index is set in the mode, one bit per preference: 0 avoid
     * jams, 1 avoid tolls, 2 avoid highways, 3 prefer highways.
     */
    public static boolean hasFlag(int mode, int index) {
        return (mode & (1 << index)) != 0;
    }

    /** The navigation type of a method string (see CarRouteTask.getNaviType). */
    public static int getNaviType(String method) {
        return CarRouteTask.getNaviType(method);
    }

    /** The route strategy (navigation type) of a method string. */
    public static int getStrategy(String method) {
        return getNaviType(method);
    }

    /** The preference flags of a method string: bit 0 avoid jams, 1 avoid tolls, 2 avoid highways, 3 prefer highways. */
    public static int getFlags(String method) {
        int flags = 0;
        if (method == null) {
            return flags;
        }
        for (String part : method.split("\\|")) {
            if ("2".equals(part)) {
                flags |= 1;
            } else if ("4".equals(part)) {
                flags |= 1 << 1;
            } else if ("8".equals(part)) {
                flags |= 1 << 2;
            } else if ("16".equals(part)) {
                flags |= 1 << 3;
            }
        }
        return flags;
    }

    /**
     * The first value of a method string for a search along the route: the route strategy
     * (navigation type) the route was planned with.
     */
    public static int decodeStartFlag(String method) {
        return getStrategy(method);
    }

    /**
     * The second value of a method string for a search along the route: its preference flags
     * (see getFlags).
     */
    public static int decodeEndFlag(String method) {
        return getFlags(method);
    }
}
