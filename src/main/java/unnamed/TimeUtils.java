package unnamed;

/**
 * Time helpers for location fixes.
 */
public abstract class TimeUtils {

    /** The millisecond part (0 to 999) of a time in milliseconds since the epoch. */
    public static int getMillisecond(long timeMillis) {
        return (int) (timeMillis % 1000L);
    }
}
