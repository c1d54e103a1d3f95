package unnamed;

/**
 * Loads the user's own map data (the favourites of the synced account) into the map selection,
 * at start and again after a login.
 */
public final class MapDataInitializer {
    private static final String TAG = "MapDataInitializer";

    private MapDataInitializer() {
    }

    /** Loads the favourites of the account that FavoriteSyncHelper names. */
    public static void init(ServiceRegistry registry) {
        MapSelectionManager manager = MapSelectionManager.getInstance();
        manager.setUid(FavoriteSyncHelper.getUid());
        manager.initSyncManager();
    }

    /** After a login of the kind loginType: the new account's data is loaded. */
    public static void initialize(ServiceRegistry registry, int loginType) {
        Logger2.log(TAG, "map data for login type {?}", loginType);
        init(registry);
    }
}
