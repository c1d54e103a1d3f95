package com.amap.location.support.handler;

import android.os.HandlerThread;

import com.amap.location.base.handler.AndroidLooper;

/**
 * A thread with a message loop. start runs it; once the loop is ready the OnLooperPrepared is
 * told on that thread, and getAmapLooper gives the loop (null before).
 */
public class AmapHandlerThread {
    private final HandlerThread thread;
    private final OnLooperPrepared prepared;
    private volatile AmapLooper amapLooper;

    public AmapHandlerThread(String name, final int priority, OnLooperPrepared prepared) {
        this.prepared = prepared;
        this.thread = new HandlerThread(name) {
            @Override
            protected void onLooperPrepared() {
                if (priority >= Thread.MIN_PRIORITY && priority <= Thread.MAX_PRIORITY) {
                    setPriority(priority);
                }
                amapLooper = new AndroidLooper(getLooper());
                if (AmapHandlerThread.this.prepared != null) {
                    AmapHandlerThread.this.prepared.onAmapLooperPrepared(amapLooper);
                }
            }
        };
        if (priority >= Thread.MIN_PRIORITY && priority <= Thread.MAX_PRIORITY) {
            thread.setPriority(priority);
        }
    }

    public void start() {
        thread.start();
    }

    public AmapLooper getAmapLooper() {
        if (amapLooper == null && thread.isAlive()) {
            amapLooper = new AndroidLooper(thread.getLooper());
        }
        return amapLooper;
    }

    public boolean quit() {
        return thread.quit();
    }
}
