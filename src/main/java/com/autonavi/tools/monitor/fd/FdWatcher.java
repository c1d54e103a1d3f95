/*
 * Tracks the file descriptors open in the current process by listing /proc/<pid>/fd, and warns
 * when their count passes the configured threshold. onStart starts a LoopSchedulerWorker that
 * calls onWorkScheduler at the configured check frequency. Each run scans, records the scan in an
 * FdRecorder and, when the threshold test fires, writes a table of records to the warning log,
 * hands copies to each WarningProcessor and notifies the Callback. mark and unmark let callers
 * take a scan before and after some work, keyed by an id, so the stored FdResult holds both sets.
 * The names of open marks are pushed to the recorder whenever a mark is added or removed.
 */
package com.autonavi.tools.monitor.fd;

import android.os.Process;
import android.text.TextUtils;

import com.autonavi.tools.monitor.fd.processor.WarningProcessor;
import com.autonavi.tools.monitor.utils.CollectionUtils;
import com.autonavi.tools.monitor.utils.CommandUtils;
import com.autonavi.tools.monitor.utils.Logger;
import com.autonavi.tools.monitor.utils.LoopSchedulerWorker;
import com.autonavi.tools.monitor.utils.StringJoinUtils;
import com.autonavi.tools.monitor.utils.TimeUtils;
import com.autonavi.tools.monitor.utils.Worker;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 监控FD的个数，数量超过配置的阈值时报警
 */
class FdWatcher extends Worker implements LoopSchedulerWorker.Scheduler {

    private final String TAG = "FdWatcher";

    /**
     * Called from onWorkScheduler only when the count-based policy fires, not for a run forced by
     * printWarning alone.
     */
    interface Callback {
        void onFdCountMany(FdWatcher watcher, int size);
    }

    private FdContext mContext;

    /**
     * Ids start at 1, so the 0 that mark returns on failure never matches a stored result.
     */
    private AtomicLong mIdGenerator = new AtomicLong(0);
    /**
     * Open marks keyed by id; LinkedHashMap keeps them in mark order, which onResultsChanged
     * passes to the recorder. The synchronized wrapper guards single calls, but iterating it still
     * needs the map's lock held.
     */
    private Map<Long, FdResult> mFdResults = Collections.synchronizedMap(new LinkedHashMap<Long, FdResult>());

    private FdRecorder mRecorder;

    private Callback mCallback;

    /**
     * Count at the last fired warning; -1 means none yet, so the first warning needs only the
     * threshold and each later one needs a rise of twiceWarningModication over this value.
     */
    private int mLastWarningThreadCount = -1;

    /**
     * For pid 1234 this is /proc/1234/fd; both policies and getAbsolutePath build on it.
     */
    private String mFdDirPath = StringJoinUtils.join("/proc/", Process.myPid(), "/fd");

    private FdPolicy mFdPolicy;

    private LoopSchedulerWorker mMonitorWorker;

    /**
     * Set by printWarning and read then cleared by the next onWorkScheduler run, forcing one
     * printed warning even when the count test does not fire.
     */
    private boolean mPrintWarning = false;

    FdWatcher(FdContext context, Callback callback) {
        this.mContext = context;
        this.mCallback = callback;
        // CommandPolicy is the other FdPolicy; changing this line changes how every scan is taken.
        mFdPolicy = new ScanPolicy();
        mRecorder = new FdRecorder(mContext);
    }

    @Override
    public void onStart() {
        // The worker is created here, not in the constructor, so printWarning and onStop depend on
        // onStart having run first.
        mMonitorWorker = new LoopSchedulerWorker("FdWatcher", mContext.getConfig().checkFrequency,
                0, this);
        mMonitorWorker.start();
    }

    @Override
    public void onStop() {
        mMonitorWorker.stop();

        // After this, ids handed out earlier unmark to null.
        mFdResults.clear();
        mRecorder.clear();
    }

    long mark(String name) {
        return mark(name, null);
    }

    /**
     * Returns 0 and stores nothing when getState() is not 1 or the scan is empty; otherwise the
     * scan is recorded under "mark <name>" and kept as the result's mark set.
     */
    long mark(String name, List<String> ingoreFileNames) {
        if (getState() != 1) {
            return 0;
        }

        long id = mIdGenerator.incrementAndGet();
        FdResult result = new FdResult(name, ingoreFileNames);

        Set<FdInfo> fileNames = listFd();
        if (CollectionUtils.isEmpty(fileNames)) {
            Logger.e(TAG, "mark没有扫描到fd");
            return 0;
        }
        mRecorder.record(fileNames, "mark " + result.getName());
        result.setMarkFds(fileNames);
        mFdResults.put(id, result);
        onResultsChanged();
        return id;
    }

    /**
     * The mark is removed first, so a second unmark of the same id, or an id of 0, returns null.
     * On an empty scan the mark set is reused as the unmark set and the recorder gets nothing.
     */
    public FdResult unmark(long id) {
        FdResult result = mFdResults.remove(id);
        if (result != null) {
            Set<FdInfo> fileNames = listFd();
            if (CollectionUtils.isEmpty(fileNames)) {
                Logger.e(TAG, "unmark没有扫描到fd");
                // take this as an empty set
                result.setUnmarkFds(result.getMarkFds());
            } else {
                result.setUnmarkFds(fileNames);
                mRecorder.record(fileNames, "unmark " + result.getName());
            }

            onResultsChanged();
        }

        return result;
    }

    /**
     * Acts only while getState() is 1; post() asks the loop worker for an extra run, which picks
     * up the flag.
     */
    public void printWarning() {
        if (getState() == 1) {
            mPrintWarning = true;
            mMonitorWorker.post();
        }
    }

    /**
     * Names are copied under the map's lock, as iteration over a synchronized map requires, and
     * handed to the recorder after the lock is released.
     */
    private void onResultsChanged() {
        List<String> intervalDirs = new LinkedList<>();
        synchronized (mFdResults) {
            for (FdResult result : mFdResults.values()) {
                intervalDirs.add(result.getName());
            }
        }
        mRecorder.updatePath(intervalDirs);
    }

    private Set<FdInfo> listFd() {
        return mFdPolicy.listFd();
    }

    @Override
    public boolean onWorkScheduler(LoopSchedulerWorker worker) {
        if (mContext.getConfig().warningThreshold < 0) {
            return false;
        }

        Set<FdInfo> fds = listFd();
        if (CollectionUtils.isEmpty(fds)) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            fds = listFd();
            if (CollectionUtils.isEmpty(fds)) {
                Logger.e(TAG, "scheduler没有扫描到fd");
                return false;
            }
        }
        mRecorder.record(fds, "scheduler");

        int fdCount = CollectionUtils.getSize(fds);
        // The flag is cleared before any check, so a forced print is used up by exactly this run.
        boolean isPrintWarning = mPrintWarning;
        mPrintWarning = false;

        // Example with threshold 100 and twiceWarningModication 20: a scan of 120 fires and stores
        // 120; 130 does not fire (rise 10); 140 fires and stores 140. A forced run that does not
        // fire still prints but skips the callback and keeps the stored count.
        if (fdCount > mContext.getConfig().warningThreshold || isPrintWarning) {
            boolean firePolicy;
            if (mLastWarningThreadCount == -1) {
                firePolicy = fdCount > mContext.getConfig().warningThreshold;
            } else {
                int modConut = fdCount - mLastWarningThreadCount;
                firePolicy = modConut >= mContext.getConfig().twiceWarningModication;
            }

            if (!firePolicy && !isPrintWarning) {
                return false;
            }

            if (firePolicy) {
                mLastWarningThreadCount = fdCount;
                Logger.d(TAG, "fd数超过阈值:" + fdCount);
            } else {
                Logger.d(TAG, "print warning");
            }

            // Each row shows the record's creation time, its age in seconds, the fd name, its link
            // target and the record's create path.
            if (mContext.isWarningPrint()) {
                long currentTime = System.currentTimeMillis();
                StringBuilder sb = new StringBuilder(1024);
                sb.append("pid=").append(Process.myPid())
                        .append("  ").append(TimeUtils.formatLogTime(System.currentTimeMillis()))
                        .append("  size=")
                        .append(fdCount)
                        .append("\n");

                sb.append(StringJoinUtils.joinTitle("TIME(s)    NAME    PATH"))
                        .append("\n");

                List<FdRecord> records = mRecorder.getRecords();
                for (FdRecord record : records) {
                    sb.append(TimeUtils.format(TimeUtils.SECOND_TIME_FORMAT,
                            record.getCreateTime()))
                            .append(" (")
                            .append((currentTime - record.getCreateTime()) / 1000)
                            .append(")   ")
                            .append(record.getFileName())
                            .append(" -> ")
                            .append(record.getLinkFile())
                            .append("   ")
                            .append(record.getCreatePath())
                            .append("\n");
                }
                sb.append("\n");
                mContext.printWarning(sb.toString());
                // Processors run only when the warning log is configured; each gets its own copy
                // of the records, so changes one makes to its list do not reach the next.
                for (WarningProcessor warnigProcessor : mContext.getConfig().warningProcessors) {
                    warnigProcessor.doProcess(new LinkedList<>(records));
                }
            }

            if (firePolicy) {
                if (mCallback != null) {
                    mCallback.onFdCountMany(this, fdCount);
                }
            }
        }

        return false;
    }

    /**
     * Parses "ls -l" output of the fd directory: for a line ending "12 -> /dev/null" the text
     * after the last "->" is the link target and the last space-separated token before it is the
     * fd name "12". Lines with no "->" after index 0 are skipped.
     */
    class CommandPolicy implements FdPolicy {
        private String mCmd;

        CommandPolicy() {
            mCmd = StringJoinUtils.join("ls -l ", mFdDirPath);
        }

        @Override
        public synchronized Set<FdInfo> listFd() {
            List<String> fdDirStrs = CommandUtils.getCmdResult(mCmd);
            Set<FdInfo> fds = new HashSet<>();
            for (String line : fdDirStrs) {
                int index = line.lastIndexOf("->");
                if (index > 0) {
                    String linkFile = line.substring(index + "->".length()).trim();
                    String fileName = line.substring(0, index).trim();
                    fileName = fileName.substring(fileName.lastIndexOf(" "), fileName.length())
                            .trim();
                    fds.add(new FdInfo(fileName, getAbsolutePath(linkFile)));
                }
            }
            return fds;
        }
    }

    /**
     * Entries whose getCanonicalPath fails or is empty are left out. Null is returned when
     * listFiles gives null. Being synchronized, calls on one instance from mark, unmark and the
     * loop run one at a time.
     */
    class ScanPolicy implements FdPolicy {
        private File mFdDir;

        ScanPolicy() {
            mFdDir = new File(mFdDirPath);
        }

        @Override
        public synchronized Set<FdInfo> listFd() {
            File[] fileList = mFdDir.listFiles();
            if (fileList != null) {
                Set<FdInfo> fds = new HashSet<>();
                for (File file : fileList) {
                    String linkPath = null;
                    try {
                        linkPath = file.getCanonicalPath();
                    } catch (IOException e) {
                        Logger.e(TAG, "getCanonicalPath", e);
                    }
                    if (!TextUtils.isEmpty(linkPath)) {
                        fds.add(new FdInfo(file.getName(), getAbsolutePath(linkPath)));
                    }
                }
                return fds;
            } else {
                return null;
            }
        }
    }

    /**
     * A null, empty or absolute path is returned unchanged; a target such as "abc" becomes
     * "/proc/<pid>/fd/abc", so SocketLeakProcessor matches socket targets by their last path
     * segment.
     */
    private String getAbsolutePath(String path) {
        if (!TextUtils.isEmpty(path) && !path.startsWith("/")) {
            return StringJoinUtils.join(mFdDirPath, "/", path);
        } else {
            return path;
        }
    }

    /**
     * One scan: a set of fd name and link target pairs, or null as ScanPolicy returns when the
     * directory cannot be listed.
     */
    interface FdPolicy {
        Set<FdInfo> listFd();
    }
}
