package unnamed;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the parsers for server (AOS) replies: parseHeader reads the JSON body and its common
 * header fields ("code", "message"); subclasses read their own data from the returned object.
 */
public abstract class BaseResponser {

    /** AOS code of a successful request. */
    public static final int CODE_SUCCESS = 1;

    public int errorCode = -1;
    public String errorMessage = "";

    /**
     * Parses the reply body as UTF-8 JSON and keeps its code and message. Returns null when the
     * body is empty.
     */
    public JSONObject parseHeader(byte[] data) throws UnsupportedEncodingException, JSONException {
        if (data == null || data.length == 0) {
            return null;
        }
        JSONObject object = new JSONObject(new String(data, "UTF-8"));
        errorCode = object.optInt("code", -1);
        errorMessage = object.optString("message", "");
        if (errorMessage.length() == 0) {
            errorMessage = getErrorDesc(errorCode);
        }
        return object;
    }

    public boolean isSuccessRequest() {
        return errorCode == CODE_SUCCESS;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public abstract String getErrorDesc(int code);

    public abstract void parser(byte[] data) throws UnsupportedEncodingException, JSONException;
}
