/*
 * Base class for a one-way lifecycle: start moves IDLE to RUNNING and stop moves RUNNING to
 * STOPPED, each calling a subclass hook.
 */
package com.autonavi.tools.monitor.utils;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class Worker {

    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_STOPPED = 2;
    private AtomicInteger mState = new AtomicInteger(STATE_IDLE);

    public boolean start() {
        // The compare-and-set lets only one caller run onStart. A stopped worker can never
        // restart, and repeated calls return false.
        if (mState.compareAndSet(STATE_IDLE, STATE_RUNNING)) {
            onStart();
            return true;
        }
        return false;
    }

    public boolean stop() {
        // Calling stop before start returns false and leaves the worker idle, so a later start
        // still works.
        if (mState.compareAndSet(STATE_RUNNING, STATE_STOPPED)) {
            onStop();
            return true;
        }
        return false;
    }

    public int getState() {
        return mState.get();
    }

    protected abstract void onStart();

    protected abstract void onStop();

}
