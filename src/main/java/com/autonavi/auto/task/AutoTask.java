package com.autonavi.auto.task;

import unnamed.ThreadUtils;

/**
 * A background task: run() calls doBackground on the executor's thread, then hands the result to
 * onFinished (or the exception to onError) on the main thread. A task cancelled before it ends
 * reports nothing; isStopped tells the background work to give up.
 */
public abstract class AutoTask<T> implements Runnable {
    private volatile boolean stopped;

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
                        onError(e, false);
                    }
                }
            });
        }
    }

    /** Stops the task: it reports no result, and isStopped() is true from now on. */
    public synchronized void cancel() {
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }
}
