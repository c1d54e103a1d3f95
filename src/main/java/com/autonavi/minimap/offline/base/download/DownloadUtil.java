package com.autonavi.minimap.offline.base.download;

import android.content.Context;
import android.os.StatFs;

import com.autonavi.common.utils.FileUtil;

/**
 * Helpers of the offline downloads: the free space left where the offline data is stored.
 */
public final class DownloadUtil {
    private DownloadUtil() {
    }

    /** The free space in MB of the storage that holds the offline data; 0 when it cannot be read. */
    public static long getAvailableSizeMB(Context context) {
        try {
            StatFs stat = new StatFs(FileUtil.getMapBaseStorage(context));
            return stat.getAvailableBytes() / (1024L * 1024L);
        } catch (RuntimeException e) {
            return 0L;
        }
    }
}
