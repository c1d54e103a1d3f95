/*
 * Holds string feature flags for the surface-view manager in one static map, each defaulting to
 * "false", and answers typed queries from it. A flag counts as on only when its value is exactly
 * "true". setConfig may overwrite any key or add a new one.
 */
package com.autonavi.amapauto.utils;

import android.os.Build;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class SurfaceViewManagerConfig {
    public static final String ENABLE_SURFACE_SYNC = "sm_enable_surface_sync";
    public static final String ENABLE_WIDGET_SYNC = "sm_enable_widget_sync";
    public static final String ENABLE_COVER = "sm_enable_cover";
    public static final String ENABLE_WIDGET_COVER = "sm_enable_widget_cover";
    public static final String DISABLE_MAP_COLOR_CLEAR = "sm_disable_map_color_clear";
    public static final String SUPPORT_FIRST_STARTUP = "sm_support_first_startup";
    public static final String SUPPORT_EXIT_ANIMATE = "sm_support_exit_animate";
    public static final String SUPPORT_COVER_DELAY = "sm_support_cover_delay";
    public static final String TRUE_VALUE = "true";
    public static final String DEFAULT_VALUE = "false";
    public static Map<String, String> sEnableMap = new LinkedHashMap<>();
    public static final boolean DEBUG = true;
    public static final String TAG = "SurfaceViewManagerCfg";

    static {
        sEnableMap.put(ENABLE_SURFACE_SYNC, DEFAULT_VALUE);
        sEnableMap.put(ENABLE_WIDGET_SYNC, DEFAULT_VALUE);
        sEnableMap.put(ENABLE_COVER, DEFAULT_VALUE);
        sEnableMap.put(ENABLE_WIDGET_COVER, DEFAULT_VALUE);
        sEnableMap.put(DISABLE_MAP_COLOR_CLEAR, DEFAULT_VALUE);
        sEnableMap.put(SUPPORT_FIRST_STARTUP, DEFAULT_VALUE);
        sEnableMap.put(SUPPORT_EXIT_ANIMATE, DEFAULT_VALUE);
        sEnableMap.put(SUPPORT_COVER_DELAY, DEFAULT_VALUE);
    }


    /**
     * Also writes to the Android log when Logger is not set to logcat, then always passes the
     * message to Logger.
     */
    public static void debugLog(String msg) {
        if (!Logger.isLogCat()) {
            Log.d(TAG, msg);
        }
        debugLog(TAG, msg);
    }

    public static void debugLog(String tag, String msg) {
        Logger.d(tag, msg);
    }

    /**
     * Keys come back in insertion order, since the map is a LinkedHashMap; the set is the map's
     * live key view.
     */
    public static Set<String> getConfigKeys() {
        return sEnableMap.keySet();
    }

    /**
     * Parses the flag as milliseconds. The default "false" or any non-number fails parsing and
     * gives 0, while "300" gives 300.
     */
    public static int getSupportCoverDelay() {
        int millis = 0;
        try {
            millis = Integer.parseInt(sEnableMap.get(SUPPORT_COVER_DELAY));
        } catch (Exception e) {
        }
        debugLog("getSupportCoverDelay=" + millis);
        return millis;
    }

    /**
     * Needs Android N or later, where PixelCopy is available, plus both the first-startup and
     * cover flags.
     */
    public static  boolean handleCoverAtStart(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            debugLog("SDK version is lower than 7(N)");
            return false;
        }
        if (isSupportFirstStartup() && isEnableCover()) {
            return true;
        }
        return false;
    }

    public static boolean isDisableMapColorClear() {
        return isEnable(DISABLE_MAP_COLOR_CLEAR);
    }

    /**
     * Unknown keys are false, and the comparison is case-sensitive, so "TRUE" counts as off.
     */
    public static boolean isEnable(String key) {
        return sEnableMap.containsKey(key) && sEnableMap.get(key).equals(TRUE_VALUE);
    }

    public static boolean isEnableCover() {
        return isEnable(ENABLE_COVER);
    }

    public static boolean isEnableSurfaceSync() {
        return isEnable(ENABLE_SURFACE_SYNC);
    }

    public static boolean isEnableWidgetCover() {
        return isEnable(ENABLE_WIDGET_COVER);
    }

    public static boolean isEnableWidgetSync() {
        return isEnable(ENABLE_WIDGET_SYNC);
    }

    /**
     * True when any of surface sync, widget sync or cover is on.
     */
    public static boolean isSupport() {
        Logger.isLogCat();
        return isEnableSurfaceSync() || isEnableWidgetSync() || isEnableCover();
    }

    public static boolean isSupportExitAnimate() {
        return isEnable(SUPPORT_EXIT_ANIMATE);
    }

    public static boolean isSupportFirstStartup() {
        return isEnable(SUPPORT_FIRST_STARTUP);
    }

    /**
     * Keys are not checked, so a new key is added and later returned by getConfigKeys.
     */
    public static void setConfig(String key, String value) {
        debugLog(key + " = " + value);
        sEnableMap.put(key, value);
    }
}
