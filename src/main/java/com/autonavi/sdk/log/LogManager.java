package com.autonavi.sdk.log;

import android.util.Log;

import org.json.JSONObject;

/**
 * Action log of the pages: records which button (e.g. "B001") of which page (e.g. "P00023") was
 * used, with optional parameters.
 */
public class LogManager {

    private static final String TAG = "LogManager";

    /** Whether collected logs may be uploaded while the app is in the background. */
    public static boolean isUpLogBackground = false;

    public static void actionLog(int pageId, int buttonId, JSONObject params) {
        record("actionLog", String.valueOf(pageId), String.valueOf(buttonId), params);
    }

    public static void actionLog(String pageId, String buttonId, JSONObject params) {
        record("actionLog", pageId, buttonId, params);
    }

    public static void actionLogAuto(String pageId, String buttonId) {
        record("actionLogAuto", pageId, buttonId, null);
    }

    public static void actionLogAuto(String pageId, String buttonId, JSONObject params) {
        record("actionLogAuto", pageId, buttonId, params);
    }

    public static void actionLogV2(String pageId, String buttonId) {
        record("actionLogV2", pageId, buttonId, null);
    }

    public static void actionLogV2(String pageId, String buttonId, JSONObject params) {
        record("actionLogV2", pageId, buttonId, params);
    }

    private static void record(String kind, String pageId, String buttonId, JSONObject params) {
        Log.i(TAG, kind + " pageId=" + pageId + " buttonId=" + buttonId
                + (params == null ? "" : " params=" + params));
    }
}
