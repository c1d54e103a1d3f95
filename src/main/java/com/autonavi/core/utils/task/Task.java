package com.autonavi.core.utils.task;

import com.autonavi.auto.task.AutoTask;

/**
 * A background task (see AutoTask): doBackground runs on the executor's thread and its result goes
 * to onFinished (or the exception to onError) on the main thread. A task cancelled before it ends
 * reports nothing but onCancelled.
 */
public abstract class Task<T> extends AutoTask<T> {

    /** Handed to onCancelled when the task was cancelled. */
    public static class CancelledException extends Exception {
        public CancelledException(String message) {
            super(message);
        }
    }

    @Override
    public synchronized void cancel() {
        if (isStopped()) {
            return;
        }
        super.cancel();
        onCancelled(new CancelledException("task cancelled"));
    }

    /** Called once when the task is cancelled. */
    public void onCancelled(CancelledException cancelledException) {
    }
}
