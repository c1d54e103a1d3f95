/*
 * Builds JSON bodies for HTTP replies, each with result, code and message plus an optional extra
 * field, and wraps the text with HttpProtocol.newResponse. result is always the string "true" or
 * "false", not a JSON boolean. A JSON error is logged, and the object built so far is still sent.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseBuilder {
    /**
     * errorResponse(5) produces {"result":"false","code":5,"message":"Fail"}.
     */
    public static HttpProtocol.HttpResponse2 errorResponse(int code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", "false");
            jsonObject.put("code", code);
            jsonObject.put("message", "Fail");
        } catch (JSONException e) {
            Logger2.exception("Exception", e);
        }
        return HttpProtocol.newResponse(jsonObject.toString());
    }

    /**
     * Here code is the string "3", not a number, so a client that compares types sees a different
     * value than from errorResponse(3).
     */
    public static HttpProtocol.HttpResponse2 lostParamResponse(String paramName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", "false");
            jsonObject.put("code", "3");
            jsonObject.put("message", "lost param " + paramName);
        } catch (JSONException e) {
            Logger2.exception("Exception", e);
        }
        return HttpProtocol.newResponse(jsonObject.toString());
    }

    public static HttpProtocol.HttpResponse2 naviSuccessResponse(int navi) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", "true");
            jsonObject.put("code", 1);
            jsonObject.put("message", "Success");
            jsonObject.put("navi", navi);
        } catch (JSONException e) {
            Logger2.exception("Exception", e);
        }
        return HttpProtocol.newResponse(jsonObject.toString());
    }

    /**
     * A null message is left out entirely, because JSONObject.put removes a key whose value is
     * null.
     */
    public static HttpProtocol.HttpResponse2 buildResponse(boolean result, int code, String message) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", result ? "true" : "false");
            jsonObject.put("code", code);
            jsonObject.put("message", message);
        } catch (JSONException e) {
            Logger2.exception("Exception", e);
        }
        return HttpProtocol.newResponse(jsonObject.toString());
    }

    public static HttpProtocol.HttpResponse2 successResponse() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", "true");
            jsonObject.put("code", 1);
            jsonObject.put("message", "Success");
        } catch (JSONException e) {
            Logger2.exception("Exception", e);
        }
        return HttpProtocol.newResponse(jsonObject.toString());
    }

    /**
     * code is the string "1" here, unlike the numeric 1 in successResponse. A null requestUrl
     * drops the request_url key.
     */
    public static HttpProtocol.HttpResponse2 successResponseWithUrl(String requestUrl) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", "true");
            jsonObject.put("code", "1");
            jsonObject.put("message", "Success");
            jsonObject.put("request_url", requestUrl);
        } catch (JSONException e) {
            Logger2.exception("Exception", e);
        }
        return HttpProtocol.newResponse(jsonObject.toString());
    }
}
