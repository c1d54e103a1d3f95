/*
 * Keeps a single FdMonitor instance that drives an FdWatcher and passes its too-many-descriptors
 * callback on to listeners. startup(Config) builds the instance: the constructor wraps the config
 * in an FdContext, creates the watcher with it, and starts the watcher. terminate() stops the
 * watcher and drops the instance. mark and unmark delegate to the watcher, which takes a snapshot
 * under a tag and later returns an FdResult comparing it with the current state.
 */
package com.autonavi.tools.monitor.fd;

import android.content.Context;

import com.autonavi.tools.monitor.BaseMonitor;
import com.autonavi.tools.monitor.FileConfig;
import com.autonavi.tools.monitor.fd.processor.WarningProcessor;
import com.autonavi.tools.monitor.utils.Logger;
import com.autonavi.tools.monitor.utils.Publisher;
import com.autonavi.tools.monitor.utils.WeakPublisher;

import java.util.LinkedList;
import java.util.List;

public class FdMonitor extends BaseMonitor implements FdWatcher.Callback {

    public interface Listener {
        void onFdCountMany(FdMonitor m, int fdCount);
    }

    public static class Config {

        protected Context context;
        /**
         * Defaults used when the setters are not called: check period 10000, warning threshold
         * 300, repeat-warning step 30.
         */
        protected long checkFrequency = 10000L;
        protected int warningThreshold = 300;
        protected int twiceWarningModication = 30;
        protected FileConfig warningLogPathConfig;
        protected FileConfig recordDirConfig;
        protected List<WarningProcessor> warningProcessors;

        public Config(Context context) {
            this.warningProcessors = new LinkedList<>();
            // Stores the application context, so a null context throws here and a passed Activity
            // is not kept.
            this.context = context.getApplicationContext();
        }

        /**
         * Accepts any value, unlike the next two setters, which ignore negatives.
         */
        public Config setWarningThreshold(int warningThreshold) {
            this.warningThreshold = warningThreshold;
            return this;
        }

        public Config setTwiceWarningModication(int twiceWarningModication) {
            // A negative value is ignored and the previous one kept; zero is accepted.
            if (twiceWarningModication >= 0) {
                this.twiceWarningModication = twiceWarningModication;
            }
            return this;
        }

        public Config setCheckFrequency(long checkFrequency) {
            if (checkFrequency >= 0) {
                this.checkFrequency = checkFrequency;
            }
            return this;
        }

        public Config setWarningLogPath(FileConfig config) {
            this.warningLogPathConfig = config;
            return this;
        }

        public Config setRecordDirConfig(FileConfig config) {
            this.recordDirConfig = config;
            return this;
        }

        public Config addWarningProcessor(WarningProcessor processor) {
            // Null and duplicate processors (by equals) are skipped, so each is added once, in
            // insertion order.
            if (processor != null && !warningProcessors.contains(processor)) {
                warningProcessors.add(processor);
            }
            return this;
        }
    }

    private static final String TAG = "FdMonitor";


    /**
     * volatile so that the unsynchronized read in get() sees the instance published by startup().
     */
    private static volatile FdMonitor sInstance = null;

    /**
     * A second startup only logs an error and discards the new config; call terminate() first to
     * apply a different one.
     */
    public static synchronized void startup(Config config) {
        if (sInstance == null) {
            Logger.d(TAG, "startup");
            sInstance = new FdMonitor(config);
        } else {
            Logger.e(TAG, "Already startup");
        }
    }

    /**
     * Never creates the instance: until startup() has run it logs a hint and returns null.
     */
    public static FdMonitor get() {
        if (sInstance == null) {
            synchronized (FdMonitor.class) {
                if (sInstance == null) {
                    Logger.e(TAG, "Do you forget to call startup() before");
                }
            }
        }
        return sInstance;
    }

    /**
     * Stops the watcher before clearing the instance; when not started it does nothing.
     */
    public static synchronized void terminate() {
        if (sInstance != null) {
            Logger.d(TAG, "terminate");
            sInstance.release();
            sInstance = null;
        }
    }

    public static synchronized boolean isActive() {
        return sInstance != null;
    }


    private FdContext mContext;
    private FdWatcher mWatcher;
    private Publisher<Listener> mListeners;

    /**
     * The listener publisher is created before the watcher starts, and FdContext must exist before
     * the watcher that receives it.
     */
    private FdMonitor(Config config) {
        super(config.context);
        mListeners = new WeakPublisher<>();
        mContext = new FdContext(config);
        mWatcher = new FdWatcher(mContext, this);
        mWatcher.start();
    }

    private void release() {
        mWatcher.stop();
    }

    public long mark(String tag) {
        return mWatcher.mark(tag);
    }

    /**
     * ignoreNewFds holds substrings of link targets; FdResult.getNewFdsExcludeIgnore uses such a
     * list to drop matching new descriptors.
     */
    public long mark(String tag, List<String> ignoreNewFds) {
        return mWatcher.mark(tag, ignoreNewFds);
    }

    /**
     * Returns the watcher's FdResult for the mark key; MonitorTools.fdunmark ignores it.
     */
    public FdResult unmark(long mark) {
        return mWatcher.unmark(mark);
    }

    public void addListener(Listener l) {
        mListeners.subscribe(l);
    }

    public void removeListener(Listener l) {
        mListeners.unsubscribe(l);
    }

    public void printWarning() {
        mWatcher.printWarning();
    }

    /**
     * Called by the watcher; it publishes to subscribers by the method name "onFdCountMany", which
     * must match the Listener method.
     */
    @Override
    public void onFdCountMany(FdWatcher watcher, int fdCount) {
        mListeners.publish("onFdCountMany", this, fdCount);
    }
}
