/*
 * Decides where the app reads and writes files and falls back to another directory when external
 * storage is unusable. A single instance, created on the first getInstance call, runs initStorage
 * once: it points storageDir at the app root and, when storage was removed, may switch to
 * "/sdcard/" or to the app data directory through setCustomDir, which also updates PathUtils.
 * Lookups follow two paths: findFile and its wrappers build on storageDir, while getStorageDirPath
 * and getBasePath prefer customDir. The mount-state queries read Environment again on every call.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.autonavi.amapauto.MapApplication;

import java.io.File;

public class StorageHelper {
    public String customDir = null;
    public File storageDir = null;

    public static StorageHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    public boolean fileExists(String name) {
        return findFile(name).exists();
    }

    public File getFile(String name) {
        return findFile(name);
    }

    public String getFilePath(String name) {
        return findFile(name).getAbsolutePath();
    }

    public boolean hasFile(String name) {
        return fileExists(name);
    }

    /**
     * Joins the root and the name with a separator, so root "/a" and "x.log" give "/a/x.log"; a
     * null name becomes the literal segment "null".
     */
    public File findFile(String name) {
        return new File(getStoragePath() + File.separator + name);
    }

    public boolean isRemoved() {
        return "removed".equals(getMountState());
    }

    public boolean isUnmounted() {
        return "unmounted".equals(getMountState());
    }

    public final String getExternalStorageState() {
        return Environment.getExternalStorageState();
    }

    public String getMountState() {
        return getExternalStorageState();
    }

    public String getStorageDirPath() {
        String dir = this.customDir;
        // After the data-directory fallback this returns "<dataDir>/files", while findFile still
        // resolves under storageDir.
        return dir != null ? dir : getStorageDir().getAbsolutePath();
    }

    /** The directory for dumps and logs: the override directory when one is set, else the storage root. */
    public String getBasePath() {
        return getStorageDirPath();
    }

    public String getStorageState() {
        return getMountState();
    }

    public boolean isStorageUnmounted() {
        return isUnmounted();
    }

    public String resolvePath(String name) {
        // Plain concatenation with no separator, so the separator has to come from the log root or
        // from the name.
        return getLogBasePath() + name;
    }

    public String getStoragePath() {
        return getStorageDir().getAbsolutePath();
    }

    public final File getStorageDir() {
        return this.storageDir != null ? this.storageDir : new File(PathUtils.getAppRootPath());
    }

    public String getLogBasePath() {
        return PathUtils.getLogRootPath();
    }

    public StorageHelper() {
        initStorage();
    }

    public File resolveFile(String name) {
        return findFile(name);
    }

    public final void initStorage() {
        this.storageDir = new File(PathUtils.getAppRootPath());
        String path = this.storageDir.getPath();
        String externalStorageState = Environment.getExternalStorageState();
        // Cleared before the checks, so it ends up non-null only if one of the fallbacks below
        // sets it.
        this.customDir = null;
        boolean canRead = this.storageDir.canRead();
        boolean canWrite = this.storageDir.canWrite();
        boolean exists = this.storageDir.exists();
        // A mounted, existing, readable and writable root is kept as it is and nothing is logged.
        if ("mounted".equals(externalStorageState) && canRead && canWrite && exists) {
            return;
        }
        // Skipped, with no log, on Android M and above when storage is mounted and the directory
        // exists but cannot be read or written.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !"mounted".equals(externalStorageState) || !exists) {
            Log.i("StorageHelper", "path=" + path + ",state=" + externalStorageState + ",canRead=" + canRead + ",canWrite=" + canWrite + ",exists=" + exists);
            // Only the "removed" and "bad_removal" states trigger a fallback; any other state,
            // such as "unmounted", is only logged.
            if ("removed".equals(externalStorageState) || "bad_removal".equals(externalStorageState)) {
                Log.i("StorageHelper", "device=" + SystemPropertiesReflect.getProperty("ro.product.device") + ",manufacture=" + SystemPropertiesReflect.getProperty("ro.product.manufacturer"));
                // A root of "/dev/null" moves storageDir itself to "/sdcard/", so findFile follows
                // the switch as well.
                if (path.equals("/dev/null")) {
                    this.storageDir = new File("/sdcard/");
                    setCustomDir("/sdcard/");
                    return;
                }
                // Fall back to the app's data directory when it has more than 1 GB free
                String dataDir = JNIContext.getInstance().getDeviceProtectedContext(MapApplication.appContext).getApplicationInfo().dataDir;
                File file = new File(dataDir);
                if (file.exists()) {
                    // A SecurityException from getFreeSpace is ignored and no override is set.
                    try {
                        long freeSpace = file.getFreeSpace();
                        Log.i("StorageHelper", "freeSize=" + freeSpace);
                        // The threshold is 2^30 bytes, and exactly that amount does not qualify.
                        // storageDir is left unchanged, so only customDir readers and PathUtils
                        // see the new directory.
                        if (freeSpace > 1073741824L) {
                            Log.i("StorageHelper", "enable switch log " + dataDir);
                            setCustomDir(dataDir + "/files");
                        }
                    } catch (SecurityException ignored) {
                    }
                }
            }
        }
    }

    public final void setCustomDir(String dir) {
        this.customDir = dir;
        // Keeps PathUtils on the same override directory as this helper.
        PathUtils.setSdcardOverridePath(this.customDir);
    }

    public abstract static class InstanceHolder {
        /**
         * Built when InstanceHolder is first touched, which happens on the first getInstance call.
         */
        public static final StorageHelper instance = new StorageHelper();

        public static StorageHelper getInstance() {
            return instance;
        }
    }
}
