package unnamed;

import org.json.JSONObject;

/**
 * Behaviour (action) log of the search and favourite pages: records which button of which page
 * was used, with optional parameters.
 */
public class BehaviorLogger {

    private static final String TAG = "BehaviorLogger";

    public static void log(String pageId, String buttonId) {
        record(pageId, buttonId, null);
    }

    public static void actionLog(String pageId, String buttonId) {
        record(pageId, buttonId, null);
    }

    public static void logAction(String pageId, String buttonId) {
        record(pageId, buttonId, null);
    }

    public static void log(String pageId, String buttonId, JSONObject params) {
        record(pageId, buttonId, params == null ? null : params.toString());
    }

    public static void logActionWithData(String pageId, String buttonId, JSONObject params) {
        record(pageId, buttonId, params == null ? null : params.toString());
    }

    public static void actionLogWithParams(String pageId, String buttonId, JSONObject params) {
        record(pageId, buttonId, params == null ? null : params.toString());
    }

    private static void record(String pageId, String buttonId, String params) {
        Logger2.log(TAG, "pageId={?} buttonId={?} params={?}", pageId, buttonId, params == null ? "{}" : params);
    }
}
