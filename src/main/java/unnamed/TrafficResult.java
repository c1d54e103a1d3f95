package unnamed;

import org.json.JSONObject;

/**
 * The answer of a voice traffic query (the voice_result of a voice semantic search): what kind of
 * task it was (task_type: "traffic", "navi", "traffic_ab", ...), how it ended (task_result:
 * "SUCCESS", "LINE_NOT_FOUND", "CITY_NOT_SUPPORT", "FAILURE") and the text to say (voice_text).
 */
public class TrafficResult {
    /** Number of results the search found. */
    public int total;
    public String resultType;
    public String resultMessage;
    public String content;

    /** Reads the voice_result object; a null object leaves the fields as they are. */
    public TrafficResult parse(JSONObject voiceResult) {
        if (voiceResult != null) {
            this.resultType = voiceResult.optString("task_type");
            this.resultMessage = voiceResult.optString("task_result");
            this.content = voiceResult.optString("voice_text");
        }
        return this;
    }

    @Override
    public String toString() {
        return "TrafficResult{total=" + total + ", resultType=" + resultType + ", resultMessage=" + resultMessage
                + ", content=" + content + "}";
    }
}
