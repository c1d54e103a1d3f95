package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message pushed to the car by the server (not a send-to-car place): its title, the text shown
 * for it, the link it opens, when it was made, and whether it was read (status 1).
 */
public class PushMessage {
    public long messageId;
    public String title;
    /** Text shown for the message. */
    public String content;
    public String actionUri;
    public String sourceId;
    public long createTime;
    /** 0 not read yet, 1 read. */
    public int status;

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("messageId", this.messageId);
        json.put("title", this.title);
        json.put("content", this.content);
        json.put("actionUri", this.actionUri);
        json.put("sourceId", this.sourceId);
        json.put("createTime", this.createTime);
        json.put("status", this.status);
        return json;
    }

    public static PushMessage fromJson(JSONObject json) {
        PushMessage message = new PushMessage();
        message.messageId = json.optLong("messageId");
        message.title = json.optString("title", null);
        message.content = json.optString("content", null);
        message.actionUri = json.optString("actionUri", null);
        message.sourceId = json.optString("sourceId", null);
        message.createTime = json.optLong("createTime");
        message.status = json.optInt("status");
        return message;
    }
}
