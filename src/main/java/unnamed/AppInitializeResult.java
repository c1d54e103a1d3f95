package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * The answer to the app init request: its code and message, and the answer object itself.
 */
public class AppInitializeResult extends BaseResponser {

    /** The whole answer, or null while none was parsed. */
    public JSONObject result;

    @Override
    public String getErrorDesc(int code) {
        return null;
    }

    /** Reads the answer; an unreadable answer leaves result null and the error code at -1. */
    @Override
    public void parser(byte[] data) {
        try {
            result = parseHeader(data);
        } catch (UnsupportedEncodingException e) {
            errorCode = -1;
            Logger2.logException("AppInitializeResult", "parser :", e);
        } catch (JSONException e) {
            errorCode = -1;
            Logger2.logException("AppInitializeResult", "parser :", e);
        }
    }
}
