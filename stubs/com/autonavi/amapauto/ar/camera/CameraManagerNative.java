// Stand-in for the AR engine's camera notices (JNI): the Java camera controller reports a camera restart or close here; without the native AR engine each notice is only logged.
package com.autonavi.amapauto.ar.camera;

import android.util.Log;

public final class CameraManagerNative {
    private static final String TAG = "CameraManagerNative";

    private CameraManagerNative() {
    }

    public static void notifyCameraClosed() {
        Log.d(TAG, "notifyCameraClosed");
    }

    public static void notifyCameraRestartBegin() {
        Log.d(TAG, "notifyCameraRestartBegin");
    }

    public static void notifyCameraRestartEnd() {
        Log.d(TAG, "notifyCameraRestartEnd");
    }
}
