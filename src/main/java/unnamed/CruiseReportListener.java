package unnamed;

/**
 * Told when the cruise broadcasts are switched on (true) or off. The user module calls
 * onStateChanged, which forwards to onReportStateChanged, so a listener overrides either.
 */
public interface CruiseReportListener {
    default void onStateChanged(boolean on) {
        onReportStateChanged(on);
    }

    default void onReportStateChanged(boolean on) {
    }
}
