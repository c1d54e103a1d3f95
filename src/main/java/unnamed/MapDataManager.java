package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.autonavi.service.module.adapter.internal.util.AdapterStorageUtil;

import java.io.File;

/**
 * Where the app keeps its map data: the storage root chosen on the first start (kept in the
 * preferences), whether it is still usable, and whether it has room.
 */
public final class MapDataManager {

    private static final String PREFS = "map_data";
    private static final String KEY_PATH = "map_data_path";
    /** Below this much free space the map data cannot be written (5 MB). */
    private static final long NO_SPACE_BYTES = 5L * 1024 * 1024;
    /** Below this much free space the map data may not fit: the user is warned (200 MB). */
    private static final long LOW_SPACE_BYTES = 200L * 1024 * 1024;

    private MapDataManager() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder2.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The storage root of the map data, as saved; null before the first start saved it. */
    public static String getSavedPath() {
        return prefs().getString(KEY_PATH, null);
    }

    /** Whether the map data was set up by an earlier start. */
    public static boolean isInitialized() {
        return isMapDataPathExistInPreference();
    }

    public static boolean isMapDataPathExistInPreference() {
        return getSavedPath() != null;
    }

    /** Whether the saved storage root can still be read and written. */
    public static boolean isMapDataPathValid() {
        String path = getSavedPath();
        return path != null && AdapterStorageUtil.isPathValid(path);
    }

    /** Same as isMapDataPathValid. */
    public static boolean isMapDataPathPathValid() {
        return isMapDataPathValid();
    }

    /** Saves the app's current storage root as the map data's. */
    public static void saveMapDataPath() {
        prefs().edit().putString(KEY_PATH, FileUtil2.getStorageRoot()).apply();
    }

    /**
     * Chooses the storage root again: the app's storage root when usable, otherwise the device's
     * inner storage; the choice is saved.
     */
    public static void reallocateMapDataPath() {
        String path = FileUtil2.getStorageRoot();
        if (!AdapterStorageUtil.isPathValid(path)) {
            String inner = AdapterStorageUtil.getInnerStoragePath();
            if (inner != null && AdapterStorageUtil.isPathValid(inner)) {
                path = inner;
            }
        }
        prefs().edit().putString(KEY_PATH, path).apply();
    }

    /** The size in bytes of the file, or of everything in the folder. */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /** Deletes the file, or the folder with everything in it. */
    public static void delete(String path) {
        deleteRecursively(new File(path));
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    private static long freeSpace(String path) {
        File dir = new File(path);
        return dir.exists() ? dir.getUsableSpace() : 0;
    }

    private static String dataRoot() {
        String saved = getSavedPath();
        return saved != null ? saved : FileUtil2.getStorageRoot();
    }

    /** Whether the map data's storage has no room to write to. */
    public static boolean isNoSpace() {
        return freeSpace(dataRoot()) < NO_SPACE_BYTES;
    }

    /** Same as isNoSpace. */
    public static boolean isMapDataPathNoEnoughSpace() {
        return isNoSpace();
    }

    /** Whether the map data's storage is low on room. */
    public static boolean isSpaceLow() {
        return freeSpace(dataRoot()) < LOW_SPACE_BYTES;
    }

    /** Whether the storage the app is installed on has no room left. */
    public static boolean isAppInstallPathNoEnoughSpace() {
        return freeSpace(AppContextHolder2.getContext().getFilesDir().getAbsolutePath()) < NO_SPACE_BYTES;
    }

    /** Whether data of an older version of the app is still on the storage. */
    public static boolean isUpdateAppFromOldVersion() {
        return !FileDeleter.findOldMapDataFiles(AppContextHolder2.getContext()).isEmpty();
    }
}
