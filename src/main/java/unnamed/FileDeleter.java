package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Deletes files and folders on a worker thread and tells how far it has got (0 to 100 percent of
 * the bytes to delete). Also finds the data the app's older versions left on the storage.
 */
public class FileDeleter extends Thread {

    /** The app folders of older versions on the storage root; their data is not compatible. */
    private static final String[] OLD_DATA_DIRS = {"amapauto", "amapauto8"};

    private final List<File> files;
    /** Set to stop the deletion between two files. */
    public volatile boolean cancelled;
    private volatile long totalBytes;
    private volatile long deletedBytes;
    private volatile boolean finished;

    public FileDeleter(List<File> files) {
        super("FileDeleter");
        this.files = new ArrayList<>(files);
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
        }
        finished = true;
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
        }
    }
}
