package com.autonavi.amapauto.framework;

/**
 * Asked by the native performance monitor to sample the processes' CPU use: count samples, interval
 * seconds apart, within timeoutSeconds. Returns whether the sampling was started; its result goes
 * back through PerformanceBridge.nativeOnPerformanceResult.
 */
public interface OnNativePerformanceBridgeCallBack {
    boolean onDispatch(int count, int interval, int timeoutSeconds);
}
