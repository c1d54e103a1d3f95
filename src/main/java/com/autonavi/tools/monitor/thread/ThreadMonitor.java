/*
 * Exposes thread monitoring as a process-wide singleton. startup builds a ThreadContext from the
 * Config, then creates a ThreadWatcher and starts it at once. terminate stops the watcher and
 * clears the instance, so startup can run again. The watcher calls onThreadCountMany when a check
 * warns, and this class republishes that call to subscribed Listeners. getThreadsCount and
 * getThreads ask the watcher directly, on the caller's thread.
 */
package com.autonavi.tools.monitor.thread;

import android.content.Context;

import com.autonavi.tools.monitor.BaseMonitor;
import com.autonavi.tools.monitor.FileConfig;
import com.autonavi.tools.monitor.utils.Logger;
import com.autonavi.tools.monitor.utils.Publisher;
import com.autonavi.tools.monitor.utils.WeakPublisher;

import java.util.List;

/**
 * 线程监听器
 */
public class ThreadMonitor extends BaseMonitor implements ThreadWatcher.Callback {
    private static final String TAG = "ThreadMonitor";
    private static final int THREAD_WARNING_DEFAULT = 36;
    /**
     * Written only under the class lock, in startup and terminate. get reads it without locking
     * when it is already set.
     */
    private static ThreadMonitor sInstance;
    private ThreadWatcher mWatcher;
    private ThreadContext mContext;
    private Publisher<Listener> mListeners = new WeakPublisher<Listener>();

    /**
     * 启动线程监听
     * @param config 配置
     */
    public static synchronized void startup(Config config) {
        // A second startup keeps the running instance and ignores the new Config, so call
        // terminate first to apply different settings.
        if (sInstance == null) {
            Logger.d(TAG, "startup");
            sInstance = new ThreadMonitor(config);
        } else {
            Logger.e(TAG, "Already startup");
        }
    }

    /**
     * 返回实例
     * 需要在startup()之后调用
     * @return Instance
     */
    public static ThreadMonitor get() {
        if (sInstance == null) {
            // This locked re-check only logs. get never creates the instance and returns null
            // before startup.
            synchronized (ThreadMonitor.class) {
                if (sInstance == null) {
                    Logger.e(TAG, "Do you forget to call startup() before");
                }
            }
        }
        return sInstance;
    }

    /**
     * 终止
     */
    public static synchronized void terminate() {
        if (sInstance != null) {
            Logger.d(TAG, "terminate");
            // Listeners belong to the old instance and are dropped with it, so they must subscribe
            // again after the next startup.
            sInstance.release();
            sInstance = null;
        }
    }

    private ThreadMonitor(Config config) {
        super(config.context);
        mContext = new ThreadContext(config);
        mWatcher = new ThreadWatcher(mContext, this);
        mWatcher.start();
    }

    /**
     * 监听线程个数
     * @param listener 监听者
     */
    public void addListener(Listener listener) {
        mListeners.subscribe(listener);
    }

    /**
     * 取消监听线程个数
     * @param listener 监听者
     */
    public void removeListener(Listener listener) {
        mListeners.unsubscribe(listener);
    }

    /**
     * 获取线程个数
     */
    public int getThreadsCount() {
        // May run a ps command through the command policy before falling back to the thread-group
        // count.
        return mWatcher.getThreadsCount();
    }

    /**
     * 获取线程信息
     */
    public List<ThreadInfo> getThreads() {
        return mWatcher.getThreads();
    }

    private void release() {
        mWatcher.stop();
    }

    @Override
    public void onThreadCountMany(ThreadWatcher watcher, int count) {
        // Listeners are invoked by method name, so this string must match
        // Listener.onThreadCountMany if that method is renamed.
        mListeners.publish("onThreadCountMany", this, count);
    }

    /**
     * Settings are read from this same object while monitoring runs. Values read on every check,
     * such as warningThreshold and the twice-warning limits, take effect when changed after
     * startup. checkFrequency and recordDirConfig are read only when the watcher is created or
     * started.
     */
    public static class Config {
        /**
         * Application Context
         */
        protected Context context;
        /**
         * 线程个数警告值
         */
        protected int warningThreshold = THREAD_WARNING_DEFAULT;
        /**
         * 两次告警的线程个数差值小于该值，且时间间隔小于twiceWarningInterval时，不再提示
         */
        protected int twiceWarningModication = 10;
        /**
         * 两次告警的时间间隔小于该值，且线程个数差值小于twiceWarningModication时，不再告警
         */
        protected long twiceWarningInterval = 5 * 60 * 1000L;
        /**
         * 线程个数警告日志路径
         */
        protected FileConfig warningLogPathConfig;
        /**
         * 输出线程记录路径
         */
        protected FileConfig recordDirConfig;
        /**
         * 检查频率
         */
        protected long checkFrequency = 10 * 1000L;
        /**
         * 是否记录时间
         */
        protected boolean recordTime = false;
         
        /**
         * 配置器
         * @param context Application Context
         */
        public Config(Context context) {
            // Keeps only the application context, so passing an Activity does not keep it
            // referenced.
            this.context = context.getApplicationContext();
        }

        /**
         * 设置 线程个数警告值
         * @param warningThreshold 警告个数
         * @return this
         */
        public Config setWarningThreshold(int warningThreshold) {
            // A negative value makes each scheduled check return at once, skipping both recording
            // and warnings.
            this.warningThreshold = warningThreshold;
            return this;
        }

        /**
         * {参考成员}
         * @param twiceWarningModication twiceWarningModication
         * @return this
         */
        public Config setTwiceWarningModication(int twiceWarningModication) {
            // Negative values are ignored. With 0, no count difference is below it, so every check
            // over the threshold warns, whatever the interval.
            if (twiceWarningModication >= 0) {
                this.twiceWarningModication = twiceWarningModication;
            }
            return this;
        }

        /**
         * {参考成员}
         * @param twiceWarningInterval twiceWarningInterval
         * @return this
         */
        public Config setTwiceWarningInterval(long twiceWarningInterval) {
            // Negative values are ignored. With 0, the elapsed time is not below it, so every
            // check over the threshold warns.
            if (twiceWarningInterval >= 0) {
                this.twiceWarningInterval = twiceWarningInterval;
            }
            return this;
        }

        /**
         * 设置线程计数警告调试日志的打印路径（出现线程计数警告才会写入该日志）
         * @param filePath 日志路径
         * @return this
         */
        public Config setWarningLogPath(FileConfig filePath) {
            this.warningLogPathConfig = filePath;
            return this;
        }

        /**
         * 设置轮询检测时间
         * @param checkFrequency 轮询间隔(默认10s), 单位:毫秒
         * @return this
         */
        public Config setCheckFrequency(long checkFrequency) {
            if (checkFrequency >= 0) {
                this.checkFrequency = checkFrequency;
            }
            return this;
        }

        /**
         * 设置线程记录时间
         * @param record 是否记录时间
         * @return this
         */
        public Config setThreadTimeRecord(boolean record) {
            // Also makes every check fetch the full thread list instead of a count, and adds each
            // thread's age in seconds to the warning table.
            recordTime = record;
            return this;
        }

        public Config setRecordDirConfig(FileConfig recordDirConfig) {
            this.recordDirConfig = recordDirConfig;
            return this;
        }
    }

    /**
     * 线程个数监听
     */
    public interface Listener {
        /**
         * 线程个数过载
         * @param monitor 监听器
         * @param threadCount 线程个数
         */
        void onThreadCountMany(ThreadMonitor monitor, int threadCount);
    }
}
