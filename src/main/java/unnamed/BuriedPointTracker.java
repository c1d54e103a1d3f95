package unnamed;

import org.json.JSONObject;

/**
 * Tracking points (page id, button id) of the statistics log; they go to StatisticsLogger2.
 */
public final class BuriedPointTracker {
    private BuriedPointTracker() {
    }

    public static void track(String pageId, String buttonId) {
        StatisticsLogger2.log(pageId, buttonId);
    }

    public static void track(String pageId, String buttonId, java.util.Map<String, String> params) {
        StatisticsLogger2.log(pageId, buttonId, params);
    }

    public static void trackJson(String pageId, String buttonId, JSONObject params) {
        StatisticsLogger2.log(pageId, buttonId, params);
    }
}
