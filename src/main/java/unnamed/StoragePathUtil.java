package unnamed;

import java.io.File;

/** Folders of the offline data on the current storage. */
public final class StoragePathUtil {
    private StoragePathUtil() {
    }

    /** Folder that downloaded and copied offline data goes to (no trailing separator). */
    public static String getDownloadDir() {
        return AutoOfflineCityInfo.getDataPath() + File.separator + "download";
    }
}
