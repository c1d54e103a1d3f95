package unnamed;

/**
 * The state of the main map page (the map's default page): whether it is in front, paused or
 * gone. The page reports its onResume, onPause and onDestroy here; others ask {@link #isResumed()}.
 */
public final class MapDefaultLifecycle {
    private static volatile boolean resumed;

    private MapDefaultLifecycle() {
    }

    public static void onResume() {
        setResumed(true, "resumed");
    }

    public static void onPause() {
        setResumed(false, "paused");
    }

    public static void onDestroy() {
        setResumed(false, "destroyed");
    }

    /** True while the main map page is in front. */
    public static boolean isResumed() {
        return resumed;
    }

    private static void setResumed(boolean isResumed, String state) {
        resumed = isResumed;
        Logger2.log("MapDefaultLifecycle state = {?}", new Object[]{state});
    }
}
