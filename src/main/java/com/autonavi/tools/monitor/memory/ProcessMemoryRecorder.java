/*
 * Keeps a bounded, newest-first list of memory snapshots for the growth checks. When a valid
 * record directory is configured, it also appends each snapshot as a timestamped line to a file
 * named after the recorder's creation time. Checkers read a copy of the list, so filtering it
 * never changes the cache.
 */
package com.autonavi.tools.monitor.memory;

import com.autonavi.tools.monitor.FileConfig;
import com.autonavi.tools.monitor.utils.MonitorFileUtils;
import com.autonavi.tools.monitor.utils.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 程序内存信息记录
 */
class ProcessMemoryRecorder {
    private MemContext mContext;
    static class Record {
        protected long time;
        protected ProcessMemoryInfo memoryInfo;

        Record(long t, ProcessMemoryInfo m) {
            time = t;
            memoryInfo = m;
        }
    }

    /**
     * Starts at 10 and only grows through expandCacheSize, so rules with long windows keep enough
     * history.
     */
    private int mMaxCacheSize = 10;
    private List<Record> mRecords = new LinkedList<>();
    /**
     * Stays null when the directory config is invalid, which turns off file output while in-memory
     * recording goes on.
     */
    private File mRecordFile;
    private long mMaxFileSize;

    ProcessMemoryRecorder(MemContext memContext) {
        mContext = memContext;
        FileConfig recordDir = mContext.getConfig().appMemoryRecordDirConfig;
        if (FileConfig.isValid(recordDir)) {
            mRecordFile = new File(recordDir.getPath() + "/" + TimeUtils.formatFileName(System.currentTimeMillis()));
            mMaxFileSize = recordDir.getMaxSize();
        }
    }

    List<Record> getRecords() {
        return new ArrayList<>(mRecords);
    }

    void record(ProcessMemoryInfo memoryInfo) {
        add(memoryInfo);
        if (mRecordFile != null) {
            String msg = memoryInfo.serialize();
            // Each line holds the log time, the serialized snapshot and the system's available
            // memory in MB, and ends in a newline.
            msg = new StringBuilder(msg.length() + 64)
                    .append(TimeUtils.formatLogTime(System.currentTimeMillis()))
                    .append(" ")
                    .append(msg)
                    .append(", systemAvailMem=")
                    .append(new SystemMemoryInfo(mContext.getAppContext()).getFreeSize().getMbInt())
                    .append("\n")
                    .toString();
            MonitorFileUtils.write(mRecordFile.getAbsolutePath(), mMaxFileSize, msg, 11);
        }
    }

    void add(ProcessMemoryInfo memoryInfo) {
        // When full, the oldest entry at the tail is dropped before the new one goes to index 0;
        // with cap 10 and 10 entries the size stays 10.
        if (mRecords.size() == mMaxCacheSize) {
            mRecords.remove(mRecords.size() - 1);
        }
        mRecords.add(0, new Record(System.currentTimeMillis(), memoryInfo));
    }

    void expandCacheSize(int size) {
        if (size > mMaxCacheSize) {
            mMaxCacheSize = size;
        }
    }
}
