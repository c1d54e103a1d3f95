package unnamed;

import android.content.Context;

import com.autonavi.auto.offline.util.AutoOfflineUtilClass;
import com.autonavi.minimap.R;

/** The storage of the offline data: whether it can be used, its name, and the background work on it. */
public final class OfflineStorageUtil {
    private OfflineStorageUtil() {
    }

    /** Whether the storage root of the offline data is there and writable. */
    public static boolean isStorageAvailable() {
        String path = AutoOfflineCityInfo.getCurrentPath();
        return path != null && path.length() > 0 && AutoOfflineUtilClass.isPathWritable(path);
    }

    /**
     * The name of the storage in use: the saved path info starts with '1' for the built-in storage
     * and '0' for a removable card (none saved: built-in).
     */
    public static String getCurrentStorageName() {
        Context context = AppContextHolder.getContext();
        String info = PrefsUtil.getString(context, AutoOfflineCityInfo.KEY_PATH_INFO, "");
        boolean internal = info == null || info.length() == 0 || info.charAt(0) != '0';
        return context.getString(internal ? R.string.offline_storage_internal : R.string.offline_storage_card);
    }

    /** Runs the work on the background pool. */
    public static void execute(Runnable task) {
        AutoAsyncExecutor.execute(task);
    }
}
