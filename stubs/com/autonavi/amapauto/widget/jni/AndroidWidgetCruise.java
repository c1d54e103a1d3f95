// Stand-in for the native HMI's widget cruise bridge (JNI): keeps the cruise state (1 started, 2 ended) and the current road name the Java side reports for the launcher widget.
package com.autonavi.amapauto.widget.jni;

import android.util.Log;

public final class AndroidWidgetCruise {
    private static final String TAG = "AndroidWidgetCruise";

    private static volatile String roadName;

    private AndroidWidgetCruise() {
    }

    /** 1: cruise started, 2: cruise ended. */
    public static void onCruiseStatusChange(int status) {
        Log.d(TAG, "onCruiseStatusChange " + status);
        if (status == 1) {
            AndroidWidgetNavi.setInCruise(true);
        } else if (status == 2) {
            AndroidWidgetNavi.setInCruise(false);
            roadName = null;
        }
    }

    public static void onCruiseRoadNameChange(String name) {
        roadName = name;
    }

}
