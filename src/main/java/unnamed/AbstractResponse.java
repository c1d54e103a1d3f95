package unnamed;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of a cloud (AOS) response: reads the JSON body and its "code" and "message"; subclasses
 * read the rest in {@link #parser(byte[])}.
 */
public abstract class AbstractResponse {
    /** AOS code of a successful request. */
    public static final int CODE_SUCCESS = 1;

    public int errorCode = -1;
    public String errorMessage = "";

    /**
     * The body as JSON, with errorCode and errorMessage taken from it (a missing message is asked
     * of {@link #getErrorDesc(int)}); null for an empty body.
     */
    public JSONObject parseJson(byte[] data) throws UnsupportedEncodingException, JSONException {
        if (data == null || data.length == 0) {
            return null;
        }
        JSONObject json = new JSONObject(new String(data, "UTF-8"));
        errorCode = json.optInt("code", -1);
        errorMessage = json.optString("message", "");
        if (errorMessage.length() == 0) {
            errorMessage = getErrorDesc(errorCode);
        }
        return json;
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
