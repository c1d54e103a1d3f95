package unnamed;

import com.autonavi.auto.offline.control.AutoOfflineDownloader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The download tasks of the offline map data, by task id (the city's adcode): the size of each
 * city's data and how much of it is on the device. The downloader reports into it (putTask,
 * updateProgress); the offline pages read it (sizes, running tasks) and stop it (cancelTasks,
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

    /** With true every unfinished task is paused and new ones do not start. */
    public synchronized void setDownloadDisabled(boolean disabled) {
        Logger2.d(TAG, "setDownloadDisabled {?}", disabled);
        downloadDisabled = disabled;
        if (disabled) {
            for (Task task : tasks.values()) {
                if (task.state != STATE_DONE) {
                    task.state = STATE_PAUSED;
                }
            }
        }
    }

    /** Same as setDownloadDisabled(!enabled). */
    public void setDownloadEnabled(boolean enabled) {
        setDownloadDisabled(!enabled);
    }

    /** Item status: waiting for its download. */
    public static final int ITEM_STATUS_WAITING = 1;
    /** Item status: download paused. */
    public static final int ITEM_STATUS_PAUSED = 3;

    /**
     * Queues the cities' downloads the user started: an earlier pause of all downloads ends, and
     * each item gets a task (sizes in MB) and the status waiting; the listening page is told of
     * each item.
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
        }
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
            tasks.remove(id);
        }
    }
}
