// Stand-in for the native HMI's widget map bridge (JNI to the map renderer): takes what the Java side sets for the launcher widget's map (enabled, render paused, frame rates, screenshot mode/rect, the shared bitmap); without the renderer no map is drawn, so there is no map centre or bound and the zoom mode is the default (0).
package com.autonavi.amapauto.widget.jni;

import android.graphics.Bitmap;
import android.util.Log;

public final class AndroidWidgetMap {
    private static final String TAG = "AndroidWidgetMap";

    /** The bitmap the widget's screenshot is drawn into. */
    public static volatile Bitmap bitmap;

    private AndroidWidgetMap() {
    }

    public static void handleWidgetEnableNotify(boolean enabled) {
        Log.d(TAG, "handleWidgetEnableNotify " + enabled);
    }

    public static int getZoomMode() {
        return 0;
    }

    public static void renderPause() {
    }

    public static void renderResume() {
    }

    public static void changeWidgetRenderFps(RenderFps fps) {
        Log.d(TAG, "changeWidgetRenderFps " + fps);
    }

    /** Asks the renderer to report the map view status; with no renderer nothing is reported. */
    public static void widgetMapViewStatusAcquire() {
        Log.d(TAG, "widgetMapViewStatusAcquire");
    }

    public static MapCenter getMapCenter() {
        return null;
    }

    public static MapBound getMapBound() {
        return null;
    }

    public static void setScreenShotMode(int mode) {
    }

    public static void setScreenShotCallBackMethod(int method) {
    }

    public static void setScreenShotRect(int left, int top, int width, int height) {
    }

    /** The renderer would reuse the screenshot bitmaps; with no renderer none is drawn into. */
    public static void addScreenShotBitmapCache(Bitmap cached) {
    }
}
