package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

import com.autonavi.common.task.AutoExector;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Copies data files from a USB disk to the app's storage, one item at a time on the USB-disk
 * executor. Items wait in {@link #downloadQueue}; the state listeners are told on {@link #handler}'s
 * thread (the main thread unless set otherwise).
 *
 * @param <T> the kind of item (a city's map data, a voice pack)
 */
public abstract class UDiskDownloadManager<T extends UDiskDownloadManager.Item> {
    private static final int BUFFER_SIZE = 64 * 1024;

    /** Listens to one item's progress. */
    public interface ItemListener {
        void onItemChanged(Item item);
    }

    /** One file on the disk and its copy in the app's storage. */
    public static class Item {
        public static final int STATE_NONE = 0;
        public static final int STATE_WAITING = 1;
        public static final int STATE_DOWNLOADING = 2;
        public static final int STATE_FINISHED = 3;
        public static final int STATE_PAUSED = 4;
        public static final int STATE_ERROR = 5;

        public final String name;
        public final String srcPath;
        public final String destPath;
        public final long size;
        public volatile long downloadedSize;
        public volatile int state = STATE_NONE;
        UDiskDownloadManager<?> manager;
        private final List<ItemListener> listeners = new CopyOnWriteArrayList<>();

        public Item(String name, String srcPath, String destPath) {
            this.name = name;
            this.srcPath = srcPath;
            this.destPath = destPath;
            this.size = new File(srcPath).length();
            File part = new File(destPath + ".part");
            if (isSameFile(srcPath, destPath)) {
                state = STATE_FINISHED;
                downloadedSize = size;
            } else if (part.exists()) {
                downloadedSize = part.length();
            }
        }

        public final int getState() {
            return state;
        }

        public final boolean hasDownloadedData() {
            return downloadedSize > 0;
        }

        public final long getDownloadedSize() {
            return downloadedSize;
        }

        /** Progress in percent, 0 to 100. */
        public final int getProgress() {
            return size <= 0 ? (state == STATE_FINISHED ? 100 : 0) : (int) (downloadedSize * 100 / size);
        }

        /** The item is installed already and the disk holds a different copy of it. */
        public final boolean isUpdate() {
            return new File(destPath).exists() && state != STATE_FINISHED;
        }

        public final List<ItemListener> getListeners() {
            return listeners;
        }

        public final void addListener(ItemListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public final void removeListener(ItemListener listener) {
            listeners.remove(listener);
        }

        /** Queues this item for copying in its manager. */
        public final void download() {
            if (manager != null) {
                manager.download(this);
            }
        }

        final void notifyChanged() {
            for (ItemListener listener : listeners) {
                listener.onItemChanged(this);
            }
        }

        private static boolean isSameFile(String src, String dest) {
            File destFile = new File(dest);
            return destFile.exists() && destFile.length() == new File(src).length()
                    && destFile.lastModified() >= new File(src).lastModified();
        }
    }

    /** Items waiting to be copied, in order. */
    public final LinkedBlockingQueue<T> downloadQueue = new LinkedBlockingQueue<>();
    /** Thread the listeners are told on. */
    public Handler handler = new Handler(Looper.getMainLooper());

    protected final List<T> items = new ArrayList<>();
    private final List<DiskStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private volatile boolean running;
    private volatile boolean stopped;
    private volatile T current;

    /**
     * @param files   the files, relative to srcDir
     * @param srcDir  the folder on the disk
     * @param destDir the folder in the app's storage, ending with a separator
     */
    protected UDiskDownloadManager(List<String> files, String srcDir, String destDir) {
        for (String file : files) {
            T item = createItem(file, srcDir + File.separator + file, destDir + file);
            item.manager = this;
            items.add(item);
        }
    }

    protected abstract T createItem(String name, String srcPath, String destPath);

    public final void addStateListener(DiskStateListener listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public final void removeStateListener(DiskStateListener listener) {
        stateListeners.remove(listener);
    }

    /** Whether any item is not copied yet. */
    public final boolean hasUpdate() {
        for (T item : items) {
            if (item.state != Item.STATE_FINISHED) {
                return true;
            }
        }
        return false;
    }

    /** Bytes of the items not copied yet. */
    public final long getUpdateSize() {
        long total = 0;
        for (T item : items) {
            if (item.state != Item.STATE_FINISHED) {
                total += item.size;
            }
        }
        return total;
    }

    /** Whether an item is being copied or waits for it. */
    public final boolean isDownloading() {
        return running || !downloadQueue.isEmpty();
    }

    /** Queues every item not copied yet. */
    public final void updateAll() {
        for (T item : items) {
            if (item.state != Item.STATE_FINISHED) {
                enqueue(item);
            }
        }
        startWorker();
        notifyDataChanged();
    }

    /** Queues one item. */
    public final void download(Item item) {
        T own = find(item);
        if (own == null || own.state == Item.STATE_FINISHED) {
            return;
        }
        enqueue(own);
        startWorker();
        notifyDataChanged();
    }

    /** Stops the copy; the item being copied keeps its part file and goes back to paused. */
    public final void stopDownload() {
        stopped = true;
        for (T item : downloadQueue) {
            item.state = Item.STATE_PAUSED;
        }
        downloadQueue.clear();
        notifyDataChanged();
    }

    /** Stops the copy and drops the listeners. */
    public final void release() {
        stopDownload();
        stateListeners.clear();
        for (T item : items) {
            item.getListeners().clear();
        }
    }

    private T find(Item item) {
        for (T own : items) {
            if (own == item) {
                return own;
            }
        }
        return null;
    }

    private void enqueue(T item) {
        if (item != current && !downloadQueue.contains(item)) {
            item.state = Item.STATE_WAITING;
            downloadQueue.offer(item);
        }
    }

    private synchronized void startWorker() {
        stopped = false;
        if (running) {
            return;
        }
        running = true;
        TaskExecutor.getExecutor(AutoExector.UDISK_DOWNLOAD).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    T item;
                    while (!stopped && (item = downloadQueue.poll()) != null) {
                        current = item;
                        copy(item);
                        current = null;
                    }
                } finally {
                    current = null;
                    synchronized (UDiskDownloadManager.this) {
                        running = false;
                        if (!stopped && !downloadQueue.isEmpty()) {
                            startWorker();
                        }
                    }
                    notifyDataChanged();
                }
            }
        });
    }

    private void copy(T item) {
        long need = item.size - item.downloadedSize;
        File dest = new File(item.destPath);
        File part = new File(item.destPath + ".part");
        File dir = dest.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        if (getFreeSpace(dir) < need) {
            item.state = Item.STATE_PAUSED;
            stopDownload();
            notifyStateChanged(DiskStateListener.STATE_NO_SPACE);
            return;
        }
        item.state = Item.STATE_DOWNLOADING;
        notifyItemChanged(item);
        byte[] buffer = new byte[BUFFER_SIZE];
        try (InputStream in = new FileInputStream(item.srcPath);
             OutputStream out = new FileOutputStream(part, true)) {
            long skipped = 0;
            while (skipped < item.downloadedSize) {
                long n = in.skip(item.downloadedSize - skipped);
                if (n <= 0) {
                    break;
                }
                skipped += n;
            }
            int n;
            long lastNotify = 0;
            while ((n = in.read(buffer)) > 0) {
                if (stopped) {
                    item.state = Item.STATE_PAUSED;
                    notifyItemChanged(item);
                    return;
                }
                out.write(buffer, 0, n);
                item.downloadedSize += n;
                if (item.downloadedSize - lastNotify >= 1024 * 1024) {
                    lastNotify = item.downloadedSize;
                    notifyItemChanged(item);
                }
            }
        } catch (IOException e) {
            Logger.debug("udisk", "copy failed:{?} {?}", item.srcPath, e.getMessage());
            item.state = Item.STATE_ERROR;
            notifyItemChanged(item);
            return;
        }
        if (dest.exists()) {
            dest.delete();
        }
        if (part.renameTo(dest)) {
            item.state = Item.STATE_FINISHED;
            item.downloadedSize = item.size;
        } else {
            item.state = Item.STATE_ERROR;
        }
        notifyItemChanged(item);
    }

    private static long getFreeSpace(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            return statFs.getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return dir.getUsableSpace();
        }
    }

    private void notifyItemChanged(final T item) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                item.notifyChanged();
                for (DiskStateListener listener : stateListeners) {
                    listener.onDataChanged();
                }
            }
        });
    }

    final void notifyDataChanged() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (DiskStateListener listener : stateListeners) {
                    listener.onDataChanged();
                }
            }
        });
    }

    private void notifyStateChanged(final int state) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (DiskStateListener listener : stateListeners) {
                    listener.onStateChanged(state);
                }
            }
        });
    }
}
