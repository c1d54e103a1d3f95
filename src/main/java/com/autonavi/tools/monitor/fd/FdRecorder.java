/*
 * Keeps a map of the descriptors currently open, keyed by FdInfo key, so each one remembers when
 * it first appeared and under which path string. record() replaces the map with the given set,
 * carrying over entries that already exist, and appends a one-line count to a time-named log file
 * when a record directory is configured. updatePath sets the path string stamped on entries first
 * seen after the call, and getRecords returns the current entries oldest first. record, clear and
 * getRecords share the object lock; updatePath does not take it.
 */
package com.autonavi.tools.monitor.fd;

import android.os.Process;

import com.autonavi.tools.monitor.FileConfig;
import com.autonavi.tools.monitor.utils.CollectionUtils;
import com.autonavi.tools.monitor.utils.MonitorFileUtils;
import com.autonavi.tools.monitor.utils.StringJoinUtils;
import com.autonavi.tools.monitor.utils.TimeUtils;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

class FdRecorder {

    private FdContext mContext;
    /**
     * Replaced whole on each record() rather than edited, so entries missing from the newest set
     * disappear.
     */
    private Map<String, FdRecord> mRecords;
    private File mRecordFile;
    private long mMaxFileSize;
    private String mPath;
    private String mFdDirPath;
    private Comparator<FdRecord> mComparator = new Comparator<FdRecord>() {
        @Override
        public int compare(FdRecord left, FdRecord right) {
            // Orders records by creation time, oldest first.
            return (int) (left.getCreateTime() - right.getCreateTime());
        }
    };

    FdRecorder(FdContext context) {
        mRecords = new HashMap<>();
        // For pid 1234 this is "/proc/1234/fd".
        mFdDirPath = StringJoinUtils.join(
                "/proc/", Process.myPid(), "/fd");
        mContext = context;
        FileConfig config = mContext.getConfig().recordDirConfig;
        if (FileConfig.isValid(config)) {
            // One file per recorder, named from its creation time, under the configured directory;
            // it stays null without a valid config, which turns off file output in record().
            mRecordFile = new File(config.getPath()
                    + "/" + TimeUtils.formatFileName(System.currentTimeMillis()));
            mMaxFileSize = config.getMaxSize();
        }
    }

    /**
     * Joins with " -> ", so ["A", "B"] gives "A -> B"; a null or empty list gives "". The
     * separator left after the last item is cut off.
     */
    void updatePath(List<String> paths) {
        final String separator = " -> ";
        StringBuilder builder = new StringBuilder();
        if (!CollectionUtils.isEmpty(paths)) {
            for (String path : paths) {
                builder.append(path).append(separator);
            }
            builder.delete(
                    builder.length() - separator.length(), builder.length());
        }
        mPath = builder.toString();
    }

    synchronized void record(Set<FdInfo> infos, String extra) {
        Map<String, FdRecord> records = new HashMap<>();
        long now = System.currentTimeMillis();
        if (!CollectionUtils.isEmpty(infos)) {
            for (FdInfo info : infos) {
                // Removing from the old map reuses the earlier record, which keeps its first-seen
                // time and path, and leaves in the old map only the descriptors that have closed.
                FdRecord record = mRecords.remove(info.getKey());
                if (record == null) {
                    record = new FdRecord();
                    record.setKey(info.getKey());
                    record.setFileName(info.getFileName());
                    record.setLinkFile(info.getLinkFile());
                    // New entries take the path from the last updatePath call, or null if it was
                    // never called.
                    record.setCreatePath(mPath);
                    record.setCreateTime(now);
                }
                records.put(record.getKey(), record);
            }
        }
        // Records for descriptors missing from infos are dropped here; a null or empty set clears
        // them all.
        mRecords = records;
        if (mRecordFile != null) {
            StringBuilder sb = new StringBuilder(64);
            // Line format is "<time> fdCount=<n> <extra>"; a null extra is appended as the text
            // "null".
            sb.append(TimeUtils.formatLogTime(System.currentTimeMillis()))
                    .append(" fdCount=").append(mRecords.size())
                    .append(" ").append(extra).append("\n");

            // The size cap comes from the record FileConfig.
            MonitorFileUtils.write(mRecordFile.getAbsolutePath(), mMaxFileSize,
                    sb.toString(), 31);
        }
    }

    synchronized void clear() {
        mRecords.clear();
    }


    /**
     * Returns a sorted copy, so callers can iterate it without holding the lock.
     */
    synchronized List<FdRecord> getRecords() {
        List<FdRecord> records = new LinkedList<>(mRecords.values());
        Collections.sort(records, mComparator);
        return records;
    }
}
