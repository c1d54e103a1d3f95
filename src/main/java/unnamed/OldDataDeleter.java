package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Deletes the old data files and folders (paths) in two steps, scan then delete, and keeps the
 * numbers the progress page shows: the bytes to delete, the bytes deleted so far and whether the
 * scan is over. The page moves scanProgress (with random) towards 50% while the scan runs.
 * Setting cancelled stops the work between two files. Once all is deleted, the map offers the
 * ways to get the offline data again (OfflineCityList.dataDeleted).
 */
public class OldDataDeleter {
    public final List<String> paths;
    public volatile long totalSize;
    public volatile long deletedSize;
    public volatile boolean scanFinished;
    public volatile boolean finished;
    public volatile boolean cancelled;
    public double scanProgress;
    public final Random random = new Random();
    private final List<File> files = new ArrayList<>();

    public OldDataDeleter(List<String> paths) {
        this.paths = paths == null ? new ArrayList<String>() : new ArrayList<>(paths);
    }

    /** Lists the files below the paths and adds up their sizes. */
    public void scan() {
        files.clear();
        long total = 0;
        for (String path : paths) {
            if (cancelled) {
                return;
            }
            total += collect(new File(path));
        }
        totalSize = total;
        scanFinished = true;
    }

    private long collect(File file) {
        if (!file.exists()) {
            return 0;
        }
        long size = 0;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    size += collect(child);
                }
            }
        } else {
            size = file.length();
        }
        files.add(file);
        return size;
    }

    /** Deletes the scanned files (children before their folders), counting the bytes deleted; once done, the count is set to the total. */
    public void delete() {
        for (File file : files) {
            if (cancelled) {
                return;
            }
            long size = file.isFile() ? file.length() : 0;
            if (file.delete() || !file.exists()) {
                deletedSize += size;
            }
        }
        deletedSize = totalSize;
        finished = true;
        OfflineCityList.dataDeleted = true;
    }
}
