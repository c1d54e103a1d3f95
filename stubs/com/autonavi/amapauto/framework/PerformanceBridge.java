// Stand-in for the native performance monitor's bridge: holds the Java callback that the native side asks for CPU samples, and takes the sampled result; without the native monitor nobody asks, and a result is only logged.
package com.autonavi.amapauto.framework;

import android.util.Log;

public final class PerformanceBridge {
    private static volatile OnNativePerformanceBridgeCallBack callBack;
    private static volatile String lastResult;

    private PerformanceBridge() {
    }

    public static void setOnNativePerformanceBridgeCallBack(OnNativePerformanceBridgeCallBack cb) {
        callBack = cb;
    }

    /** What the native side does to ask for samples: hands the request to the callback. */
    public static boolean dispatch(int count, int interval, int timeoutSeconds) {
        OnNativePerformanceBridgeCallBack cb = callBack;
        return cb != null && cb.onDispatch(count, interval, timeoutSeconds);
    }

    public static void nativeOnPerformanceResult(String result) {
        lastResult = result;
        Log.i("PerformanceBridge", "performance result: " + result);
    }

}
