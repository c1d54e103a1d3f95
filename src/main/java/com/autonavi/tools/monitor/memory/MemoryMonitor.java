/*
 * Process-wide entry point for memory monitoring, kept as a single instance made by startup and
 * torn down by terminate. The constructor builds a MemContext from the Config, subscribes a
 * DefaultProcessor when autoProcess is set, and starts a ProcessMemoryWatcher and a
 * SystemMemoryWatcher with itself as their callback. Those callbacks turn watcher events into
 * Listener calls, published by method name. Config is a builder whose setters return itself and
 * ignore out-of-range values.
 */
package com.autonavi.tools.monitor.memory;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.tools.monitor.BaseMonitor;
import com.autonavi.tools.monitor.FileConfig;
import com.autonavi.tools.monitor.memory.rule.ProcessMemoryLowRule;
import com.autonavi.tools.monitor.utils.Logger;
import com.autonavi.tools.monitor.utils.Publisher;
import com.autonavi.tools.monitor.utils.WeakPublisher;
import com.autonavi.tools.monitor.utils.Worker;

import java.util.LinkedList;
import java.util.List;

/**
 * 负责内存相关的监控
 */
public class MemoryMonitor extends BaseMonitor implements ProcessMemoryWatcher.Callback,
        SystemMemoryWatcher.Callback {

    private static final String TAG = "MemoryMonitor";

    private MemContext mContext;

    private static MemoryMonitor sInstance;

    private List<Worker> mWatcher = new LinkedList<>();

    public static class Config {

        /**
         * autoProcessPolicy 的可选值
         */
        public static final int AUTO_PROCESS_DUMP = 0;

        public static final int AUTO_PROCESS_TIP = 1;

        protected Context context;

        /**
         * Stays 10 * 1000 unless setAppMemoryCheckFrequency gets a positive value.
         */
        protected long appMemoryCheckFrequency = 10 * 1000;

        protected FileConfig appMemoryRecordDirConfig;

        protected List<ProcessMemoryLowRule> appMemoryLowRules;

        protected boolean appMemoryIncreaseAbnormallyMonitorEnable = true;

        protected boolean autoProcess = true;

        protected int autoProcessPolicy = AUTO_PROCESS_DUMP;

        protected FileConfig warningLogPathConfig;

        protected String hprofDir;

        /**
         * Only the application context of the given Context is kept.
         */
        public Config(Context context) {
            this.context = context.getApplicationContext();
        }

        public Config setAutoProcess(boolean autoProcess) {
            this.autoProcess = autoProcess;
            return this;
        }

        /**
         * Values other than AUTO_PROCESS_DUMP and AUTO_PROCESS_TIP are ignored and the previous
         * policy stays.
         */
        public Config setAutoProcessPolicy(int policy) {
            if (policy >= AUTO_PROCESS_DUMP && policy <= AUTO_PROCESS_TIP) {
                this.autoProcessPolicy = policy;
            }
            return this;
        }

        public Config setAppMemoryCheckFrequency(long frequency) {
            if (frequency > 0) {
                this.appMemoryCheckFrequency = frequency;
            }
            return this;
        }

        /**
         * The list is created on first add, so appMemoryLowRules stays null when no rule is added;
         * rules keep insertion order.
         */
        public Config addAppMemoryLowRule(ProcessMemoryLowRule rule) {
            if (this.appMemoryLowRules == null) {
                this.appMemoryLowRules = new LinkedList<>();
            }
            this.appMemoryLowRules.add(rule);
            return this;
        }

        public Config setAppMemoryRecordDir(FileConfig config) {
            this.appMemoryRecordDirConfig = config;
            return this;
        }

        public Config setWarningLogPath(FileConfig config) {
            this.warningLogPathConfig = config;
            return this;
        }

        public Config setHeapFileDir(String hprofDir) {
            if (!TextUtils.isEmpty(hprofDir)) {
                this.hprofDir = hprofDir;
            }
            return this;
        }

        public Config setAppMemoryIncreaseAbnormallyMonitorEnable(boolean enable) {
            this.appMemoryIncreaseAbnormallyMonitorEnable = enable;
            return this;
        }
    }

    /**
     * A second startup while an instance exists is logged and ignored, so its Config has no effect
     * until terminate runs.
     */
    public synchronized static void startup(Config config) {
        if (sInstance == null) {
            Logger.d(TAG, "startup");
            sInstance = new MemoryMonitor(config);
        } else {
            Logger.e(TAG, "Already startup");
        }
    }

    /**
     * Returns null when startup has not run; the locked second check only decides whether to log.
     */
    public static MemoryMonitor get() {
        if (sInstance == null) {
            synchronized (MemoryMonitor.class) {
                if (sInstance == null) {
                    Logger.e(TAG, "Do you forget to call startup() before");
                }
            }
        }
        return sInstance;
    }

    /**
     * Releases and clears the instance so a later startup can build a new one; does nothing when
     * none exists.
     */
    public synchronized static void terminate() {
        if (sInstance != null) {
            Logger.d(TAG, "terminate");
            sInstance.release();
            sInstance = null;
        }
    }

    private Publisher<Listener> mListeners = new WeakPublisher<>(); //内部的自动处理者也在这里

    private DefaultProcessor mDefaultProcessor; //默认处理者

    /**
     * Listeners are in place before the watchers start, so early watcher events reach the default
     * processor.
     */
    private MemoryMonitor(Config config) {
        super(config.context);
        mContext = new MemContext(config);

        if (config.autoProcess) {
            mDefaultProcessor = new DefaultProcessor(mContext);
            addListener(mDefaultProcessor);
        }

        mWatcher.add(new ProcessMemoryWatcher(mContext, this));
        mWatcher.add(new SystemMemoryWatcher(mContext, this));

        for (Worker worker : mWatcher) {
            worker.start();
        }
    }

    /**
     * Listeners are cleared before the watchers stop, so late events find no subscribers.
     */
    private void release() {
        if (mDefaultProcessor != null) {
            removeListener(mDefaultProcessor);
        }
        mListeners.clear();

        for (Worker worker : mWatcher) {
            worker.stop();
        }
        mWatcher.clear();
    }

    public void addListener(Listener listener) {
        mListeners.subscribe(listener);
    }

    public void removeListener(Listener listener) {
        mListeners.unsubscribe(listener);
    }

    /**
     * 获取进程内存情况
     */
    public ProcessMemoryInfo getProcessMemoryInfo() {
        // Each call builds a new ProcessMemoryInfo rather than returning a cached one.
        return new ProcessMemoryInfo();
    }

    /**
     * 获取系统内存信息
     */
    public SystemMemoryInfo getSystemMemoryInfo() {
        return new SystemMemoryInfo(mContext.getAppContext());
    }

    /**
     * abnormalState is read as bit flags: 0x1 publishes onAppMemoryLow and 0x10 publishes
     * onAppMemoryIncreaseAbnormally, so 0x11 publishes both, low first. The strings passed to
     * publish must match the Listener method names.
     */
    @Override
    public void onAppMemoryAbnormally(ProcessMemoryWatcher watcher, int abnormalState) {
        Logger.d(TAG, "onAppMemoryAbnormally:" + abnormalState);
        if ((abnormalState & 1) > 0) {
            mListeners.publish("onAppMemoryLow", this);
        }
        if ((abnormalState & 0x10) > 0) {
            mListeners.publish("onAppMemoryIncreaseAbnormally", this);
        }
    }

    /**
     * The level is only logged; every call publishes onSystemMemoryLow.
     */
    @Override
    public void onSystemMemeoryLow(SystemMemoryWatcher watcher, int level) {
        Logger.d(TAG, "onSystemMemeoryLow:" + level);
        mListeners.publish("onSystemMemoryLow", this);
    }

    public interface Listener {
        /**
         * 系统内存不足
         */
        void onSystemMemoryLow(MemoryMonitor monitor);

        /**
         * App内存不足
         */
        void onAppMemoryLow(MemoryMonitor monitor);

        /**
         * App内存异常波动
         */
        void onAppMemoryIncreaseAbnormally(MemoryMonitor monitor);
    }
}
