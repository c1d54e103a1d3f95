package unnamed;

import com.autonavi.core.utils.Logger;

/**
 * Hands the start and end of a trip to the last-kilometre service once the trip nears its end (or
 * once a route is chosen). The latest report is kept for the adapter that serves the head unit.
 */
public final class LastOneKmReporter {
    private static final String TAG = "LastOneKmReporter";
    private static volatile LastOneKmInfo.Request lastRequest;

    private LastOneKmReporter() {
    }

    public static void report(LastOneKmInfo.Request request) {
        lastRequest = request;
        Logger.d(TAG, "report {?}", request);
    }

    public static void report(LastOneKmInfo.Builder builder) {
        report(builder.build());
    }

    /** The last reported trip, or null when none was reported. */
    public static LastOneKmInfo.Request getLastRequest() {
        return lastRequest;
    }
}
