package com.amap.location.base.handler;

import android.os.Looper;

import com.amap.location.support.handler.AmapLooper;

/**
 * AmapLooper over an Android Looper.
 */
public class AndroidLooper implements AmapLooper {
    private final Looper looper;

    public AndroidLooper(Looper looper) {
        this.looper = looper;
    }

    @Override
    public Looper getLooper() {
        return looper;
    }

    @Override
    public void quit() {
        if (looper != null && looper != Looper.getMainLooper()) {
            looper.quit();
        }
    }
}
