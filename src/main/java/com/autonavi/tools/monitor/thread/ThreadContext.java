/*
 * Holds the ThreadMonitor.Config and its application context for the thread watcher and recorder.
 * It writes warning text only when the configured warning log path passes FileConfig.isValid.
 */
package com.autonavi.tools.monitor.thread;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.tools.monitor.FileConfig;
import com.autonavi.tools.monitor.utils.MonitorFileUtils;

/**
 * 线程监听内容
 */
class ThreadContext {
    private ThreadMonitor.Config mConfig;
    private Context mContext;

    ThreadContext(ThreadMonitor.Config config) {
        mConfig = config;
        mContext = mConfig.context;
    }

    Context getAppContext() {
        return mContext;
    }

    ThreadMonitor.Config getConfig() {
        return mConfig;
    }

    boolean isWarningPrint() {
        return FileConfig.isValid(mConfig.warningLogPathConfig);
    }

    void printWarning(String msg) {
        // Empty or null messages are dropped, so callers can pass text without checking it.
        if (FileConfig.isValid(mConfig.warningLogPathConfig) && !TextUtils.isEmpty(msg)) {
            MonitorFileUtils.write(mConfig.warningLogPathConfig, msg, 1);
        }
    }
}
