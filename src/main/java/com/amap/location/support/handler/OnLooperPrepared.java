package com.amap.location.support.handler;

/**
 * Told on the new thread once its loop is ready.
 */
public interface OnLooperPrepared {
    void onAmapLooperPrepared(AmapLooper looper);
}
