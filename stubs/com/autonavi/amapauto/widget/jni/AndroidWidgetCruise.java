// Stand-in for the native HMI's widget cruise bridge (JNI): keeps the cruise state (1 started, 2 ended) the Java side reports for the launcher widget, and takes the current road name.
package com.autonavi.amapauto.widget.jni;

import android.util.Log;

public final class AndroidWidgetCruise {
    private static final String TAG = "AndroidWidgetCruise";

    private AndroidWidgetCruise() {
    }

    /** 1: cruise started, 2: cruise ended. */
    public static void onCruiseStatusChange(int status) {
        Log.d(TAG, "onCruiseStatusChange " + status);
        if (status == 1) {
            AndroidWidgetNavi.setInCruise(true);
        } else if (status == 2) {
            AndroidWidgetNavi.setInCruise(false);
        }
    }

    public static void onCruiseRoadNameChange(String name) {
    }

}
