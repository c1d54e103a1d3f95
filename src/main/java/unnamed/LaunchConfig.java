package unnamed;

/**
 * How the app starts.
 */
public final class LaunchConfig {

    private LaunchConfig() {
    }

    /**
     * Whether the start-up check of the map data storage is shown before the engine starts: when
     * the saved storage cannot be used, is short of room, or data of an older version is left.
     */
    public static boolean shouldShowLaunchProcess() {
        return !MapDataManager.isMapDataPathValid() || MapDataManager.isSpaceLow()
                || MapDataManager.isUpdateAppFromOldVersion();
    }
}
