/*
 * Exposes HTTP route handlers under /autoservice/accept/ that pass phone requests to
 * AndroidRemoteControl.onHttpResponse and answer through ResponseBuilder. Most handlers read the
 * request body as bytes and wrap them with the request path in a new HttpSession. The route
 * request handler instead packs query parameters into JSON and needs a request url back. The
 * static mSessionId links two calls: the route request handler sets it, and the route result
 * handler rejects a non-empty session id that does not match it. The exchange handlers build small
 * JSON replies here, from the direct device record or from NetworkParam.
 */
package com.autonavi.amapauto.remotecontrol.server;

import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.amapauto.remotecontrol.AndroidRemoteControl;
import com.autonavi.amapauto.remotecontrol.HttpSession;
import com.autonavi.amapauto.remotecontrol.RemoteControlResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AutoManager;
import unnamed.DeviceRecord;
import unnamed.HttpProtocol;
import unnamed.HttpRouter;
import unnamed.Logger2;
import unnamed.NetworkParam;
import unnamed.ResponseBuilder;

/**
 * Most handlers follow one pattern. Each rejects a null request, parses the body into a map and
 * takes the byte array stored under "rawContent". Each failing step returns its own error code.
 */
public class LinkAutoServer extends HttpRouter {
    public static final String TAG = "LinkAutoServer";
    /**
     * Codes passed to errorResponse: 100 when the route request yields no url, 101 and 102 for
     * IOException and ResponseException from parseBody, 103 for an empty body map, 104 when the
     * rawContent entry is not a byte array, 105 when it is absent or no direct device is known,
     * and 106 for a null request or any other parse failure.
     */
    public static final int ERROR_CODE_ROUTE_REQUEST_URL = 100;
    public static final int ERROR_CODE_ROUTE_RESULT_FILE_ERROR1 = 101;
    public static final int ERROR_CODE_ROUTE_RESULT_FILE_ERROR2 = 102;
    public static final int ERROR_CODE_ROUTE_RESULT_FILE_ERROR3 = 103;
    public static final int ERROR_CODE_ROUTE_RESULT_FILE_ERROR4 = 104;
    public static final int ERROR_CODE_ROUTE_RESULT_FILE_ERROR5 = 105;
    public static final int ERROR_CODE_ROUTE_RESULT_FILE_ERROR6 = 106;

    /**
     * These names are both the query parameter keys read from the request and the keys of the JSON
     * built by the route request handler.
     */
    public static final String PARAM_REQUEST = "request";
    public static final String PARAM_SESSION_ID = "sessionid";
    public static final String PARAM_SOURCE = "source";

    // Session id of the last route request that produced a request url
    public static String mSessionId;

    /**
     * Forwards the uploaded bytes without inspecting them and answers success once onHttpResponse
     * returns.
     */
    @HttpRouter.RoutePath(path = "/autoservice/accept/navi/poi_result")
    public HttpProtocol.HttpResponse2 serveAcceptPOIResult(HttpProtocol.HttpRequest2 httpRequest) {
        Map<String, Object> files = new HashMap<>(16);
        if (httpRequest == null) {
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR6);
        }
        // The catch clauses go from specific to general, so IOException and ResponseException keep
        // codes 101 and 102 and anything else parseBody throws becomes 106.
        try {
            httpRequest.parseBody(files);
        } catch (IOException ioe) {
            Logger2.error("Exception", ioe);
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR1);
        } catch (HttpProtocol.ResponseException re) {
            Logger2.error("ResponseException", re);
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR2);
        } catch (Exception e) {
            Logger2.error("Exception", e);
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR6);
        }
        // A body that yields no map entries at all is rejected with 103 before the key lookup.
        if (files.size() <= 0) {
            Logger2.debug(TAG, "ERROR_CODE_ROUTE_RESULT_FILE_ERROR3");
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR3);
        }
        byte[] rawContent = null;
        try {
            // The cast throws ClassCastException when the entry holds another type, which becomes
            // 104. A missing key gives null and falls through to the 105 check.
            rawContent = (byte[]) files.get("rawContent");
        } catch (Exception e) {
            Logger2.error("Exception", e);
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR4);
        }

        if (rawContent == null) {
            Logger2.debug(TAG, "ERROR_CODE_ROUTE_RESULT_FILE_ERROR5");
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR5);
        }

        HttpSession httpSession = new HttpSession();
        httpSession.rawContent = rawContent;
        // getPath drops the query and fragment, so /autoservice/accept/navi/poi_result?a=1 is
        // stored as /autoservice/accept/navi/poi_result.
        String uri = Uri.parse(httpRequest.getUri()).getPath();
        httpSession.url = uri;
        Logger2.debug(TAG, "LinkAutoServer serveAcceptPOIResult uri={?}，length={?}, httpSession.rawContent ={?}",
                uri,
                httpSession.rawContent != null ? httpSession.rawContent.length : 0,
                new String(httpSession.rawContent)
        );

        // The returned RemoteControlResponse is ignored, so the reply does not depend on what the
        // remote control does with the session.
        AndroidRemoteControl.onHttpResponse(httpSession);

        Logger2.debug(TAG, "LinkAutoServer serveAcceptPOIResult end");
        return ResponseBuilder.successResponse();

    }

    /**
     * Same steps and error codes as the POI result handler. Only the route path stored in the
     * session differs.
     */
    @HttpRouter.RoutePath(path = "/autoservice/accept/navi/route_restore")
    public HttpProtocol.HttpResponse2 serveAcceptRouteRestore(HttpProtocol.HttpRequest2 httpRequest) {
        Map<String, Object> files = new HashMap<>(16);
        if (httpRequest == null) {
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR6);
        }
        try {
            httpRequest.parseBody(files);
        } catch (IOException ioe) {
            Logger2.error("Exception", ioe);
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR1);
        } catch (HttpProtocol.ResponseException re) {
            Logger2.error("ResponseException", re);
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR2);
        } catch (Exception e) {
            Logger2.error("Exception", e);
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR6);
        }
        if (files.size() <= 0) {
            Logger2.debug(TAG, "ERROR_CODE_ROUTE_RESULT_FILE_ERROR3");
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR3);
        }
        byte[] rawContent = null;
        try {
            rawContent = (byte[]) files.get("rawContent");
        } catch (Exception e) {
            Logger2.error("Exception", e);
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR4);
        }

        if (rawContent == null) {
            Logger2.debug(TAG, "ERROR_CODE_ROUTE_RESULT_FILE_ERROR5");
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR5);
        }

        HttpSession httpSession = new HttpSession();
        httpSession.rawContent = rawContent;
        String uri = Uri.parse(httpRequest.getUri()).getPath();
        httpSession.url = uri;
        Logger2.debug(TAG, "LinkAutoServer serveAcceptRouteRestore uri={?}，httpSession.rawContent ={?}",
                uri,
                new String(httpSession.rawContent));

        AndroidRemoteControl.onHttpResponse(httpSession);

        Logger2.debug(TAG, "LinkAutoServer serveAcceptRouteRestore end");
        return ResponseBuilder.successResponse();
    }

    /**
     * Packs the sessionid, source and request (json) parameters into one json object
     * and hands it to the remote control.
     */
    @HttpRouter.RoutePath(path = "/autoservice/accept/navi/route_request")
    public HttpProtocol.HttpResponse2 serveAcceptRouteRequest(HttpProtocol.HttpRequest2 httpRequest) {
        // Unlike the body handlers, this reads query parameters only and never parses a body.
        HttpSession httpSession = new HttpSession();
        Map<String, String> parms = httpRequest.getParameters();
        JSONObject requestParams = new JSONObject();
        // A failure stops the puts partway. If the request parameter is missing or is not a JSON
        // object, the constructor throws, so the JSON keeps sessionid and source but lacks
        // request, and the call to the remote control still goes ahead.
        try {
            String sessionid = parms.get(PARAM_SESSION_ID);
            requestParams.put(PARAM_SESSION_ID, sessionid);
            requestParams.put(PARAM_SOURCE, parms.get(PARAM_SOURCE));
            JSONObject requestJson = new JSONObject(parms.get(PARAM_REQUEST));
            requestParams.put(PARAM_REQUEST, requestJson);
        } catch (Exception e) {
            Logger2.debug(TAG, "serveAcceptRouteRequest Exception", e);
        }
        // The JSON text, not the object, is stored. For example, sessionid=s1, source=x and
        // request={"a":1} give text holding "sessionid":"s1", "source":"x" and the nested object
        // {"a":1}.
        httpSession.parms = requestParams.toString();
        String uri = Uri.parse(httpRequest.getUri()).getPath();
        httpSession.url = uri;
        Logger2.debug(TAG, "LinkAutoServer serveAcceptRouteRequest AndroidRemoteControl url={?}", uri);
        RemoteControlResponse rct = AndroidRemoteControl.onHttpResponse(httpSession);

        // Only a reply carrying a requestUrl counts as success. That url goes back to the caller,
        // and the session id is kept for the later route result upload.
        if (rct != null && rct.requestUrl != null) {
            Logger2.debug(TAG, "LinkAutoServer serveAcceptRouteRequest AndroidRemoteControl url={?}", rct.requestUrl);
            // The id is read again from the query, so a missing sessionid stores null. After that,
            // any non-empty sessionid sent to route_result fails the match.
            mSessionId = parms.get(PARAM_SESSION_ID);
            return ResponseBuilder.successResponseWithUrl(rct.requestUrl);
        } else {
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_REQUEST_URL);
        }
    }

    /**
     * Same body handling as the POI result handler, but gated by a session check against the id
     * stored by the route request handler.
     */
    @HttpRouter.RoutePath(path = "/autoservice/accept/navi/route_result")
    public HttpProtocol.HttpResponse2 serveAcceptRouteResult(HttpProtocol.HttpRequest2 httpRequest) {
        if (httpRequest == null) {
            Logger2.debug(TAG, "serveAcceptRouteResult sessionid == null");
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR6);
        }
        String sessionid = httpRequest.getParameters().get(PARAM_SESSION_ID);
        // An empty or absent sessionid skips the check, while a non-empty one must equal
        // mSessionId. With mSessionId "s1", sessionid "s2" gets lostParamResponse and the body is
        // never read. Sessionid "s1", or none at all, goes on.
        if (!TextUtils.isEmpty(sessionid) && !sessionid.equals(mSessionId)) {
            Logger2.debug(TAG, "serveAcceptRouteResult sessionid no match");
            return ResponseBuilder.lostParamResponse(PARAM_SESSION_ID);
        }
        Map<String, Object> files = new HashMap<>(16);
        try {
            httpRequest.parseBody(files);
        } catch (IOException ioe) {
            Logger2.error("serveAcceptRouteResult Exception", ioe);
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR1);
        } catch (HttpProtocol.ResponseException re) {
            Logger2.error("serveAcceptRouteResult ResponseException", re);
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR2);
        } catch (Exception e) {
            Logger2.error("serveAcceptRouteResult Exception", e);
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR6);
        }
        if (files.size() <= 0) {
            Logger2.debug(TAG, "serveAcceptRouteResult ERROR_CODE_ROUTE_RESULT_FILE_ERROR3");
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR3);
        }

        byte[] rawContent = null;
        try {
            rawContent = (byte[]) files.get("rawContent");
        } catch (Exception e) {
            Logger2.error("serveAcceptRouteResult Exception", e);
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR4);
        }

        if (rawContent == null) {
            Logger2.debug(TAG, "serveAcceptRouteResult ERROR_CODE_ROUTE_RESULT_FILE_ERROR5");
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR5);
        }

        HttpSession httpSession = new HttpSession();
        httpSession.rawContent = rawContent;
        String uri = Uri.parse(httpRequest.getUri()).getPath();
        httpSession.url = uri;
        Logger2.debug(TAG, "LinkAutoServer serveAcceptRouteResult uri={?}，length={?}; httpSession.rawContent ={?}",
                uri, httpSession.rawContent != null ? httpSession.rawContent.length : 0,
                new String(httpSession.rawContent)
        );

        AndroidRemoteControl.onHttpResponse(httpSession);

        Logger2.debug(TAG, "LinkAutoServer serveAcceptRouteResult end");
        return ResponseBuilder.successResponse();
    }

    /**
     * Sends only the route path, with no body or parameters. The code from the remote control's
     * reply is passed back through naviSuccessResponse, so this path relies on that call returning
     * a response.
     */
    @HttpRouter.RoutePath(path = "/autoservice/accept/onekey/query")
    public HttpProtocol.HttpResponse2 serveAcceptOnekeyQuery(HttpProtocol.HttpRequest2 httpRequest) {
        Logger2.debug(TAG, "start onekey query request");
        HttpSession httpSession = new HttpSession();
        String uri = Uri.parse(httpRequest.getUri()).getPath();
        httpSession.url = uri;
        Logger2.debug(TAG, "LinkAutoServer serveAcceptOnekeyQuery uri={?}", uri);

        RemoteControlResponse rct = AndroidRemoteControl.onHttpResponse(httpSession);
        Logger2.debug(TAG, "LinkAutoServer serveAcceptOnekeyQuery end");
        return ResponseBuilder.naviSuccessResponse(rct.code);
    }

    /**
     * A path-only signal like the query handler, but the result is ignored and the reply is
     * success whenever onHttpResponse returns.
     */
    @HttpRouter.RoutePath(path = "/autoservice/accept/onekey/stop")
    public HttpProtocol.HttpResponse2 serveAcceptOnekeyStop(HttpProtocol.HttpRequest2 httpRequest) {
        Logger2.debug(TAG, "start onekey stop request");
        HttpSession httpSession = new HttpSession();
        String uri = Uri.parse(httpRequest.getUri()).getPath();
        httpSession.url = uri;
        Logger2.debug(TAG, "LinkAutoServer serveAcceptOnekeyStop uri={?}", uri);

        AndroidRemoteControl.onHttpResponse(httpSession);
        Logger2.debug(TAG, "LinkAutoServer serveAcceptOnekeyStop end");
        return ResponseBuilder.successResponse();
    }

    /**
     * Stores the peer described in the JSON body as the direct device, then replies with the
     * direct device the manager holds afterwards.
     */
    @HttpRouter.RoutePath(path = "/autoservice/accept/onekey/exchange_peer")
    public HttpProtocol.HttpResponse2 serveAcceptExchangePeer(HttpProtocol.HttpRequest2 httpRequest) {
        Logger2.debug(TAG, "start exchange_peer request");
        Map<String, Object> files = new HashMap<>(16);
        if (httpRequest == null) {
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR6);
        }
        try {
            httpRequest.parseBody(files);
        } catch (IOException ioe) {
            Logger2.error("Exception", ioe);
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR1);
        } catch (HttpProtocol.ResponseException re) {
            Logger2.error("ResponseException", re);
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR2);
        } catch (Exception e) {
            Logger2.error("Exception", e);
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR6);
        }
        if (files.size() <= 0) {
            Logger2.debug(TAG, "ERROR_CODE_ROUTE_RESULT_FILE_ERROR3");
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR3);
        }
        byte[] rawContent = null;
        try {
            rawContent = (byte[]) files.get("rawContent");
        } catch (Exception e) {
            Logger2.error("Exception", e);
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR4);
        }

        if (rawContent == null) {
            Logger2.debug(TAG, "ERROR_CODE_ROUTE_RESULT_FILE_ERROR5");
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR5);
        }
        // Decoded with the platform default charset before JSON parsing.
        String rawData = new String(rawContent);
        Logger2.debug(TAG, "LinkAutoServer exchange_peer rawData ={?}", rawData);
        // An empty body leaves the stored device unchanged, and the reply then reports the earlier
        // one, if any.
        if (!TextUtils.isEmpty(rawData)) {
            try {
                JSONObject jsonObject = new JSONObject(rawData);
                // optString yields an empty string for a missing key, so a body of {} stores a
                // record with two empty fields rather than failing.
                String displayName = jsonObject.optString("displayName");
                String featureCode = jsonObject.optString("featureCode");
                DeviceRecord record = new DeviceRecord();
                record.displayName = displayName;
                record.featureCode = featureCode;

                Logger2.debug(TAG, "LinkAutoServer exchange_peer displayName ={?},featureCode = {?}", displayName,
                        featureCode);
                AutoManager.getInstance().getDeviceManager().setDirectDevice(record);
            } catch (Exception e) {
                Logger2.debug(TAG, "LinkAutoServer parse directDevice error {?}", e.getMessage());
            }
        }

        // The device is read back from the manager rather than taken from the local record, so the
        // reply shows what setDirectDevice kept, or an earlier device when parsing failed.
        // String.valueOf turns a null field into the text null before quoting.
        DeviceRecord deviceRecord = AutoManager.getInstance().getDeviceManager().getDirectDevice();
        if (deviceRecord != null) {
            // quote() escapes the values so the reply stays valid json
            return ResponseBuilder.buildResponse(true, 1, "{\"displayName\":"
                    + JSONObject.quote(String.valueOf(deviceRecord.displayName)) + "," +
                    "\"featureCode\":" + JSONObject.quote(String.valueOf(deviceRecord.featureCode)) + "}");
        } else {
            // With no direct device known, the handler reuses code 105.
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR5);
        }
    }

    /**
     * Same body handling and forwarding as the POI result handler under the onekey start path. The
     * body is passed on without being inspected here.
     */
    @HttpRouter.RoutePath(path = "/autoservice/accept/onekey/start")
    public HttpProtocol.HttpResponse2 serveAcceptOnekeyStart(HttpProtocol.HttpRequest2 httpRequest) {
        Logger2.debug(TAG, "start onekey_start request");
        Map<String, Object> files = new HashMap<>(16);
        if (httpRequest == null) {
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR6);
        }
        try {
            httpRequest.parseBody(files);
        } catch (IOException ioe) {
            Logger2.error("Exception", ioe);
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR1);
        } catch (HttpProtocol.ResponseException re) {
            Logger2.error("ResponseException", re);
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR2);
        } catch (Exception e) {
            Logger2.error("Exception", e);
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR6);
        }
        if (files.size() <= 0) {
            Logger2.debug(TAG, "ERROR_CODE_ROUTE_RESULT_FILE_ERROR3");
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR3);
        }
        byte[] rawContent = null;
        try {
            rawContent = (byte[]) files.get("rawContent");
        } catch (Exception e) {
            Logger2.error("Exception", e);
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR4);
        }

        if (rawContent == null) {
            Logger2.debug(TAG, "ERROR_CODE_ROUTE_RESULT_FILE_ERROR5");
            return ResponseBuilder.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR5);
        }
        HttpSession httpSession = new HttpSession();
        httpSession.rawContent = rawContent;
        String uri = Uri.parse(httpRequest.getUri()).getPath();
        httpSession.url = uri;

        Logger2.debug(TAG, "LinkAutoServer serveAcceptOnekeyStart uri={?}，httpSession.rawContent ={?}", uri, new String
                (httpSession.rawContent));
        AndroidRemoteControl.onHttpResponse(httpSession);
        Logger2.debug(TAG, "LinkAutoServer serveAcceptOnekeyStart end");
        return ResponseBuilder.successResponse();
    }

    @HttpRouter.RoutePath(path = "/autoservice/accept/exchange/tid")
    public HttpProtocol.HttpResponse2 serveAcceptExchangeTid(HttpProtocol.HttpRequest2 httpRequest) {
        Logger2.debug(TAG, "start serveAcceptExchangeTid");
        // No request data is read. The reply carries only the id obtained from NetworkParam.
        String tid = NetworkParam.getTaobaoId();
        // Uri.encode percent-escapes every character except letters, digits, its default
        // unreserved marks and the characters of its second argument. A quote or backslash in the
        // id is therefore escaped and cannot end the JSON string early.
        String newTid = Uri.encode(tid, "UTF-8");
        return ResponseBuilder.buildResponse(true, 1, "{\"tid\":\"" + newTid + "\"}");
    }

}
