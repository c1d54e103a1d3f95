package unnamed;

/**
 * The account whose favorites are synced: the uid set at login (empty while nobody is signed in).
 */
public final class FavoriteSyncHelper {
    private static volatile String uid = "";

    private FavoriteSyncHelper() {
    }

    public static void setUid(String newUid) {
        uid = newUid == null ? "" : newUid;
    }

    public static String getUid() {
        return uid;
    }

    /** Readies the favourites of the synced account before they are read: loads them once. */
    public static void prepare() {
        MapSelectionManager.init();
    }
}
