package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Deletes files and folders on a worker thread and tells how far it has got (0 to 100 percent of
 * the bytes to delete). Also finds the data the app's older versions left on the storage.
 */
public class FileDeleter extends Thread implements DeleteFiles.Handle {

    /** The app folders of older versions on the storage root; their data is not compatible. */
    private static final String[] OLD_DATA_DIRS = {"amapauto", "amapauto8"};

    private final List<File> files;
    /** Set to stop the deletion between two files. */
    public volatile boolean cancelled;
    private volatile long totalBytes;
    private volatile long deletedBytes;
    private volatile boolean finished;
    private boolean removeEmptyParents;
    private boolean callbackOnMain;
    private DeleteFiles.Callback callback;
    private volatile boolean failed;

    public FileDeleter(List<File> files) {
        super("FileDeleter");
        this.files = new ArrayList<>(files);
    }

    /**
     * Deletes once started. removeEmptyParents also removes the folders the files leave empty;
     * callbackOnMain tells the callback on the main thread instead of the worker.
     */
    public FileDeleter(List<File> files, boolean removeEmptyParents, boolean callbackOnMain, DeleteFiles.Callback callback) {
        this(files);
        this.removeEmptyParents = removeEmptyParents;
        this.callbackOnMain = callbackOnMain;
        this.callback = callback;
    }

    /** Stops the deletion between two files. */
    @Override
    public void cancel() {
        cancelled = true;
    }

    private void tell(Runnable r) {
        if (callback == null) {
            return;
        }
        if (callbackOnMain) {
            ThreadUtils.postToMain(r);
        } else {
            r.run();
        }
    }

    /**
     * The folders of the app's older versions that exist on the storage root.
     */
    public static ArrayList<File> findOldMapDataFiles(Context context) {
        ArrayList<File> found = new ArrayList<>();
        String root = FileUtil2.getStorageRoot();
        for (String name : OLD_DATA_DIRS) {
            File dir = new File(root, name);
            if (dir.exists()) {
                found.add(dir);
            }
        }
        return found;
    }

    /** The map data of the app's older versions, which this version cannot read. */
    public static ArrayList<File> getIncompatibleDataFiles() {
        return findOldMapDataFiles(AppContextHolder.getContext());
    }

    /**
     * The files that an unfinished fill of the map data left in the app's data folder (those ending
     * in ".temp", in any sub-folder).
     */
    public static ArrayList<File> getFailFiles() {
        ArrayList<File> found = new ArrayList<>();
        collectTempFiles(new File(FileUtil2.getAppDir(AppContextHolder.getContext()), "data"), found);
        return found;
    }

    private static void collectTempFiles(File dir, List<File> found) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectTempFiles(file, found);
            } else if (file.getName().endsWith(".temp")) {
                found.add(file);
            }
        }
    }

    /** Whether the app has map data to run with. */
    public static boolean isDataReady(Context context) {
        return hasMapData(context);
    }

    /** Whether the map data was filled from USB storage to the end. */
    public static boolean isUsbReady(Context context) {
        return hasFillSuccMark(context);
    }

    /** Whether a fill of the map data from USB storage has finished (its mark file exists). */
    public static boolean hasFillSuccMark(Context context) {
        return new File(FileUtil2.getAppDir(context), "data" + File.separator + "fsm.mark").exists();
    }

    /** Whether the app folder holds map data (its data folder is not empty). */
    public static boolean hasMapData(Context context) {
        String[] names = new File(FileUtil2.getAppDir(context), "data").list();
        return names != null && names.length > 0;
    }

    /**
     * How much is deleted, in percent of the bytes to delete; 100 once the deletion is over.
     */
    public double getProgress() {
        if (finished || totalBytes <= 0) {
            return finished ? 100.0 : 0.0;
        }
        return Math.min(100.0, deletedBytes * 100.0 / totalBytes);
    }

    @Override
    public void run() {
        tell(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        long total = 0;
        for (File file : files) {
            total += MapDataManager.getSize(file);
        }
        totalBytes = total;
        for (File file : files) {
            if (cancelled) {
                break;
            }
            delete(file);
            if (removeEmptyParents) {
                File parent = file.getParentFile();
                String[] left = parent == null ? null : parent.list();
                if (left != null && left.length == 0) {
                    parent.delete();
                }
            }
            final float progress = (float) getProgress();
            tell(new Runnable() {
                @Override
                public void run() {
                    callback.onProgress(progress);
                }
            });
        }
        finished = true;
        final boolean success = !cancelled && !failed;
        tell(new Runnable() {
            @Override
            public void run() {
                callback.onFinish(success);
            }
        });
    }

    private void delete(File file) {
        if (cancelled) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        long length = file.isFile() ? file.length() : 0;
        if (file.delete()) {
            deletedBytes += length;
        } else if (file.exists() && !cancelled) {
            failed = true;
            final Throwable error = new java.io.IOException("cannot delete " + file);
            tell(new Runnable() {
                @Override
                public void run() {
                    callback.onError(error);
                }
            });
        }
    }
}
