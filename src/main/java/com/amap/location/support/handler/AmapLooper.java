package com.amap.location.support.handler;

import android.os.Looper;

/**
 * A message loop of the location SDK. getLooper gives the platform loop that handlers post to.
 */
public interface AmapLooper {
    Looper getLooper();

    void quit();
}
