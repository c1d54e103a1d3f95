/*
 * Writes text records to a file. When the file is missing or has reached a size cap, it is started
 * over, with an optional header, instead of appended to. Every header type except NO_HEAD writes
 * "tool_version=1", and all but SIMPLE_HEAD also add the process id. mkdirs creates parent
 * directories and logs failures. Errors are logged, not thrown.
 */
package com.autonavi.tools.monitor.utils;

import android.text.TextUtils;

import com.autonavi.tools.monitor.FileConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MonitorFileUtils {

    private static final String TAG = "MonitorFileUtils";

    public static final int NO_HEAD = 0;
    public static final int SIMPLE_HEAD = 1;
    public static final int MEMORY_RECORD_HEAD = 11;
    public static final int THREAD_RECORD_HEAD = 21;
    public static final int FD_RECORD_HEAD = 31;

    /**
     * A negative maxSize turns off rollover, so an existing file is always appended to. With
     * maxSize 1024 and a 2000-byte file, the file is truncated, the header is rewritten, and then
     * info is written.
     */
    public static void write(String path, long maxSize, String info, int headType) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(info)) {
            return;
        }

        File file = new File(path);
        MonitorFileUtils.mkdirs(file.getParentFile());
        FileOutputStream fos = null;
        try {
            // Reaching the cap replaces the whole file rather than trimming old records.
            if (!file.exists() ||
                    (maxSize >= 0 && file.length() >= maxSize)) {
                fos = new FileOutputStream(file, false);
                if (headType != NO_HEAD) {
                    StringBuilder head = new StringBuilder();
                    if (headType == MEMORY_RECORD_HEAD) {
                        head.append("version=1");
                    } else if (headType == THREAD_RECORD_HEAD) {
                        head.append("version=1");
                    } else if (headType == FD_RECORD_HEAD) {
                        head.append("version=1");
                    }
                    head.append(" tool_version=1");
                    // MEMORY_RECORD_HEAD writes "version=1 tool_version=1 pid=<pid>" and then a
                    // blank line. SIMPLE_HEAD writes only " tool_version=1", with a leading space.
                    if (headType != SIMPLE_HEAD) {
                        head.append(" pid=").append(android.os.Process.myPid());
                    }
                    fos.write(head.append("\n\n").toString().getBytes());
                }
            } else {
                fos = new FileOutputStream(file, true);
            }
            // Encodes with the platform default charset.
            fos.write(info.getBytes());

        } catch (Exception e) {
            Logger.e(TAG, "write", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Logger.e(TAG, "write", e);
                }
            }
        }
    }

    public static void write(FileConfig fileConfig, String info, int headType) {
        if (!FileConfig.isValid(fileConfig)) {
            return;
        }

        write(fileConfig.getPath(), fileConfig.getMaxSize(), info, headType);
    }

    /**
     * A null string throws from the File constructor, whereas the File overload returns false for
     * null.
     */
    public static boolean mkdirs(String dir) {
        File file = new File(dir);
        return mkdirs(file);
    }

    public static boolean mkdirs(File dir) {
        if (dir == null) {
            return false;
        }

        // Returns true for any existing path, even one that is a plain file.
        if (dir.exists()) {
            return true;
        }

        try {
            if (dir.mkdirs()) {
                return true;
            } else {
                Logger.e(TAG, "mkdir fail:" + dir.getAbsolutePath());
            }
        } catch (Exception e) {
            Logger.e(TAG, "mkdir fail:" + dir.getAbsolutePath(), e);
        }

        return false;
    }

}
