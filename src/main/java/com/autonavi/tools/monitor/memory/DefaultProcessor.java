/*
 * Default MemoryMonitor listener, subscribed when Config.autoProcess is true: it shows a short
 * toast on low system memory and opens MemoryWarnDialog on either app-memory event, passing the
 * heap dump directory and autoProcessPolicy.
 */
package com.autonavi.tools.monitor.memory;

import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.autonavi.tools.monitor.utils.Logger;

/**
 * 默认的处理者，响应消息
 */
class DefaultProcessor implements MemoryMonitor.Listener {
    private static final String TAG = "DefaultProcessor";

    private MemContext mContext;

    private String mHprofDir;
    
    /**
     * The dump directory falls back to a "memory" folder under external storage when
     * Config.hprofDir is empty; setHeapFileDir never stores an empty value, so the fallback covers
     * the unset case.
     */
    DefaultProcessor(MemContext context) {
        this.mContext = context;
        if (TextUtils.isEmpty(mContext.getConfig().hprofDir)) {
            mHprofDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/memory";
        } else {
            mHprofDir = mContext.getConfig().hprofDir;
        }
    }
    
    @Override
    public void onSystemMemoryLow(MemoryMonitor monitor) {
        Logger.d(TAG, "onSystemMemoryLow");
        Toast.makeText(mContext.getAppContext(), "系统内存不足", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAppMemoryLow(MemoryMonitor monitor) {
        Logger.d(TAG, "onAppMemoryLow");
        MemoryWarnDialog.openWhenMemoryLow(mContext.getAppContext(), mHprofDir,
                mContext.getConfig().autoProcessPolicy);
    }

    @Override
    public void onAppMemoryIncreaseAbnormally(MemoryMonitor monitor) {
        Logger.d(TAG, "onAppMemoryIncreaseAbnormally");
        MemoryWarnDialog.openWhenMemoryAbnormally(mContext.getAppContext(), mHprofDir,
                mContext.getConfig().autoProcessPolicy);
    }
}
