package unnamed;

/**
 * Process-wide flags of the start-up permission flow: whether the permission request still has to
 * be shown (until it has been handled once), and whether a relaunch of the map activity is
 * pending, in which case the next start only finishes itself.
 */
public final class PermissionFlag {
    private static volatile boolean needShowPermission = true;
    private static volatile boolean relaunchPending;

    private PermissionFlag() {
    }

    public static boolean isNeedShowPermission() {
        return needShowPermission;
    }

    public static void setNeedShowPermission(boolean need) {
        needShowPermission = need;
    }

    public static boolean isRelaunchPending() {
        return relaunchPending;
    }

    public static void setRelaunchPending(boolean pending) {
        relaunchPending = pending;
    }
}
