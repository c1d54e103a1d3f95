package unnamed;

import android.os.SystemClock;

/**
 * The running guidance session: started when the guidance page is first created, it records when
 * the drive began, so durations of the drive can be measured, and counts the guided trips
 * (KEY_TRIP_COUNT, shown in the setting panel of the guidance).
 */
public final class DriveSession {
    public static final String KEY_TRIP_COUNT = "navi_trip_count";
    private static volatile long startTime;
    private static volatile boolean started;

    private DriveSession() {
    }

    public static void start() {
        startTime = SystemClock.elapsedRealtime();
        started = true;
        NaviSettings.putInt(KEY_TRIP_COUNT, NaviSettings.getInt(KEY_TRIP_COUNT, 0) + 1);
    }

    public static void stop() {
        started = false;
    }

    public static boolean isStarted() {
        return started;
    }

    /** Milliseconds since start, 0 when no session runs. */
    public static long getDuration() {
        return started ? SystemClock.elapsedRealtime() - startTime : 0L;
    }
}
