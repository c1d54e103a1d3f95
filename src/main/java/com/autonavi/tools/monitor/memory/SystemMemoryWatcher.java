/*
 * Listens for system memory callbacks on the application context. It turns onLowMemory into a
 * logged warning with a SystemMemoryInfo snapshot, plus a Callback notification. Callbacks are
 * registered in onStart and removed in onStop, so the two must stay paired.
 */
package com.autonavi.tools.monitor.memory;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.autonavi.tools.monitor.utils.Logger;
import com.autonavi.tools.monitor.utils.Worker;

/**
 * 检测系统内存情况
 */
class SystemMemoryWatcher extends Worker {
    private final String TAG = "SystemMemoryWatcher";
    private MemContext mContext;
    private Callback mCallback;
    private ComponentCallbacks2 mComponentCallbacks = new ComponentCallbacks2() {
        @Override
        public void onTrimMemory(int level) {
            // Trim levels are only logged and never reach the Callback.
            Logger.d(TAG, "onTrimMemory:" + level);
        }

        @Override
        public void onLowMemory() {
            Logger.d(TAG, "onLowMemory");
            if (mContext.isWarningPrint()) {
                StringBuilder builder = new StringBuilder(256);
                builder.append("系统内存不足(onLowMemory)： ")
                        .append(new SystemMemoryInfo(mContext.getAppContext()));
                mContext.printWarning(builder.toString());
            }
            if (mCallback != null) {
                // The trimLevel argument is 0 here because onLowMemory carries no level.
                mCallback.onSystemMemeoryLow(SystemMemoryWatcher.this, 0);
            }
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
        }
    };

    SystemMemoryWatcher(MemContext context, Callback callback) {
        mContext = context;
        mCallback = callback;
    }

    @Override
    public void onStart() {
        // Registers the same object that onStop unregisters, so replacing mComponentCallbacks
        // between the two calls would leave the old one registered.
        mContext.getAppContext().registerComponentCallbacks(mComponentCallbacks);
    }

    @Override
    public void onStop() {
        mContext.getAppContext().unregisterComponentCallbacks(mComponentCallbacks);
    }

    interface Callback {
        void onSystemMemeoryLow(SystemMemoryWatcher watcher, int trimLevel);
    }
}
