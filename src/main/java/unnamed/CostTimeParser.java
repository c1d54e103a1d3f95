package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * Reads the answer of an arrival-time request: the status ("code", "message") and the travel
 * time in seconds ("costtime", at the top or in "data").
 */
public class CostTimeParser {
    public int code;
    public String message;
    public String costTime;

    public void parser(byte[] data) throws UnsupportedEncodingException, JSONException {
        if (data == null) {
            return;
        }
        JSONObject json = new JSONObject(new String(data, "UTF-8"));
        code = json.optInt("code", 0);
        message = json.optString("message", "");
        JSONObject body = json.optJSONObject("data");
        costTime = body != null && body.has("costtime") ? body.optString("costtime") : json.optString("costtime", null);
    }
}
