package unnamed;

/**
 * How the app starts.
 */
public final class LaunchConfig {

    private LaunchConfig() {
    }

    /**
     * Whether the start-up check page runs before the engine starts: on every start. It searches
     * the map data storage on a first start and confirms it on later ones, and it runs the
     * activation check before the engine may start.
     */
    public static boolean shouldShowLaunchProcess() {
        return true;
    }
}
