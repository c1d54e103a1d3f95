/*
 * Wraps a PhoneStateMonitor bound to the given looper; start and stop only forward to it, and the
 * monitor itself posts the work onto that looper.
 */
package com.amap.location.sdk.monitor;

import android.os.Looper;

import com.amap.location.sdk.monitor.phonestate.PhoneStateMonitor;

public class PhoneStatCollector {

    private PhoneStateMonitor monitor;

    public PhoneStatCollector(Looper looper) {
        monitor = new PhoneStateMonitor(looper);
    }

    private void startMonitor() {
        monitor.start();
    }

    private void stopMonitor() {
        monitor.stop();
    }

    public void start() {
        startMonitor();
    }

    public void stop() {
        stopMonitor();
    }
}
