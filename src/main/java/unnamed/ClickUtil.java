package unnamed;

/** Tap guard of {@link ClickThrottle} under the names its callers use. */
public final class ClickUtil {
    /** Interval of isFastDoubleClick() without an argument. */
    public static final long DEFAULT_INTERVAL = 500L;

    private ClickUtil() {
    }

    public static boolean isFastClick(long intervalMillis) {
        return ClickThrottle.isFastClick(intervalMillis);
    }

    public static boolean isFastDoubleClick(long intervalMillis) {
        return ClickThrottle.isFastClick(intervalMillis);
    }

    public static boolean isFastDoubleClick() {
        return ClickThrottle.isFastClick(DEFAULT_INTERVAL);
    }
}
