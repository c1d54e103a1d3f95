package com.autonavi.auto.task;

import unnamed.ThreadUtils;

/**
 * A background task: run() calls doBackground on the executor's thread, then hands the result to
 * onFinished (or the exception to onError) on the main thread. A task cancelled before it ends
 * reports only onCancelled; isStopped tells the background work to give up.
 */
public abstract class AutoTask<T> implements Runnable {
    private volatile boolean stopped;
    /** Set once the task reported its result or error, or was cancelled. */
    private volatile boolean done;

    /** Handed to onCancelled when the task is cancelled before it ends. */
    public static class CancelledException extends RuntimeException {
        public CancelledException() {
            super("task cancelled");
        }
    }

    protected abstract T doBackground() throws Exception;

    protected abstract void onFinished(T result);

    protected abstract void onError(Throwable e, boolean isCallbackError);

    @Override
    public final void run() {
        if (stopped) {
            return;
        }
        try {
            final T result = doBackground();
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (stopped) {
                        return;
                    }
                    done = true;
                    try {
                        onFinished(result);
                    } catch (Throwable e) {
                        onError(e, true);
                    }
                }
            });
        } catch (final Throwable e) {
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (!stopped) {
                        done = true;
                        onError(e, false);
                    }
                }
            });
        }
    }

    /** Stops the task: it reports no result, and isStopped() is true from now on. */
    public synchronized void cancel() {
        boolean wasDone = done;
        stopped = true;
        done = true;
        if (!wasDone) {
            onCancelled(new CancelledException());
        }
    }

    /** The task was cancelled before it ended; it reports nothing else. */
    protected void onCancelled(CancelledException e) {
    }

    /** Whether the task has ended: it reported its result or error, or was cancelled. */
    public boolean isDone() {
        return done;
    }

    public boolean isStopped() {
        return stopped;
    }
}
