package com.autonavi.amapauto.alpack;

import android.os.Bundle;

/**
 * Hands bundles of the Java side (for instance the result of the speech recognizer) on to the
 * listener the application sets, which sends them to the native side.
 */
public final class AlpackDispatcher {

    /** Receives each dispatched bundle with its action. */
    public interface BundleListener {
        void onBundle(String action, Bundle bundle);
    }

    private static volatile BundleListener bundleListener;

    private AlpackDispatcher() {
    }

    public static void setBundleListener(BundleListener listener) {
        bundleListener = listener;
    }

    /**
     * Passes the bundle to the listener; without a listener it is dropped. Returns whether a
     * listener took it.
     */
    public static boolean dispatch(String action, Bundle bundle) {
        BundleListener listener = bundleListener;
        if (listener == null) {
            return false;
        }
        listener.onBundle(action, bundle);
        return true;
    }
}
