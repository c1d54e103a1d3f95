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

    /** The whole file; null when it cannot be read or is empty. */
    public static byte[] readFile(String path) {
        return FileUtil.readFile(path);
    }
}
