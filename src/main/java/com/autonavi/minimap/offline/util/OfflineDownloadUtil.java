package com.autonavi.minimap.offline.util;

import java.io.File;

/**
 * Folders of the downloaded offline data below an offline storage root (the storage that
 * OfflineDataFileUtil names): the data folder "data", and in it one folder a data type ("poi",
 * with "v4" for the version 4 POI index). Each path ends with a separator.
 */
public final class OfflineDownloadUtil {
    private OfflineDownloadUtil() {
    }

    private static String dir(String root, String... parts) {
        StringBuilder sb = new StringBuilder(root == null ? "" : root);
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) != File.separatorChar) {
            sb.append(File.separatorChar);
        }
        for (String p : parts) {
            sb.append(p).append(File.separatorChar);
        }
        return sb.toString();
    }

    public static String getDataDir(String root) {
        return dir(root, "data");
    }

    /** The POI data folder below the storage root. */
    public static String getPOIDir(String root) {
        return dir(root, "data", "poi");
    }

    /** The version 4 POI folder below the storage root. */
    public static String getPOIV4Dir(String root) {
        return dir(root, "data", "poi", "v4");
    }
}
