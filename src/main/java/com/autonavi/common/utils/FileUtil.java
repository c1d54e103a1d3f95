package com.autonavi.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.minimap.offline.util.OfflineDataFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AppContextHolder;
import unnamed.FileUtil2;

/**
 * Where the app keeps its files, and file helpers. Paths are a storage root (no trailing
 * separator) followed by {@link #getDataRootPath()} and a sub folder, as in
 * {@code getMapBaseStorage(context) + getDataRootPath() + "holiday/"}.
 */
public final class FileUtil {
    private static final String TAG = "FileUtil";

    private FileUtil() {
    }

    /** The app folder below a storage root, with leading and trailing separators. */
    public static String getDataRootPath() {
        return FileUtil2.getPrefixPath();
    }

    /** The storage root on the built-in storage. */
    public static String getInnerSDCardPath(Context context) {
        return FileUtil2.getRootPath(context);
    }

    /** The storage root on a removable card, when one is mounted; null otherwise. */
    public static String getExterSDCardPath(Context context) {
        File[] dirs = context.getExternalFilesDirs("");
        for (int i = 1; i < dirs.length; i++) {
            File dir = dirs[i];
            if (dir != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) {
                return dir.getAbsolutePath();
            }
        }
        return null;
    }

    /** The storage root chosen for the map base data, else the built-in one. */
    public static String getMapBaseStorage(Context context) {
        String path = OfflineDataFileUtil.getMapBaseDBStorage(context);
        return TextUtils.isEmpty(path) ? getInnerSDCardPath(context) : path;
    }

    /** The storage root in use for offline data, else the map base one. */
    public static String getCurrentOfflineDataStorage(Context context) {
        String path = OfflineDataFileUtil.getCurrentOfflineDataStorage(context);
        return TextUtils.isEmpty(path) ? getMapBaseStorage(context) : path;
    }

    private static String getDataRootDir() {
        return getMapBaseStorage(AppContextHolder.getContext()) + getDataRootPath();
    }

    /** Folder of downloaded install packages, with a trailing separator; created when missing. */
    public static String getDownLoadApkSavePath() {
        File dir = new File(getDataRootDir() + "apk");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** The app's databases folder, with a trailing separator. */
    public static String getDatabasesDirPath() {
        Context context = AppContextHolder.getContext();
        return context.getDatabasePath("db").getParentFile().getAbsolutePath() + File.separator;
    }

    public static String getCacheDir() {
        return AppContextHolder.getContext().getCacheDir().getAbsolutePath();
    }

    /** The files of the folder; an empty array when it cannot be listed. */
    public static File[] getFileList(String path) {
        File[] files = path == null ? null : new File(path).listFiles();
        return files != null ? files : new File[0];
    }

    /** Bytes taken by the file, or by the folder and everything in it. */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** A byte count as text: B, KB, MB or GB with up to two decimals. */
    public static String getFormatSize(long bytes) {
        return unnamed.FileUtil.formatSize(bytes);
    }

    /** Saves the bitmap as a PNG in the screenshot folder and returns its path. */
    public static String saveBitmap(Bitmap bitmap) throws IOException {
        File dir = new File(getDataRootDir() + "screenshot");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = "screenshot_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".png";
        File file = new File(dir, name);
        OutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("cannot encode " + file);
            }
            out.flush();
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    /** Appends the text as one line to the named file in the app's log folder. */
    public static void writeLogToFile(String text, String fileName) {
        File dir = new File(getDataRootDir() + "autolog");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Writer writer = null;
        try {
            writer = new FileWriter(new File(dir, fileName), true);
            writer.write(text);
            writer.write('\n');
        } catch (IOException e) {
            Log.e(TAG, "writeLogToFile " + fileName, e);
        } finally {
            unnamed.IoUtils2.closeQuietly(writer);
        }
    }
}
