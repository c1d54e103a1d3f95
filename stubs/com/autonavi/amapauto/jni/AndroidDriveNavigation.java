// Stand-in for the native HMI's drive navigation bridge (JNI): without the native guidance no navigation or simulated navigation is running; the states the Java side passes in are kept.
package com.autonavi.amapauto.jni;

import android.util.Log;

public final class AndroidDriveNavigation {
    private static final String TAG = "AndroidDriveNavigation";

    private static volatile int driveRestrictionState;
    private static volatile boolean islState;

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
        driveRestrictionState = state;
    }

    public static void nativeSetISLState(boolean enabled) {
        Log.d(TAG, "nativeSetISLState " + enabled);
        islState = enabled;
    }

    public static boolean getISLState() {
        return islState;
    }
}
