// Stand-in for the app's native start-up bridge (JNI to the C++ core's Eaglet start-up): logs each start-up stage the Java side reports and the configuration folder it names; no native core runs here.
package com.autonavi.amapauto.jni;

import android.util.Log;

public final class EagletStartUp {
    private static final String TAG = "EagletStartUp";

    private EagletStartUp() {
    }

    public static void handleStartUp(int stage, String path) {
        Log.i(TAG, "handleStartUp stage=" + stage + " path=" + path);
    }
}
