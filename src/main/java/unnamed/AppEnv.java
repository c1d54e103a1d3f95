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

    /** The app's folder on the storage root, with a trailing separator; created when missing. */
    public static String getDataPath() {
        String path = getStoragePath() + FileUtil2.getAppDir();
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    /** The adcode of the city the car is in (see AutoOfflineCityInfo.getCurrentAdcode). */
    public static int getAdcode() {
        return AutoOfflineCityInfo.getCurrentAdcode();
    }

    /** Whether the storage root can be read and written. */
    public static boolean isStoragePathValid(String path) {
        return AdapterStorageUtil.isPathValid(path);
    }
}
