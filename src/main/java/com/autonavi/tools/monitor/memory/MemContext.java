/*
 * Shared state for the memory watchers and the default processor: holds the Config and its
 * application Context, and writes warning lines to the configured log file.
 */
package com.autonavi.tools.monitor.memory;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.tools.monitor.FileConfig;
import com.autonavi.tools.monitor.utils.MonitorFileUtils;
import com.autonavi.tools.monitor.utils.TimeUtils;

/**
 * 内存监控的上下文，持有配置和应用Context
 */
class MemContext {
    private Context mContext;

    private MemoryMonitor.Config mConfig;

    MemContext(MemoryMonitor.Config config) {
        this.mConfig = config;
        this.mContext = config.context;
    }

    Context getAppContext() {
        return mContext;
    }

    MemoryMonitor.Config getConfig() {
        return mConfig;
    }

    /**
     * True only when warningLogPathConfig passes FileConfig.isValid.
     */
    boolean isWarningPrint() {
        return FileConfig.isValid(mConfig.warningLogPathConfig);
    }

    /**
     * Does nothing when the log path is invalid or the message is empty; otherwise writes one line
     * of pid, time and message.
     */
    void printWarning(String message) {
        if (FileConfig.isValid(mConfig.warningLogPathConfig)) {
            if (TextUtils.isEmpty(message)) {
                return;
            }
            StringBuilder sb = new StringBuilder(message.length() + 64);
            sb.append(android.os.Process.myPid())
                    .append(" ")
                    .append(TimeUtils.formatLogTime(System.currentTimeMillis()))
                    .append(" ")
                    .append(message)
                    .append("\n");
            MonitorFileUtils.write(mConfig.warningLogPathConfig, sb.toString(), 1);
        }
    }
}
