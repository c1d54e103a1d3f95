package unnamed;

import android.content.Context;

/** Helpers of the data sync from a USB disk or a phone, and of the first data fill from USB. */
public final class SyncUtils {
    private SyncUtils() {
    }

    /** Whether the map data has to come from a USB fill: the app folder holds no map data yet. */
    public static boolean isUsbFillMode() {
        Context context = AppContextHolder2.getContext();
        return !FileDeleter.hasMapData(context);
    }

    /** Whether the fill of the map data from USB has finished (its mark file exists). */
    public static boolean isUsbFillFinished() {
        return FileDeleter.hasFillSuccMark(AppContextHolder2.getContext());
    }

    /** The description of the data on a USB disk, below the disk root. */
    public static final String detailFileName = "/amapauto9/detail_list";

    /** The root of the mounted USB disk; null when none is mounted. */
    public static String getUdiskPath() {
        UsbPathUtils.refresh();
        return UsbPathUtils.getUsbPath();
    }

    /** Whether the USB disk at the path holds the data description. */
    public static boolean hasDetailFile(String udiskPath) {
        return udiskPath != null && new java.io.File(udiskPath + detailFileName).isFile();
    }

    /** Whether the item is on the device and up to date. */
    public static boolean isDownloaded(com.autonavi.auto.remote.model.BaseSync item) {
        return item != null && (item.downloadStatus == com.autonavi.auto.remote.model.BaseSync.DownloadStatus.FINISH
                || item.downloadStatus == com.autonavi.auto.remote.model.BaseSync.DownloadStatus.NO_UPDATE);
    }

    /** Whether the task waits or runs. */
    public static boolean isRunning(SyncTask task) {
        return task != null && (task.state == SyncTask.STATE_WAITING || task.state == SyncTask.STATE_RUNNING);
    }

    /** Whether the item still has to be copied: not on the device, with an update, or failed. */
    public static boolean needsSync(com.autonavi.auto.remote.model.BaseSync item) {
        return item != null && (item.downloadStatus == com.autonavi.auto.remote.model.BaseSync.DownloadStatus.UNDOWNLOAD
                || item.downloadStatus == com.autonavi.auto.remote.model.BaseSync.DownloadStatus.IS_UPDATE
                || item.downloadStatus == com.autonavi.auto.remote.model.BaseSync.DownloadStatus.RETRY);
    }

    /** Whether the city's data on the device is the disk's (copied or up to date). */
    public static boolean isUpToDate(SyncItem item) {
        return isDownloaded(item);
    }

    /** Whether the adcode names a province-level district (its last four digits are 0). */
    public static boolean isGroupAdcode(int adcode) {
        return adcode > 0 && adcode % 10000 == 0;
    }

    /** The cities of the district with the adcode; null when there is none. */
    public static java.util.List<SyncItem> findItemsByAdcode(java.util.List<DistrictData> districts, int adcode) {
        if (districts != null) {
            for (DistrictData district : districts) {
                if (district.adcode == adcode) {
                    return district.items;
                }
            }
        }
        return null;
    }

    /** The city with the adcode; null when there is none. */
    public static SyncItem findItemByAdcode(java.util.List<DistrictData> districts, int adcode) {
        if (districts != null) {
            for (DistrictData district : districts) {
                for (SyncItem item : district.items) {
                    if (item.id == adcode) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /** Every entry of the city with the adcode (it can stand in more than one district). */
    public static java.util.List<SyncItem> getRelatedItems(java.util.List<DistrictData> districts, int adcode) {
        java.util.List<SyncItem> items = new java.util.ArrayList<>();
        if (districts != null) {
            for (DistrictData district : districts) {
                for (SyncItem item : district.items) {
                    if (item.id == adcode && !items.contains(item)) {
                        items.add(item);
                    }
                }
            }
        }
        return items;
    }

    /** Marks the items that still have to be copied as waiting. */
    public static void prepareItems(java.util.List<SyncItem> items) {
        if (items == null) {
            return;
        }
        for (SyncItem item : items) {
            if (needsSync(item)) {
                item.downloadStatus = com.autonavi.auto.remote.model.BaseSync.DownloadStatus.WAITTING;
            }
        }
    }

    public static RoadSync findRoadById(java.util.List<RoadSync> roads, int id) {
        if (roads != null) {
            for (RoadSync road : roads) {
                if (road.id == id) {
                    return road;
                }
            }
        }
        return null;
    }

    public static TtsSync findTtsById(java.util.List<TtsSync> voices, int id) {
        if (voices != null) {
            for (TtsSync voice : voices) {
                if (voice.id == id) {
                    return voice;
                }
            }
        }
        return null;
    }

    /** Whether a task of the list waits or downloads. */
    public static boolean hasActiveTasks(java.util.List<SyncTask> tasks) {
        if (tasks != null) {
            for (SyncTask task : tasks) {
                if (task.getStatus() == com.autonavi.auto.remote.model.BaseSync.DownloadStatus.WAITTING
                        || task.getStatus() == com.autonavi.auto.remote.model.BaseSync.DownloadStatus.DOWNLOADING) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether a task of the list can be started (needs its data and is not queued). */
    public static boolean canRefresh(java.util.List<SyncTask> tasks) {
        if (tasks != null) {
            for (SyncTask task : tasks) {
                if (isRetryable(task)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the task can be (re)started: not on the device, with an update, or failed. */
    public static boolean isRetryable(SyncTask task) {
        return needsSync(task);
    }

    /** Stops the task's download; it can be started again. */
    public static void stopTask(SyncTask task) {
        if (task != null) {
            task.setStatus(com.autonavi.auto.remote.model.BaseSync.DownloadStatus.RETRY);
            task.state = SyncTask.STATE_FAILED;
        }
    }

    /** The Wi-Fi name without the quotes Android puts around it. */
    public static String formatSsid(String ssid) {
        if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid == null ? "" : ssid;
    }
}
