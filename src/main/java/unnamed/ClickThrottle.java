package unnamed;

import android.os.SystemClock;

/**
 * App-wide guard against repeated taps: a click that comes less than the given interval after the
 * last accepted one counts as too fast and is not recorded; pause(ms) makes every click too fast
 * for that long.
 */
public final class ClickThrottle {
    private static long lastClickTime = Long.MIN_VALUE / 2;
    private static long blockedUntil = Long.MIN_VALUE / 2;

    private ClickThrottle() {
    }

    /** True when this click follows the last accepted one within intervalMillis. */
    public static synchronized boolean isFastClick(long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        if (now < blockedUntil) {
            return true;
        }
        long delta = now - lastClickTime;
        if (delta > 0 && delta < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean check(long intervalMillis) {
        return isFastClick(intervalMillis);
    }

    public static boolean isTooFast(long intervalMillis) {
        return isFastClick(intervalMillis);
    }

    /** Treats every click in the next durationMillis as too fast. */
    public static synchronized void pause(long durationMillis) {
        blockedUntil = SystemClock.elapsedRealtime() + durationMillis;
    }
}
