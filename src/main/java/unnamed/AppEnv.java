package unnamed;

import com.autonavi.service.module.adapter.internal.util.AdapterStorageUtil;

import java.io.File;

/**
 * The app's storage environment: the storage root its data is on, the app folder on it and the
 * data folder below. sync reads the storage root again after it was chosen anew.
 */
public final class AppEnv {

    private static volatile String storagePath;

    private AppEnv() {
    }

    /**
     * Reads the storage root again (MapDataManager's choice, or the app's storage root).
     */
    public static synchronized void sync() {
        String saved = MapDataManager.getSavedPath();
        storagePath = saved != null ? saved : FileUtil2.getStorageRoot();
    }

    /** The storage root the app's data is on, with a trailing separator. */
    public static String getStoragePath() {
        if (storagePath == null) {
            sync();
        }
        return storagePath;
    }

    /** Whether the storage root can be read and written. */
    public static boolean isStoragePathValid(String path) {
        return AdapterStorageUtil.isPathValid(path);
    }
}
