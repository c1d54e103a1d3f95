/*
 * Starts and stops the memory, thread and fd monitors together through static methods. Listeners
 * must be set before startup(), which reads them once: each monitor is configured, started, and
 * then given its listener. When a non-empty root directory is passed, each monitor writes record
 * and warning files under its own subdirectory (mem, thread, fd); otherwise no file paths are set.
 * A static flag, guarded by the class lock, stops startup() and terminate() from running twice,
 * and fdmark and fdunmark forward to the fd monitor only while it is active.
 */
package com.autonavi.tools.monitor;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.tools.monitor.fd.FdMonitor;
import com.autonavi.tools.monitor.fd.processor.SocketLeakProcessor;
import com.autonavi.tools.monitor.memory.MemoryMonitor;
import com.autonavi.tools.monitor.memory.rule.PercentThresholdPmlr;
import com.autonavi.tools.monitor.thread.ThreadMonitor;
import com.autonavi.tools.monitor.utils.StringJoinUtils;

import java.io.File;

/**
 * Monitor tools
 */
public class MonitorTools {

    /**
     * Read and written only inside the synchronized static methods; it is set before the monitors
     * start, so a repeated startup() returns early.
     */
    private static boolean mStartup;
    /**
     * The listener fields are read only during startup(), so a listener set afterwards is not
     * attached until the next startup.
     */
    private static ThreadMonitor.Listener mThreadListener;
    private static MemoryMonitor.Listener mMemoryListener;
    private static FdMonitor.Listener mFdListener;

    /**
     * Set memory monitor listener when startup monitor
     *
     * @param l
     */
    public static void setMemoryListener(MemoryMonitor.Listener l) {
        mMemoryListener = l;
    }

    /**
     * Set thread monitor listener when startup monitor
     *
     * @param l
     */
    public static void setThreadListener(ThreadMonitor.Listener l) {
        mThreadListener = l;
    }

    /**
     * Set FD monitor listener when startup monitor
     *
     * @param l
     */
    public static void setFdListener(FdMonitor.Listener l) {
        mFdListener = l;
    }

    /**
     * Startup all monitor
     *
     * @param context app context
     * @param sdcardPath The directory where the monitor results are recorded
     */
    public synchronized static void startup(Context context, String sdcardPath) {
        if (mStartup) {
            return;
        }
        mStartup = true;

        // Memory is checked every 20 * 1000 units; the abnormal-increase check is turned off, and
        // a single low-memory rule built from 0.7 and 0.05 is added.
        MemoryMonitor.Config memconfig = new MemoryMonitor.Config(context)
                .setAppMemoryIncreaseAbnormallyMonitorEnable(false)
                .addAppMemoryLowRule(new PercentThresholdPmlr(0.7f, 0.05f))
                .setAppMemoryCheckFrequency(20 * 1000);
        if (!TextUtils.isEmpty(sdcardPath)) {
            // For the root "/sdcard/x" this gives "/sdcard/x/mem", with heap dumps in
            // ".../mem/hprof" and records and warnings in ".../mem/record" and ".../mem/warning".
            String memSdcard = getPath(sdcardPath, "mem");
            memconfig.setHeapFileDir(getPath(memSdcard, "hprof"))
                    .setAppMemoryRecordDir(new FileConfig(getPath(memSdcard, "record")))
                    .setWarningLogPath(new FileConfig(getPath(memSdcard, "warning")));
        }
        MemoryMonitor.startup(memconfig);
        if (mMemoryListener != null) {
            MemoryMonitor.get().addListener(mMemoryListener);
        }

        // Thread monitor settings: warning threshold 150, repeat-warning step 10, a check period
        // of 20 * 1000, and thread time recording turned on.
        ThreadMonitor.Config tcconfig = new ThreadMonitor.Config(context)
                .setThreadTimeRecord(true).setWarningThreshold(150)
                .setTwiceWarningModication(10).setCheckFrequency(20 * 1000);
        if (!TextUtils.isEmpty(sdcardPath)) {
            String threadSdcard = getPath(sdcardPath, "thread");
            tcconfig.setWarningLogPath(new FileConfig(getPath(threadSdcard, "warning")))
                    .setRecordDirConfig(new FileConfig(getPath(threadSdcard, "record")));
        }
        ThreadMonitor.startup(tcconfig);
        if (mThreadListener != null) {
            ThreadMonitor.get().addListener(mThreadListener);
        }

        // Only the check period differs from the FdMonitor.Config defaults; 300 and 30 equal the
        // defaults already set there.
        FdMonitor.Config fdconfig = new FdMonitor.Config(context)
                .setCheckFrequency(20 * 1000).setWarningThreshold(300).setTwiceWarningModication(30);
        if (!TextUtils.isEmpty(sdcardPath)) {
            String fdSdcard = getPath(sdcardPath, "fd");
            // The added processor writes socket findings to a separate file under the fd/socket
            // path.
            fdconfig.setWarningLogPath(new FileConfig(getPath(fdSdcard, "warning")))
                    .setRecordDirConfig(new FileConfig(getPath(fdSdcard, "record")))
                    .addWarningProcessor(new SocketLeakProcessor(new FileConfig(getPath(fdSdcard, "socket"))));
        }
        FdMonitor.startup(fdconfig);
        // FdMonitor.get() returns null until startup() has created the instance, so the listener
        // can only be added after it.
        if (mFdListener != null) {
            FdMonitor.get().addListener(mFdListener);
        }
    }

    /**
     * Stop all monitor
     */
    public synchronized static void terminate() {
        // Clearing the flag lets a later startup() run again; the monitors stop in the same order
        // they were started.
        if (!mStartup) {
            return;
        }
        mStartup = false;
        MemoryMonitor.terminate();
        ThreadMonitor.terminate();
        FdMonitor.terminate();
    }

    /**
     * Judge monitor is startup or not
     */
    public synchronized static boolean isStartup() {
        return mStartup;
    }

    /**
     * Returns 0 when the fd monitor is not running; otherwise it returns the key from
     * FdMonitor.mark, which is meant for fdunmark.
     */
    public static long fdmark(String tag) {
        long result = 0;
        // isActive() and get() each take the lock on their own, so terminate() can run between
        // them; the null check covers that case.
        if (FdMonitor.isActive()) {
            FdMonitor monitor = FdMonitor.get();
            if (monitor != null) {
                result = monitor.mark(tag);
            }
        }
        return result;
    }

    /**
     * The FdResult returned by unmark is discarded, and nothing happens when the monitor is not
     * running.
     */
    public static void fdunmark(long key) {
        if (FdMonitor.isActive()) {
            FdMonitor monitor = FdMonitor.get();
            if (monitor != null) {
                monitor.unmark(key);
            }
        }
    }

    /**
     * Joins with exactly one separator, so ("/a", "b") and ("/a/", "b") both give "/a/b"; an empty
     * path or name returns path unchanged.
     */
    private static String getPath(String path, String name) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(name)) {
            return path;
        }
        if (path.endsWith(File.separator)) {
            return StringJoinUtils.join(path, name);
        } else {
            return StringJoinUtils.join(path, File.separator, name);
        }
    }
}
