/*
 * Appends one timestamped thread-count line per check to a file under the configured record
 * directory. It passes the configured maximum size on to MonitorFileUtils.
 */
package com.autonavi.tools.monitor.thread;

import com.autonavi.tools.monitor.FileConfig;
import com.autonavi.tools.monitor.utils.MonitorFileUtils;
import com.autonavi.tools.monitor.utils.TimeUtils;

import java.io.File;

class ThreadRecorder {
    private ThreadContext mContext;
    private File mRecordFile;
    private long mMaxFileSize;

    ThreadRecorder(ThreadContext context) {
        mContext = context;
        FileConfig config = mContext.getConfig().recordDirConfig;
        if (FileConfig.isValid(config)) {
            // The file name comes from the construction time, so each watcher start begins a new
            // file.
            mRecordFile = new File(config.getPath() + "/" + TimeUtils.formatFileName(System.currentTimeMillis()));
            mMaxFileSize = config.getMaxSize();
        }
    }

    void record(int threadCount) {
        // Without a valid record directory, recording is skipped.
        if (mRecordFile == null) {
            return ;
        }

        StringBuilder builder = new StringBuilder(64);
        builder.append(TimeUtils.formatLogTime(System.currentTimeMillis()))
                .append(" threadCount=")
                .append(threadCount)
                .append("\n");

        MonitorFileUtils.write(mRecordFile.getAbsolutePath(), mMaxFileSize, builder.toString(), 21);
    }
}
