package unnamed;

/**
 * Route state kept between pages: the route method before the route settings were last saved,
 * and the route whose plate restriction is still to be applied.
 */
public final class RoutePendingState {

    /** The route method (avoid code) in force before the route settings page last saved. */
    public static String lastRouteMethod;

    /** The id of the route waiting for its plate restriction, or null. */
    public static String pendingRouteId;

    private RoutePendingState() {
    }
}
