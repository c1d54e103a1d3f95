package unnamed;

import com.autonavi.auto.remote.model.AbstractSyncCity;
import com.autonavi.auto.remote.model.BaseSync;
import com.autonavi.auto.remote.model.UsbSyncCity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies the data of sync items from a USB disk to the device, one item at a time on its own
 * thread: each file goes to a ".temp" file beside its target and is renamed when complete. The
 * callback hears each item's start, progress, end and failure by the item's id.
 */
public class UsbDownloadManager {
    private static final int BUFFER_SIZE = 64 * 1024;

    public UsbDownloadCallback callback;
    private final List<BaseSync> queue = new ArrayList<>();
    private Thread worker;
    private volatile boolean cancelled;

    /** Queues the item; the copy starts at once when nothing else is copied. */
    public synchronized void start(BaseSync item) {
        if (item == null || queue.contains(item)) {
            return;
        }
        if (worker == null) {
            cancelled = false;
        }
        queue.add(item);
        onQueued(item);
        if (worker == null) {
            worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    work();
                }
            }, "UsbDownloadManager");
            worker.start();
        }
    }

    /** Queues the item (now: ahead of the waiting ones). */
    public void startSync(BaseSync item, boolean now) {
        if (now) {
            synchronized (this) {
                if (item != null && !queue.contains(item) && !queue.isEmpty()) {
                    queue.add(0, item);
                    onQueued(item);
                    return;
                }
            }
        }
        start(item);
    }

    /** Queues the items in order. */
    public void startSyncList(List<? extends BaseSync> items) {
        if (items != null) {
            for (BaseSync item : items) {
                start(item);
            }
        }
    }

    /** The item was queued; subclasses keep their books here. */
    protected void onQueued(BaseSync item) {
    }

    /** Stops the copy: the item being copied reports onRetry, the queued ones are dropped. */
    public synchronized void cancel() {
        cancelled = true;
        queue.clear();
    }

    private void work() {
        while (true) {
            BaseSync item;
            synchronized (this) {
                cancelled = false;
                if (queue.isEmpty()) {
                    queue.clear();
                    worker = null;
                    return;
                }
                item = queue.remove(0);
            }
            copyItem(item);
        }
    }

    private void copyItem(BaseSync item) {
        List<String[]> files = filesOf(item);
        long total = 0;
        for (String[] file : files) {
            total += new File(file[0]).length();
        }
        item.totalSize = total;
        item.downloadSize = 0;
        if (callback != null) {
            callback.onDownloading(item.id);
        }
        byte[] buffer = new byte[BUFFER_SIZE];
        for (String[] file : files) {
            File source = new File(file[0]);
            File target = new File(file[1]);
            File temp = new File(file[1] + ".temp");
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(temp)) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (cancelled) {
                        out.close();
                        temp.delete();
                        if (callback != null) {
                            callback.onRetry(item.id);
                        }
                        return;
                    }
                    out.write(buffer, 0, n);
                    item.downloadSize += n;
                    if (callback != null) {
                        callback.onProgress(item.id, item.totalSize, item.downloadSize);
                    }
                }
            } catch (IOException e) {
                Logger2.log("UsbDownloadManager", "copy failed {?}: {?}", file[0], e.getMessage());
                temp.delete();
                if (callback != null) {
                    if (item instanceof AbstractSyncCity) {
                        callback.onRetryCity(item.id);
                    } else {
                        callback.onError(item.id);
                    }
                }
                return;
            }
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                if (callback != null) {
                    callback.onError(item.id);
                }
                return;
            }
        }
        if (callback != null) {
            callback.onFinish(item.id);
        }
    }

    /** The files of the item as {disk path, local path}. */
    private static List<String[]> filesOf(BaseSync item) {
        List<String[]> files = new ArrayList<>();
        files.addAll(item.files);
        if (item instanceof UsbSyncCity) {
            UsbSyncCity city = (UsbSyncCity) item;
            if (city.cityUsbPath != null && city.cityLocalPath != null) {
                files.add(new String[]{city.cityUsbPath, city.cityLocalPath});
            }
        }
        return files;
    }
}
