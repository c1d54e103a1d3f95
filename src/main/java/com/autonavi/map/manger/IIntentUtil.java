package com.autonavi.map.manger;

/**
 * Handles an intent that asks the map for something (a route, a search ...). What cannot run at
 * once is kept as a suspended task and started later.
 */
public interface IIntentUtil {

    /** Reads the intent and does what it asks, or keeps it as the suspended task. */
    void processIntent();

    /** Whether processIntent kept a task to start later. */
    boolean haveSuspendTask();

    /** Starts the task that processIntent kept. */
    void startSuspendTask();
}
