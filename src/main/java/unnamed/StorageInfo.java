package unnamed;

import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

/**
 * A storage volume the offline data can live on: its root path, display name, whether it is the
 * built-in storage, its mount status and free space. The nested types are the same record as
 * handed around by the storage pages (Volume, Item, Entry) plus the Path pair they are built from.
 */
public class StorageInfo {
    /** status: the volume was removed or unmounted. */
    public static final int STATUS_REMOVED = -1;
    /** status: the volume is mounted and usable. */
    public static final int STATUS_MOUNTED = 0;

    public String path;
    public String name;
    public boolean isInternalStorage;
    public boolean isCurrent;
    public int status = STATUS_MOUNTED;
    /** Free and total bytes, as of the last updateSpace. */
    public long freeSpace;
    public long totalSpace;

    public StorageInfo() {
    }

    public StorageInfo(String path, String name, boolean isInternalStorage) {
        this.path = path;
        this.name = name;
        this.isInternalStorage = isInternalStorage;
    }

    /**
     * Reads the free and total space of the volume; both become 0 when the path cannot be read.
     */
    public void updateSpace() {
        if (TextUtils.isEmpty(this.path) || !new File(this.path).exists()) {
            this.freeSpace = 0;
            this.totalSpace = 0;
            return;
        }
        try {
            StatFs statFs = new StatFs(this.path);
            this.freeSpace = statFs.getAvailableBytes();
            this.totalSpace = statFs.getTotalBytes();
        } catch (IllegalArgumentException e) {
            this.freeSpace = 0;
            this.totalSpace = 0;
        }
    }

    /**
     * The path as shown next to the volume's name, or null when there is none.
     */
    public String toDisplayText() {
        if (TextUtils.isEmpty(this.path)) {
            return null;
        }
        return this.path;
    }

    @Override
    public String toString() {
        return "StorageInfo{path=" + this.path + ", name=" + this.name + ", internal=" + this.isInternalStorage
                + ", current=" + this.isCurrent + ", status=" + this.status + ", free=" + this.freeSpace + "}";
    }

    /**
     * A root path and whether it is on the built-in storage.
     */
    public static class Path {
        public final String path;
        public final boolean isInternal;

        public Path(String path, boolean isInternal) {
            this.path = path;
            this.isInternal = isInternal;
        }
    }

    /**
     * A volume as listed for the user, built from a Path and a display name.
     */
    public static class Entry extends StorageInfo {
        public Entry() {
        }

        public Entry(Path path, String name, boolean isCurrent) {
            super(path.path, name, path.isInternal);
            this.isCurrent = isCurrent;
        }
    }

    /**
     * A volume that data is moved from or to.
     */
    public static class Volume extends StorageInfo {
        public Volume() {
        }

        public Volume(String path, String name, boolean isInternalStorage) {
            super(path, name, isInternalStorage);
        }
    }

    /**
     * The volume currently in use.
     */
    public static class Item extends StorageInfo {
        public Item() {
        }

        public Item(String path, String name, boolean isInternalStorage) {
            super(path, name, isInternalStorage);
        }
    }
}
