// Stand-in for the native HMI's widget map bridge (JNI to the map renderer): keeps what the Java side sets for the launcher widget's map (enabled, render paused, frame rates, screenshot mode/rect, the shared bitmap); without the renderer no map is drawn, so there is no map centre or bound and the zoom mode is the default (0).
package com.autonavi.amapauto.widget.jni;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class AndroidWidgetMap {
    private static final String TAG = "AndroidWidgetMap";
    private static final int MAX_CACHED_BITMAPS = 3;

    /** The bitmap the widget's screenshot is drawn into. */
    public static volatile Bitmap bitmap;

    private static volatile boolean widgetEnabled;
    private static volatile boolean renderPaused;
    private static volatile RenderFps renderFps;
    private static volatile int screenShotMode;
    private static volatile int screenShotCallBackMethod;
    private static final Rect screenShotRect = new Rect();
    private static final List<Bitmap> bitmapCache = new ArrayList<>();

    private AndroidWidgetMap() {
    }

    public static void handleWidgetEnableNotify(boolean enabled) {
        Log.d(TAG, "handleWidgetEnableNotify " + enabled);
        widgetEnabled = enabled;
    }

    public static boolean isWidgetEnabled() {
        return widgetEnabled;
    }

    public static int getZoomMode() {
        return 0;
    }

    public static void renderPause() {
        renderPaused = true;
    }

    public static void renderResume() {
        renderPaused = false;
    }

    public static void changeWidgetRenderFps(RenderFps fps) {
        Log.d(TAG, "changeWidgetRenderFps " + fps);
        renderFps = fps;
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
        screenShotMode = mode;
    }

    public static void setScreenShotCallBackMethod(int method) {
        screenShotCallBackMethod = method;
    }

    public static void setScreenShotRect(int left, int top, int width, int height) {
        synchronized (screenShotRect) {
            screenShotRect.set(left, top, left + width, top + height);
        }
    }

    /** Keeps the last few screenshot bitmaps so they can be reused. */
    public static void addScreenShotBitmapCache(Bitmap cached) {
        synchronized (bitmapCache) {
            bitmapCache.add(cached);
            if (bitmapCache.size() > MAX_CACHED_BITMAPS) {
                bitmapCache.remove(0);
            }
        }
    }

}
