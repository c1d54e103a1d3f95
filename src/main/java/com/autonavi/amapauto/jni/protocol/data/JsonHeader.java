package com.autonavi.amapauto.jni.protocol.data;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The envelope of a JSON protocol message: these fields sit at the top level of the message, next
 * to the "data" object that holds the model. The native side reads and writes the fields by name.
 */
public class JsonHeader {
    private static final String TAG = "JsonHeader";

    public String requestCode;
    public String responseCode;
    public boolean needResponse;
    public int protocolId;
    public String versionName;
    public String requestAuthor;
    public String message;
    public String messageType;
    public int statusCode;
    public JSONObject data;

    /**
     * The message's "data" object, or the message itself when it has no "data" object. Null for an
     * empty string or malformed JSON.
     */
    public static JSONObject parseJsonToJsonObj(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(jsonString);
            JSONObject data = root.optJSONObject("data");
            return data != null ? data : root;
        } catch (JSONException e) {
            Log.e(TAG, "parseJsonToJsonObj " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * The whole envelope as JSON text. Null strings and a null data object are left out, as
     * JSONObject.put does with null values.
     */
    public String toJsonString() {
        JSONObject root = new JSONObject();
        try {
            root.put("requestCode", this.requestCode);
            root.put("responseCode", this.responseCode);
            root.put("needResponse", this.needResponse);
            root.put("protocolId", this.protocolId);
            root.put("versionName", this.versionName);
            root.put("requestAuthor", this.requestAuthor);
            root.put("message", this.message);
            root.put("messageType", this.messageType);
            root.put("statusCode", this.statusCode);
            root.put("data", this.data);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return root.toString();
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
