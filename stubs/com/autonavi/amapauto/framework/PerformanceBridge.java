// Stand-in for the native performance monitor's bridge: takes the Java callback that the native side asks for CPU samples, and the sampled result; without the native monitor nobody asks, and a result is only logged.
package com.autonavi.amapauto.framework;

import android.util.Log;

public final class PerformanceBridge {

    private PerformanceBridge() {
    }

    /** Without the native monitor nobody asks the callback for samples. */
    public static void setOnNativePerformanceBridgeCallBack(OnNativePerformanceBridgeCallBack cb) {
    }

    public static void nativeOnPerformanceResult(String result) {
        Log.i("PerformanceBridge", "performance result: " + result);
    }
}
