package unnamed;

import com.autonavi.auto.offline.control.AutoOfflineDownloader;
import com.autonavi.auto.offline.model.AutoOfflineCommonType.AutoDownloadErrorType;
import com.autonavi.auto.offline.net.AutoOfflineMapNetQuiry;
import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.common.utils.Md5Utility;
import com.autonavi.common.utils.ZipUtils;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.BaseUrl;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.MaterialMetadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The download tasks of the offline map data, by task id (the city's adcode): the size of each
 * city's data and how much of it is on the device. It downloads the cities' map data (downloadItems)
 * and deletes it (deleteItem), reporting into its tasks (putTask, updateProgress) and to the listening
 * page; the offline pages read it (sizes, running tasks) and stop it (cancelTasks,
 * setDownloadDisabled). Sizes are in MB.
 */
public class OfflineTaskManager extends AutoOfflineDownloader {
    private static final String TAG = "OfflineTaskManager";
    private static final OfflineTaskManager INSTANCE = new OfflineTaskManager();

    public static final int STATE_WAITING = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_DONE = 3;

    /** One city's map-data download. */
    public static class Task {
        public final int id;
        public float totalSize;
        public float downloadedSize;
        public int state;
        /** The transfer of the city's package while it runs, and its city. */
        Callback.Cancelable request;
        AutoOfflineItem item;

        public Task(int id, float totalSize) {
            this.id = id;
            this.totalSize = totalSize;
        }
    }

    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private boolean downloadDisabled;

    public static OfflineTaskManager getInstance() {
        return INSTANCE;
    }

    /** Adds (or replaces) the task; it waits, or starts running when downloads are allowed. */
    public synchronized Task putTask(int id, float totalSize) {
        Task task = new Task(id, totalSize);
        task.state = downloadDisabled ? STATE_PAUSED : STATE_RUNNING;
        tasks.put(id, task);
        return task;
    }

    /** The downloader's progress of a task; a task with all its data is done. */
    public synchronized void updateProgress(int id, float downloadedSize) {
        Task task = tasks.get(id);
        if (task == null) {
            return;
        }
        task.downloadedSize = downloadedSize;
        if (task.totalSize > 0 && downloadedSize >= task.totalSize) {
            task.state = STATE_DONE;
        }
    }

    /** The tasks in the order they were added. */
    public synchronized List<Task> getTasks() {
        return new ArrayList<>(tasks.values());
    }

    public synchronized Task getTask(int id) {
        return tasks.get(id);
    }

    /** Size of all the map data of the tasks (what they take when complete). */
    public synchronized float getMapDataSize() {
        float size = 0f;
        for (Task task : tasks.values()) {
            size += task.totalSize;
        }
        return size;
    }

    /** Size of the map data already on the device. */
    public synchronized float getDownloadedSize() {
        float size = 0f;
        for (Task task : tasks.values()) {
            size += task.downloadedSize;
        }
        return size;
    }

    /** The tasks that run or wait to run. */
    public synchronized List<Task> getDownloadingTasks() {
        List<Task> list = new ArrayList<>();
        for (Task task : tasks.values()) {
            if (task.state == STATE_RUNNING || task.state == STATE_WAITING) {
                list.add(task);
            }
        }
        return list;
    }

    public synchronized boolean hasRunningTask() {
        for (Task task : tasks.values()) {
            if (task.state == STATE_RUNNING || task.state == STATE_WAITING) {
                return true;
            }
        }
        return false;
    }

    /**
     * With true every unfinished task is paused (a running transfer stops, its city shows paused)
     * and new ones do not start.
     */
    public void setDownloadDisabled(boolean disabled) {
        Logger2.d(TAG, "setDownloadDisabled {?}", disabled);
        List<AutoOfflineItem> stopped = new ArrayList<>();
        synchronized (this) {
            downloadDisabled = disabled;
            if (disabled) {
                for (Task task : tasks.values()) {
                    if (task.state != STATE_DONE) {
                        task.state = STATE_PAUSED;
                    }
                    if (task.request != null) {
                        task.request.cancel();
                        task.request = null;
                        stopped.add(task.item);
                    }
                }
            }
        }
        for (AutoOfflineItem item : stopped) {
            item.status = ITEM_STATUS_PAUSED;
            notifyItemStatusChanged(item);
        }
    }

    /** Same as setDownloadDisabled(!enabled). */
    public void setDownloadEnabled(boolean enabled) {
        setDownloadDisabled(!enabled);
    }

    /** Item status: waiting for its download. */
    public static final int ITEM_STATUS_WAITING = 1;
    /** Item status: downloading. */
    public static final int ITEM_STATUS_LOADING = 2;
    /** Item status: download paused. */
    public static final int ITEM_STATUS_PAUSED = 3;
    /** Item status: unpacking. */
    public static final int ITEM_STATUS_UNZIPPING = 4;
    /** Item status: download failed. */
    public static final int ITEM_STATUS_FAILED = 5;
    /** Item status: unpacking failed. */
    public static final int ITEM_STATUS_UNZIP_FAILED = 7;

    /**
     * Queues the cities' downloads the user started: an earlier pause of all downloads ends, and
     * each item gets a task (sizes in MB) and the status waiting; the listening page is told of
     * each item, and the download starts (transfer).
     */
    public void downloadItems(List<AutoOfflineItem> items) {
        if (items == null) {
            return;
        }
        synchronized (this) {
            downloadDisabled = false;
        }
        for (AutoOfflineItem item : new ArrayList<>(items)) {
            boolean disabled;
            synchronized (this) {
                putTask(item.adcode, item.size / 1048576f);
                disabled = downloadDisabled;
            }
            item.status = disabled ? ITEM_STATUS_PAUSED : ITEM_STATUS_WAITING;
            notifyItemStatusChanged(item);
            if (!disabled) {
                transfer(item);
            }
        }
        notifyAllChanged();
    }

    /** The city's map data package (category 0) in the offline database; null when it has none. */
    private static MaterialMetadata mapMetadata(int adcode) {
        for (MaterialMetadata metadata : MaterialMetadataDbManager.getInstance().getByAdminCode(adcode)) {
            if (metadata.getCategory() != null && metadata.getCategory().intValue() == MapCityItem.CATEGORY_MAP) {
                return metadata;
            }
        }
        return null;
    }

    /** The name of the city's map data files (the whole country's is fixed). */
    private static String fileName(AutoOfflineItem item) {
        return item.adcode == 0 ? "quanguogaiyaotu" : ((AutoOfflineCity) item).pinyin;
    }

    /**
     * Downloads the city's map data package: a package without address or MD5 gets them from the
     * offline server first; the package comes from the map base address the server named plus the
     * package's address.
     */
    private void transfer(final AutoOfflineItem item) {
        final MaterialMetadata map = mapMetadata(item.adcode);
        if (map == null) {
            fail(item, ITEM_STATUS_FAILED, AutoDownloadErrorType.DATA_ERROR, null);
            return;
        }
        AutoOfflineMapNetQuiry.updateMaterialMetadata(new AutoOfflineMapNetQuiry.RefreshCallback() {
            @Override
            public void onSuccess() {
                BaseUrl base = BaseUrlDbManager.getInstance().getBaseUrl();
                if (base == null || base.getMapBaseUrl() == null || map.getSubUrl() == null || map.getSubUrl().length() == 0) {
                    fail(item, ITEM_STATUS_FAILED, AutoDownloadErrorType.DOWNLOAD_ERROR, new FileNotFoundException("no map data address"));
                    return;
                }
                synchronized (OfflineTaskManager.this) {
                    Task task = tasks.get(item.adcode);
                    if (!downloadDisabled && task != null) {
                        task.item = item;
                        task.request = CC.get(new MapDataLoader(item, map), base.getMapBaseUrl() + map.getSubUrl());
                        return;
                    }
                }
                // paused while the package was asked for
                item.status = ITEM_STATUS_PAUSED;
                notifyItemStatusChanged(item);
            }

            @Override
            public void onError(Throwable e) {
                fail(item, ITEM_STATUS_FAILED, AutoDownloadErrorType.DOWNLOAD_ERROR, e);
            }
        }, Collections.singletonList(map));
    }

    /** The item's download ended with the status and error; the page is told. */
    private void fail(AutoOfflineItem item, int status, AutoDownloadErrorType type, Throwable error) {
        Logger2.d(TAG, "download {?} failed: {?}", item.adcode, error);
        synchronized (this) {
            Task task = tasks.get(item.adcode);
            if (task != null) {
                task.state = STATE_PAUSED;
            }
        }
        item.status = status;
        item.supportsRetry = true;
        notifyItemError(item, type, error);
    }

    /**
     * One city's package download: progress goes into its task; the finished package is checked
     * against its MD5 and unpacked into the map folder, and the package is stored as the latest
     * version (status 8).
     */
    final class MapDataLoader implements Callback<File>, Callback.ProgressCallback, Callback.CallbackThread {
        private final AutoOfflineItem item;
        private final MaterialMetadata map;

        MapDataLoader(AutoOfflineItem item, MaterialMetadata map) {
            this.item = item;
            this.map = map;
        }

        @Override
        public String getSavePath() {
            return AutoOfflineCityInfo.getMapTmpPath(fileName(item));
        }

        @Override
        public void onStart() {
            item.status = ITEM_STATUS_LOADING;
            notifyItemStatusChanged(item);
        }

        @Override
        public void onLoading(long total, long current) {
            synchronized (OfflineTaskManager.this) {
                Task task = tasks.get(item.adcode);
                if (task != null) {
                    task.totalSize = total / 1048576f;
                }
            }
            updateProgress(item.adcode, current / 1048576f);
        }

        @Override
        public void callback(File zip) {
            ended();
            long size = zip.length();
            String md5 = map.getMd5();
            if (md5 != null && md5.length() > 0 && !md5.equalsIgnoreCase(Md5Utility.getFileMD5(zip))) {
                zip.delete();
                fail(item, ITEM_STATUS_FAILED, AutoDownloadErrorType.DATA_ERROR, null);
                return;
            }
            item.status = ITEM_STATUS_UNZIPPING;
            notifyItemStatusChanged(item);
            try (InputStream in = new FileInputStream(zip)) {
                ZipUtils.decompress(in, AutoOfflineCityInfo.getVmapPath(""));
            } catch (Exception e) {
                fail(item, ITEM_STATUS_UNZIP_FAILED, AutoDownloadErrorType.UNZIP_ERROR, e);
                return;
            } finally {
                zip.delete();
            }
            map.setPersistenceStatus(OfflineDbSync.STATUS_LATEST);
            map.setDownloadedSize(size);
            MaterialMetadataDbManager.getInstance().insertOrReplace(map);
            item.status = OfflineDbSync.STATUS_LATEST;
            notifyItemStatusChanged(item);
            notifyAllChanged();
        }

        @Override
        public void error(Throwable ex, boolean isCallbackError) {
            ended();
            new File(getSavePath()).delete();
            fail(item, ITEM_STATUS_FAILED, AutoDownloadErrorType.DOWNLOAD_ERROR, ex);
        }

        /** The transfer is over: a later pause leaves the city as it ends. */
        private void ended() {
            synchronized (OfflineTaskManager.this) {
                Task task = tasks.get(item.adcode);
                if (task != null) {
                    task.request = null;
                }
            }
        }

        @Override
        public boolean callbackOnBg() {
            return true;
        }
    }

    /**
     * Deletes the downloaded city's map data files; its package goes back to nothing downloaded
     * and its task is dropped. A file that stays makes a delete error.
     */
    public void deleteItem(AutoOfflineItem item) {
        String name = fileName(item);
        boolean deleted = true;
        for (String path : new String[]{AutoOfflineCityInfo.getMapDataPath(name), AutoOfflineCityInfo.getMapZipPath(name),
                AutoOfflineCityInfo.getMapIndexPath(name), AutoOfflineCityInfo.getMapExtraPath(name)}) {
            File file = new File(path);
            deleted &= !file.exists() || file.delete();
        }
        if (!deleted) {
            notifyItemError(item, AutoDownloadErrorType.DELETE_ERROR, null);
            return;
        }
        MaterialMetadata map = mapMetadata(item.adcode);
        if (map != null) {
            map.setPersistenceStatus(OfflineDbSync.STATUS_NONE);
            map.setDownloadedSize(0L);
            MaterialMetadataDbManager.getInstance().insertOrReplace(map);
        }
        synchronized (this) {
            tasks.remove(item.adcode);
        }
        item.status = OfflineDbSync.STATUS_NONE;
        notifyItemStatusChanged(item);
        notifyAllChanged();
    }

    /** Pauses every task and lets the listening page go. */
    @Override
    public void release() {
        setDownloadDisabled(true);
        listenerRef = null;
    }

    /** Drops the tasks with the ids. */
    public synchronized void cancelTasks(List<Integer> ids) {
        if (ids == null) {
            return;
        }
        for (Integer id : new ArrayList<>(ids)) {
            Task task = tasks.remove(id);
            if (task != null && task.request != null) {
                task.request.cancel();
                task.request = null;
            }
        }
    }
}
