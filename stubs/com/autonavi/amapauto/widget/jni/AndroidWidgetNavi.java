// Stand-in for the native HMI's widget navigation bridge (JNI): keeps the navigation state the Java side reports for the launcher widget (1 navigation started, 2 ended) and takes its guidance info; without the native guidance nothing else changes it.
package com.autonavi.amapauto.widget.jni;

import android.util.Log;

import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;

import java.util.List;

public final class AndroidWidgetNavi {
    private static final String TAG = "AndroidWidgetNavi";

    private static volatile boolean inNavi;
    private static volatile boolean inSimulateNavi;
    private static volatile boolean inCruise;

    private AndroidWidgetNavi() {
    }

    /** 1: navigation started, 2: navigation ended. */
    public static void onNaviStatusChange(int status) {
        Log.d(TAG, "onNaviStatusChange " + status);
        if (status == 1) {
            inNavi = true;
        } else if (status == 2) {
            inNavi = false;
            inSimulateNavi = false;
        }
    }

    public static void onUpdateNaviInfo(List<?> naviInfos, GuideInfoProtocolData guideInfo) {
    }

    public static boolean isInNavi() {
        return inNavi;
    }

    public static boolean isInSimulateNavi() {
        return inSimulateNavi;
    }

    public static boolean isInCruise() {
        return inCruise;
    }

    /** Set by the cruise bridge. */
    static void setInCruise(boolean cruise) {
        inCruise = cruise;
    }
}
