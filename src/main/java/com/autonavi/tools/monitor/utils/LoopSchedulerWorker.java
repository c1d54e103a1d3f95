/*
 * Worker that runs a Scheduler callback over and over on its own MonitorHandler. onStart posts the
 * first run after firstDelay, and each run reposts itself after interval until the callback
 * returns true or the worker stops. onStop quits the handler, which cancels any pending run.
 */
package com.autonavi.tools.monitor.utils;

public class LoopSchedulerWorker extends Worker implements Runnable {

    public interface Scheduler {
        boolean onWorkScheduler(LoopSchedulerWorker worker);
    }

    private String mName;
    private MonitorHandlerFactory.MonitorHandler mHandler;
    private long mInterval;
    private long mFirstDelay;
    private Scheduler mScheduler;

    public LoopSchedulerWorker(String name, long interval, long firstDelay, Scheduler scheduler) {
        mName = name == null ? "worker" : name;
        // A null name becomes "memory_worker".
        mName = "memory_" + mName;
        mInterval = interval;
        mFirstDelay = firstDelay;
        mScheduler = scheduler;
    }

    @Override
    protected void onStart() {
        mHandler = MonitorHandlerFactory.create(mName);
        mHandler.postDelayed(this, mFirstDelay);
    }

    @Override
    protected void onStop() {
        mHandler.quit();
    }

    /**
     * Runs the callback as soon as possible. Because the handler cancels this runnable first, any
     * pending delayed run is replaced. start must already have been called, or mHandler is still
     * null.
     */
    public void post() {
        mHandler.post(this);
    }

    @Override
    public void run() {
        // Drops runs that were already queued when the worker stopped.
        if (getState() != Worker.STATE_RUNNING) {
            return;
        }

        // A true result ends the loop; false schedules the next run.
        if (!mScheduler.onWorkScheduler(this)) {
            mHandler.postDelayed(this, mInterval);
        }
    }

}
