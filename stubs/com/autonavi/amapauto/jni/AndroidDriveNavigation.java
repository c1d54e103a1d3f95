// Stand-in for the native HMI's drive navigation bridge (JNI): without the native guidance no navigation or simulated navigation is running; the states the Java side passes in are logged.
package com.autonavi.amapauto.jni;

import android.util.Log;

public final class AndroidDriveNavigation {
    private static final String TAG = "AndroidDriveNavigation";

    private AndroidDriveNavigation() {
    }

    public static boolean isInNavi() {
        return false;
    }

    public static boolean isInSimulateNavi() {
        return false;
    }

    public static void nativeDriveRestrictionStateNotify(int state) {
        Log.d(TAG, "nativeDriveRestrictionStateNotify " + state);
    }

    public static void nativeSetISLState(boolean enabled) {
        Log.d(TAG, "nativeSetISLState " + enabled);
    }
}
