/*
 * Takes a snapshot of device memory when constructed: total, currently available and the system's
 * low-memory threshold, each wrapped in ByteSize. Available and threshold come from a fresh
 * ActivityManager.MemoryInfo on every construction, while the total is computed once and kept in a
 * static field shared by all instances. toString joins the three values as key-value pairs for
 * warning text.
 */
package com.autonavi.tools.monitor.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.autonavi.tools.monitor.utils.ByteSize;
import com.autonavi.tools.monitor.utils.Logger;
import com.autonavi.tools.monitor.utils.StringJoinUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;

/**
 * 系统-内存信息
 */
@SuppressWarnings("TryFinallyCanBeTryWithResources")
public class SystemMemoryInfo {
    /**
     * Cached total RAM in bytes, where 0 means not yet known. Each construction retries until a
     * read succeeds, and a failed /proc/meminfo parse leaves it at 0 and reports a total of 0.
     */
    private static long sTotalSize;
    private ByteSize totalSize;
    /**
     * 未使用的内存
     */
    private ByteSize freeSize;
    /**
     * 系统低内存值
     */
    private ByteSize lowThresholdSize;

    SystemMemoryInfo(Context context) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        if (sTotalSize == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                sTotalSize = memoryInfo.totalMem;
            } else {
                // 低版本没有totalMem，从/proc/meminfo读取总内存
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new FileReader("/proc/meminfo"));
                    String readLine;
                    while ((readLine = reader.readLine()) != null) {
                        if (readLine.startsWith("MemTotal")) {
                            String[] items = readLine.split("\\s+");
                            if (items.length >= 2) {
                                // MemTotal is given in kB, so a line such as "MemTotal:  2048000
                                // kB" splits into MemTotal:, 2048000 and kB, giving 2048000 * 1024
                                // = 2097152000 bytes.
                                sTotalSize = Long.valueOf(items[1]) * 1024;
                            }
                            break;
                        }
                    }
                } catch (FileNotFoundException e) {
                    Logger.e(getClass().getSimpleName(), "", e);
                } catch (Exception e) {
                    Logger.e(getClass().getSimpleName(), "", e);
                } finally {
                    // A failure while closing is ignored, and a total that was already parsed
                    // stays stored.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        totalSize = new ByteSize(sTotalSize);
        freeSize = new ByteSize(memoryInfo.availMem);
        lowThresholdSize = new ByteSize(memoryInfo.threshold);
    }

    /**
     * 总内存大小
     */
    public ByteSize getTotalSize() {
        return totalSize;
    }

    /**
     * 可用内存
     */
    public ByteSize getFreeSize() {
        return freeSize;
    }

    /**
     * 系统内存低阈值
     */
    public ByteSize getLowThresholdSize() {
        return lowThresholdSize;
    }

    @Override
    public String toString() {
        return StringJoinUtils.joinKVs("totalSize", totalSize, "freeSize", freeSize, "thresholdSize", lowThresholdSize);
    }
}
