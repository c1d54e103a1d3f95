package unnamed;

/**
 * Logs the widget's route actions: going home, going to the company, and in which state (0 map,
 * 1 cruise, 2 navigation) the main map was opened.
 */
public final class RouteStatsRecorder {
    private static final String TAG = "AutoWidgetStats";

    private RouteStatsRecorder() {
    }

    public static void recordGoHome() {
        Logger2.debug(TAG, "widget go home");
    }

    public static void recordGoCompany() {
        Logger2.debug(TAG, "widget go company");
    }

    public static void recordMainMapState(int state) {
        Logger2.debug(TAG, "widget open main map, state = {?}", state);
    }
}
