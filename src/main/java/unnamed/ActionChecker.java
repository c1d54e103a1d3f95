package unnamed;

import com.autonavi.amapauto.adapter.internal.util.FileUtil;
import com.autonavi.auto.offline.util.OfflineFileUtil;

/** Checks before a data sync action: free space, and reading the description files. */
public final class ActionChecker {
    private ActionChecker() {
    }

    /** Whether the data storage has at least the given number of gigabytes free. */
    public static boolean hasEnoughSpace(int gigabytes) {
        return OfflineFileUtil.hasEnoughSpace(gigabytes * 1024L * 1024L * 1024L);
    }

    /** Whether a sync action may start: the same check of the free gigabytes. */
    public static boolean allowAction(int gigabytes) {
        return hasEnoughSpace(gigabytes);
    }

    /** The whole file; null when it cannot be read or is empty. */
    public static byte[] readFile(String path) {
        return FileUtil.readFile(path);
    }
}
