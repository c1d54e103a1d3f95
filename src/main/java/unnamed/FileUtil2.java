package unnamed;

import android.content.Context;

import com.autonavi.amapauto.adapter.internal.util.FileUtil;

import java.io.File;

/**
 * Storage layout of the app and plain file helpers.
 *
 * The storage root is the app's external files folder (its internal files folder when there is
 * none), as PathUtils picks it for current target SDKs. Under it the app keeps one folder,
 * {@link #APP_DIR_NAME}: its data, logs and downloaded packages.
 */
public final class FileUtil2 {
    public static final String APP_DIR_NAME = "amapauto9";

    private FileUtil2() {
    }

    /** Storage root of the given context, without a trailing separator. */
    public static String getRootPath(Context context) {
        File dir = context.getExternalFilesDir("");
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /** Storage root of the application, with a trailing separator. */
    public static String getStorageRoot() {
        return getRootPath(AppContextHolder.getContext()) + File.separator;
    }

    /** The app folder's name relative to the storage root, with a trailing separator. */
    public static String getAppDir() {
        return APP_DIR_NAME + File.separator;
    }

    /** The app folder's path below a storage root, with leading and trailing separators. */
    public static String getPrefixPath() {
        return File.separator + APP_DIR_NAME + File.separator;
    }

    /** Folder below a storage root that holds the app's data, leftovers of a switch included. */
    public static String getJunkDirPath() {
        return getPrefixPath();
    }

    /** The app folder, without a trailing separator. */
    public static String getAppDir(Context context) {
        return getRootPath(context) + File.separator + APP_DIR_NAME;
    }

    public static String getAppDataDir(Context context) {
        return getAppDir(context);
    }

    public static String getDataPath(Context context) {
        return getAppDir(context);
    }

    /** The app folder on the application's storage root, without a trailing separator. */
    public static String getExternalDir() {
        return getAppDir(AppContextHolder.getContext());
    }

    public static File getLogDir() {
        return new File(getExternalDir(), "Log");
    }

    /** Folder of downloaded install packages, with a trailing separator; created when missing. */
    public static String getDownloadDir() {
        File dir = new File(getExternalDir(), "apk");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getDownloadApkSavePath() {
        return getDownloadDir();
    }

    public static String getApkDownloadDir() {
        return getDownloadDir();
    }

    /** Creates the folder when missing; true when it exists afterwards. */
    public static boolean ensureDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** The files of the folder, or null when it cannot be listed. */
    public static File[] listFiles(String path) {
        return path == null ? null : new File(path).listFiles();
    }

    /** Deletes the named file in the folder. */
    public static boolean deleteFile(String name, String dirPath) {
        File file = new File(dirPath, name);
        return file.exists() && file.delete();
    }

    /** Deletes the files of the folder that the filter accepts; returns how many went. */
    public static int deleteFiles(String dirPath, FileFilterCallback filter) {
        File[] files = listFiles(dirPath);
        int deleted = 0;
        if (files == null) {
            return deleted;
        }
        for (File file : files) {
            if ((filter == null || filter.accept(file)) && file.delete()) {
                deleted++;
            }
        }
        return deleted;
    }

    public static boolean copyFile(File src, File dst) {
        return com.autonavi.amapauto.utils.FileUtils.copyFile(src, dst);
    }

    /** The file's bytes, or null when it is missing, empty or unreadable. */
    public static byte[] readBytes(File file) {
        return FileUtil.readFile(file);
    }

    public static byte[] readFile(File file) {
        return FileUtil.readFile(file);
    }

    /** The asset's bytes, or null when it is missing. */
    public static byte[] readFileFromAsset(Context context, String assetName) {
        return FileUtil.readFileFromAsset(context, assetName);
    }
}
