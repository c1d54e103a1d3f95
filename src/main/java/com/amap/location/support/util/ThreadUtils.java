package com.amap.location.support.util;

/** Background work of the location SDK, on the app's shared background pool. */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    public static void execute(Runnable task) {
        unnamed.ThreadUtils.execute(task);
    }
}
