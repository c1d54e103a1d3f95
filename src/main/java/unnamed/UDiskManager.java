package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The USB disks of one USB-update page flow: finds the mounted disks and what each holds for the
 * app, keeps the disk in use and its copy managers, and tells the pages when disks come and go.
 * <p>
 * A disk's data lies under {@code <root>/amapauto/data}: map files in {@code map}, voice files in
 * {@code voice}, and the data version in the file {@code version} (major version
 * {@link #DATA_MAJOR_VERSION}). Scans run on a worker thread; all callbacks come on the main
 * thread.
 */
public class UDiskManager {
    public static final String DATA_DIR = "amapauto" + File.separator + "data";
    public static final String MAP_DIR = "map";
    public static final String VOICE_DIR = "voice";
    public static final String VERSION_FILE = "version";
    public static final String DATA_MAJOR_VERSION = "2";

    /** Told when the mounted disks change. */
    public interface DiskEventListener {
        /** The set of disks changed; the disk in use is still there. */
        void onDiskChanged();

        /** The disk in use was removed. */
        void onUsingDiskRemoved();
    }

    /** Told about a scan's progress. */
    public interface DiskScanCallback {
        void onFound(UDiskItem item);

        void onScanFinished(List<UDiskItem> disks);

        void onScanFailed();
    }

    public DiskScanCallback scanCallback;
    public List<UDiskItem> diskList = new CopyOnWriteArrayList<>();
    public MapDownloadManager mapDownloadManager;
    public VoiceDownloadManager voiceDownloadManager;
    /** The main-thread handler that callbacks and copy progress are delivered on. */
    public final Handler downloadHandler = new Handler(Looper.getMainLooper());
    /** Handler of the scan thread; null once released. */
    public Handler workerHandler;

    private final List<DiskEventListener> listeners = new CopyOnWriteArrayList<>();

    public UDiskManager() {
        HandlerThread thread = new HandlerThread("udisk-scan");
        thread.start();
        workerHandler = new Handler(thread.getLooper());
    }

    public static String getDataDir(String rootPath) {
        return rootPath + File.separator + DATA_DIR;
    }

    public static String getMapDir(String rootPath) {
        return getDataDir(rootPath) + File.separator + MAP_DIR;
    }

    public static String getVoiceDir(String rootPath) {
        return getDataDir(rootPath) + File.separator + VOICE_DIR;
    }

    public void addDiskEventListener(DiskEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeDiskEventListener(DiskEventListener listener) {
        listeners.remove(listener);
    }

    /** The disk that the pages show and copy from; null when none is chosen. */
    public UDiskItem getUsingDisk() {
        for (UDiskItem item : diskList) {
            if (item.isUsing) {
                return item;
            }
        }
        return null;
    }

    /** Whether data is being copied from the disk in use. */
    public boolean isUpdating() {
        return (mapDownloadManager != null && mapDownloadManager.isDownloading())
                || (voiceDownloadManager != null && voiceDownloadManager.isDownloading());
    }

    /** The mounted removable storage roots, as the device adapter reports them. */
    protected List<String> getRootPaths() {
        ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext)
                .getService("module_service_adapter");
        List<String> roots = adapter == null ? null : adapter.getAvailableExternalRootPaths();
        return roots == null ? new ArrayList<String>() : roots;
    }

    /**
     * Looks at every mounted disk on the worker thread. Each disk is reported with onFound; the
     * first disk with data becomes the disk in use when none is.
     */
    public void startScan(Context context) {
        final Handler worker = workerHandler;
        if (worker == null) {
            return;
        }
        worker.post(new Runnable() {
            @Override
            public void run() {
                final List<UDiskItem> found = new ArrayList<>();
                try {
                    List<String> roots = getRootPaths();
                    for (String root : roots) {
                        String name = new File(root).getName();
                        UDiskItem item = new UDiskItem(root, name.isEmpty() ? root : name);
                        inspect(item);
                        found.add(item);
                    }
                } catch (RuntimeException e) {
                    Logger.debug("udisk", "scan failed:{?}", e.getMessage());
                    downloadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (scanCallback != null) {
                                scanCallback.onScanFailed();
                            }
                        }
                    });
                    return;
                }
                downloadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < found.size(); i++) {
                            UDiskItem scanned = found.get(i);
                            UDiskItem known = findOrCreate(scanned.rootPath);
                            known.state = scanned.state;
                            known.contentInfo = scanned.contentInfo;
                            found.set(i, known);
                        }
                        diskList.clear();
                        diskList.addAll(found);
                        if (getUsingDisk() == null) {
                            for (UDiskItem item : found) {
                                if (item.state == UDiskItem.STATE_READY) {
                                    item.isUsing = true;
                                    break;
                                }
                            }
                        }
                        for (UDiskItem item : found) {
                            if (scanCallback != null) {
                                scanCallback.onFound(item);
                            }
                        }
                        if (scanCallback != null) {
                            scanCallback.onScanFinished(new ArrayList<>(found));
                        }
                    }
                });
            }
        });
    }

    private UDiskItem findOrCreate(String root) {
        for (UDiskItem item : diskList) {
            if (item.rootPath.equals(root)) {
                return item;
            }
        }
        String name = new File(root).getName();
        return new UDiskItem(root, name.isEmpty() ? root : name);
    }

    /** Reads what the disk holds and sets its state and content. */
    static void inspect(UDiskItem item) {
        item.state = UDiskItem.STATE_SCANNING;
        File dataDir = new File(getDataDir(item.rootPath));
        if (!dataDir.isDirectory()) {
            item.contentInfo = null;
            item.state = UDiskItem.STATE_NO_DATA;
            return;
        }
        String version = readVersion(new File(dataDir, VERSION_FILE));
        if (version == null || !(version.equals(DATA_MAJOR_VERSION) || version.startsWith(DATA_MAJOR_VERSION + "."))) {
            item.contentInfo = null;
            item.state = UDiskItem.STATE_INCOMPATIBLE;
            return;
        }
        DiskContentInfo info = new DiskContentInfo();
        info.version = version;
        listFiles(new File(dataDir, MAP_DIR), "", info.mapFiles);
        listFiles(new File(dataDir, VOICE_DIR), "", info.voiceFiles);
        if (info.isEmpty()) {
            item.contentInfo = null;
            item.state = UDiskItem.STATE_NO_DATA;
        } else {
            item.contentInfo = info;
            item.state = UDiskItem.STATE_READY;
        }
    }

    private static String readVersion(File file) {
        if (!file.isFile()) {
            return null;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            return line == null ? null : line.trim();
        } catch (IOException e) {
            return null;
        }
    }

    private static void listFiles(File dir, String prefix, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        java.util.Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                listFiles(file, prefix + file.getName() + File.separator, out);
            } else {
                out.add(prefix + file.getName());
            }
        }
    }

    /**
     * The mounted disks changed (from {@link UDiskMonitor}): removed disks leave the list; when the
     * disk in use is gone its copies stop and the listeners hear onUsingDiskRemoved, else
     * onDiskChanged. New disks are looked at and join the list.
     */
    public void onDisksChanged() {
        final Handler worker = workerHandler;
        if (worker == null) {
            return;
        }
        worker.post(new Runnable() {
            @Override
            public void run() {
                final List<String> roots = getRootPaths();
                final List<UDiskItem> added = new ArrayList<>();
                for (String root : roots) {
                    boolean known = false;
                    for (UDiskItem item : diskList) {
                        if (item.rootPath.equals(root)) {
                            known = true;
                            break;
                        }
                    }
                    if (!known) {
                        UDiskItem item = findOrCreate(root);
                        inspect(item);
                        added.add(item);
                    }
                }
                downloadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        boolean usingRemoved = false;
                        for (UDiskItem item : new ArrayList<>(diskList)) {
                            if (!roots.contains(item.rootPath)) {
                                diskList.remove(item);
                                if (item.isUsing) {
                                    usingRemoved = true;
                                    item.isUsing = false;
                                }
                            }
                        }
                        diskList.addAll(added);
                        if (usingRemoved) {
                            if (mapDownloadManager != null) {
                                mapDownloadManager.stopDownload();
                            }
                            if (voiceDownloadManager != null) {
                                voiceDownloadManager.stopDownload();
                            }
                            for (DiskEventListener listener : listeners) {
                                listener.onUsingDiskRemoved();
                            }
                        } else {
                            for (DiskEventListener listener : listeners) {
                                listener.onDiskChanged();
                            }
                        }
                    }
                });
            }
        });
    }
}
