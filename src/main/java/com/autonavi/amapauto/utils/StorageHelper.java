/*
 * Decides where files and logs are stored, starting from external storage. A lazily created
 * singleton checks storage once, in its constructor. Usable storage keeps the defaults, while
 * removed storage either switches to /sdcard/ or, with over 1 GiB free, moves only the log root
 * into the app's internal files directory. Path getters then build on the chosen storage file,
 * while state queries ask Environment directly each time.
 */
package com.autonavi.amapauto.utils;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.autonavi.amapauto.MapApplication;

import java.io.File;

import unnamed.PathUtils;

/**
 * @desc 存储帮助类
 */
public class StorageHelper {
    public static final String TAG = "StorageHelper";

    public static final String ROOT = "amapauto9/";


    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialisation makes that thread-safe.
     */
    public static class Holder {
        public static final StorageHelper _instance = new StorageHelper();
    }

    /**
     * External storage root unless init switched it to /sdcard/; it is the base of every getFile
     * path.
     */
    public File mStorageFile = null;
    /**
     * Stays null unless init picked a separate log root, in which case getLogRootPath returns it
     * instead of the storage path.
     */
    public String mLogRootPath = null;

    private StorageHelper() {
        init();
    }

    public static StorageHelper getInstance() {
        return Holder._instance;
    }

    private void init() {
        mStorageFile = Environment.getExternalStorageDirectory();
        String fullPath = mStorageFile.getPath();
        String status = Environment.getExternalStorageState();
        mLogRootPath = null;

        boolean canRead = mStorageFile.canRead();
        boolean canWrite = mStorageFile.canWrite();
        boolean exists = mStorageFile.exists();

        if (Environment.MEDIA_MOUNTED.equals(status) && canRead && canWrite && exists) {
            return;
        }

        //API 23 及以上，已挂载且存在即视为可用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Environment.MEDIA_MOUNTED.equals(status) && exists) {
            // Reached even when canRead or canWrite is false, which can happen before storage
            // permission is granted, so such storage is still kept as the default.
            return;
        }

        Log.i(TAG, "path=" + fullPath + ",state=" + status + ",canRead=" + canRead + ",canWrite=" + canWrite + ",exists=" + exists);

        // Only removed or badly removed storage leads to a switch. Other unusable states, such as
        // unmounted, are just logged and keep the defaults.
        if (Environment.MEDIA_REMOVED.equals(status) || Environment.MEDIA_BAD_REMOVAL.equals(status)) {
            Log.i(TAG, "device=" + SystemPropertiesUtil.get("ro.product.device") + ",manufacture=" + SystemPropertiesUtil.get("ro.product.manufacturer"));
            if (fullPath.equals("/dev/null")) {
                // When the reported directory is /dev/null, both the storage file and the log root
                // point at /sdcard/, and the internal-storage fallback is not tried.
                mStorageFile = new File("/sdcard/");
                updateLogPath("/sdcard/");
                return;
            }
            // 切换到相对安全的应用内部存储作为日志的路径
            ApplicationInfo applicationInfo = MapApplication.appContext.getApplicationInfo();
            String dataPath = applicationInfo.dataDir;
            File dataStorage = new File(dataPath);
            if (dataStorage.exists()) {
                try {
                    // 1024 * 1024 * 1024 is 1073741824 bytes. With less free space, or on a
                    // SecurityException, mLogRootPath stays null and getLogRootPath keeps
                    // returning the storage path.
                    long freeSize = dataStorage.getFreeSpace();
                    Log.i(TAG, "freeSize=" + freeSize);
                    //至少需要保证剩余1G空间
                    if (freeSize > 1024 * 1024 * 1024) {
                        Log.i(TAG, "enable switch log " + dataPath);
                        //使用应用内部files目录存放日志
                        updateLogPath(dataPath + "/files");
                    }
                } catch (SecurityException ex) {

                }
            }
        }
    }

    /**
     * Keeps the local field and the log root in PathUtils in step.
     */
    private void updateLogPath(String rootPath) {
        mLogRootPath = rootPath;
        PathUtils.setAutoLogRootHeadPath(rootPath);
    }


    /**
     * Joins the storage path and name with one separator, e.g. getEasterFile("a.txt") gives
     * <storage>/amapauto9/a.txt.
     */
    public File getFile(String name) {
        return new File(getStoragePath() + File.separator + name);
    }

    public File getEasterFile(String name) {
        return getFile(ROOT + name);
    }

    /**
     * Resolves exactly as getEasterFile does, under the storage root rather than the log root.
     */
    public File getLogEasterFile(String name) {
        return getFile(ROOT + name);
    }

    public String getLogPath() {
        return PathUtils.getAutoLogRootPath();
    }

    public String getLogRootPath() {
        if (mLogRootPath != null) {
            return mLogRootPath;
        }

        File file = getInnerStorage();
        return file.getAbsolutePath();
    }

    /**
     * Plain string concatenation: no separator is inserted between the log path and name.
     */
    public String getLogPath(String name) {
        return getLogPath() + name;
    }

    public String getEasterPathForce(String name) {
        return getFile(ROOT + name).getAbsolutePath();
    }

    public String getStoragePath() {
        File file = getInnerStorage();
        return file.getAbsolutePath();
    }

    private File getInnerStorage() {
        if (mStorageFile != null) {
            return mStorageFile;
        }

        return Environment.getExternalStorageDirectory();
    }

    /**
     * The state is read from Environment on each call, so it reflects external storage even after
     * init switched mStorageFile to /sdcard/.
     */
    public boolean isStorageUnmounted() {
        String status = getInnerStorageState();
        return Environment.MEDIA_UNMOUNTED.equals(status);
    }

    public boolean isStorageRemoved() {
        String status = getInnerStorageState();
        return Environment.MEDIA_REMOVED.equals(status);
    }

    public boolean exists(String path) {
        return getFile(path).exists();
    }

    public String getStorageState() {
        return getInnerStorageState();
    }

    private String getInnerStorageState() {
        return Environment.getExternalStorageState();
    }

    public boolean existsEaster(String name) {
        return exists(ROOT + name);
    }

    /**
     * 创建asan文件夹
     */
    public void createAsanFolder() {
        String asanFilePath = "asan/";
        File asanFileFolder = getFile(asanFilePath);
        // mkdirs also creates missing parent folders; its boolean result is not used.
        if (!asanFileFolder.exists()) {
            asanFileFolder.mkdirs();
        }
    }
}
