package com.autonavi.common.utils;

import unnamed.ClickThrottle;

/** App-wide guard against repeated taps, see {@link ClickThrottle}. */
public final class ClickUtil {
    /** Interval of isFastDoubleClick() without an argument. */
    public static final long DEFAULT_INTERVAL = 500L;

    private ClickUtil() {
    }

    public static boolean isFastDoubleClick() {
        return ClickThrottle.isFastClick(DEFAULT_INTERVAL);
    }

    public static boolean isFastDoubleClick(long intervalMillis) {
        return ClickThrottle.isFastClick(intervalMillis);
    }
}
