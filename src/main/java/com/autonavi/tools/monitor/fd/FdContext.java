/*
 * Bundles the state a running fd monitor shares with its watcher and recorder: the application
 * context, the Config, and a helper that appends warnings to the configured log file.
 */
package com.autonavi.tools.monitor.fd;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.tools.monitor.FileConfig;
import com.autonavi.tools.monitor.utils.MonitorFileUtils;

class FdContext {

    private Context mContext;
    private FdMonitor.Config mConfig;

    FdContext(FdMonitor.Config config) {
        mConfig = config;
        mContext = mConfig.context;
    }

    Context getAppContext() {
        return mContext;
    }

    FdMonitor.Config getConfig() {
        return mConfig;
    }

    boolean isWarningPrint() {
        return FileConfig.isValid(mConfig.warningLogPathConfig);
    }

    /**
     * Does nothing when no valid warning file is configured or when the message is null or empty.
     */
    void printWarning(String msg) {
        if (FileConfig.isValid(mConfig.warningLogPathConfig)
                && !TextUtils.isEmpty(msg)) {
            MonitorFileUtils.write(
                    mConfig.warningLogPathConfig, msg, 1);
        }
    }
}
