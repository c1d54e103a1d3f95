package com.autonavi.gbl.map.utils;

import android.util.Log;

import com.autonavi.gbl.map.glinterface.GLGeoPoint;

/**
 * Logs of the map view.
 */
public class GLLogUtil {
    private static final String TAG = "GLMap";

    /** Writes a line to the log under the tag. */
    public static void saveToFileLog(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    /** Reports where the map was left after a gesture. */
    public static void onMapCenterReport(int engineID, GLGeoPoint center, int level, int mode, int state,
            int gestureStatus, int cameraDegree, int trafficOn) {
        Log.d(TAG, "map center engine=" + engineID + " center=(" + center.x + "," + center.y + ") level=" + level
                + " mode=" + mode + " state=" + state + " gesture=" + gestureStatus + " camera=" + cameraDegree
                + " traffic=" + trafficOn);
    }
}
