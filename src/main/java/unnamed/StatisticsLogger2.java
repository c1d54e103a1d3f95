package unnamed;

import java.util.Map;

import org.json.JSONObject;

/**
 * Statistics (action) log of the app: records which button (e.g. "B001") of which page (e.g.
 * "P00053") was used, with optional parameters.
 */
public class StatisticsLogger2 {

    private static final String TAG = "StatisticsLogManager";

    public static void log(String pageId, String buttonId) {
        record(pageId, buttonId, null);
    }

    public static void logAction(String pageId, String buttonId) {
        record(pageId, buttonId, null);
    }

    public static void actionLog(String pageId, String buttonId) {
        record(pageId, buttonId, null);
    }

    public static void logEvent(String pageId, String buttonId) {
        record(pageId, buttonId, null);
    }

    public static void logClick(String pageId, String buttonId) {
        record(pageId, buttonId, null);
    }

    public static void log(String pageId, String buttonId, JSONObject params) {
        record(pageId, buttonId, params == null ? null : params.toString());
    }

    public static void log(String pageId, String buttonId, java.util.Map<?, ?> params) {
        record(pageId, buttonId, params == null ? null : new JSONObject(params).toString());
    }

    public static void logAction(String pageId, String buttonId, java.util.Map<?, ?> params) {
        record(pageId, buttonId, params == null ? null : new JSONObject(params).toString());
    }

    public static void logAction(String pageId, String buttonId, JSONObject params) {
        record(pageId, buttonId, params == null ? null : params.toString());
    }

    public static void actionLog(String pageId, String buttonId, JSONObject params) {
        record(pageId, buttonId, params == null ? null : params.toString());
    }

    public static void logEvent(String pageId, String buttonId, JSONObject params) {
        record(pageId, buttonId, params == null ? null : params.toString());
    }

    public static void actionLogWithParams(String pageId, String buttonId, JSONObject params) {
        record(pageId, buttonId, params == null ? null : params.toString());
    }

    public static void logClickWithParams(String pageId, String buttonId, JSONObject params) {
        record(pageId, buttonId, params == null ? null : params.toString());
    }

    public static void logWithParams(String pageId, String buttonId, JSONObject params) {
        record(pageId, buttonId, params == null ? null : params.toString());
    }

    public static void logEvent(String pageId, String buttonId, Map<String, String> params) {
        record(pageId, buttonId, params == null ? null : new JSONObject(params).toString());
    }

    private static void record(String pageId, String buttonId, String params) {
        Logger2.log(TAG, "pageId={?} buttonId={?} params={?}", pageId, buttonId, params == null ? "{}" : params);
    }
}
