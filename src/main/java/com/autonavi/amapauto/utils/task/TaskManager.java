package com.autonavi.amapauto.utils.task;

import unnamed.TaskManagerImpl;

/**
 * Runs work off the main thread on the app's default task pool (run), or on the main thread (post).
 */
public final class TaskManager {

    private TaskManager() {
    }

    public static void run(Runnable task) {
        TaskManagerImpl.taskExecutor.execute(task);
    }

    public static void post(Runnable task) {
        TaskManagerImpl.mainHandler.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        TaskManagerImpl.mainHandler.postDelayed(task, delayMillis);
    }
}
