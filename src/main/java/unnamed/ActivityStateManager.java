package unnamed;

/**
 * State of the map activity in this process: 1 while no activity holds the native resources (the
 * start value, so the first create may go on), 0 once an activity has taken them. Also whether
 * the process was preloaded before any activity came up, and whether the start cover shows.
 */
public final class ActivityStateManager {
    public static final long STATE_ACTIVE = 0L;
    public static final long STATE_RELEASED = 1L;

    private static volatile long activityState = STATE_RELEASED;
    private static volatile boolean preloaded;
    private static volatile boolean showingCover;

    private ActivityStateManager() {
    }

    public static long getActivityState() {
        return activityState;
    }

    public static void setActivityState(long state) {
        activityState = state;
    }

    public static boolean isPreloaded() {
        return preloaded;
    }

    public static void setPreloaded(boolean value) {
        preloaded = value;
    }

    public static boolean isShowingCover() {
        return showingCover;
    }

    public static void setShowingCover(boolean showing) {
        showingCover = showing;
    }
}
