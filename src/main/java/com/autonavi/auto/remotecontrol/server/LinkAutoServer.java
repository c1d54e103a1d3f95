/*
 * Serves two HTTP endpoints through the Link SDK's HttpServe for handing a route over.
 * route_request parses the JSON request parameter, tags it with the session id and source, and
 * submits it to RouteRequestManager2, whose sessionId route_result later checks. route_result
 * accepts uploaded route data only for that session id. It posts the data to the manager's handler
 * when a route request is pending. Failures return error codes 100 to 105, one for each step that
 * can fail.
 */
package com.autonavi.auto.remotecontrol.server;

import android.text.TextUtils;

import com.autonavi.link.protocol.http.HttpServe;
import com.autonavi.link.protocol.http.NanoHTTPD;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.Logger2;
import unnamed.RouteParser;
import unnamed.RouteRequest;
import unnamed.RouteRequestManager2;
import unnamed.RouteRequestManager2$2;
import unnamed.HttpResponses;

@HttpServe.HttpServeType(serve = "autoservice")
public class LinkAutoServer extends HttpServe {
    /**
     * Sent through HttpResponses.errorCode: 100 means submitRequest returned null, and 101 to 105
     * mark the stage at which a route_result upload failed.
     */
    public static final int ERROR_CODE_ROUTE_REQUEST_URL = 100;
    public static final int ERROR_CODE_ROUTE_RESULT_FILE_ERROR1 = 101;
    public static final int ERROR_CODE_ROUTE_RESULT_FILE_ERROR2 = 102;
    public static final int ERROR_CODE_ROUTE_RESULT_FILE_ERROR3 = 103;
    public static final int ERROR_CODE_ROUTE_RESULT_FILE_ERROR4 = 104;
    public static final int ERROR_CODE_ROUTE_RESULT_FILE_ERROR5 = 105;
    public static final String TAG = LinkAutoServer.class.getSimpleName();

    @HttpServe.HttpPath(path = "/autoservice/accept/navi/route_request")
    public NanoHTTPD.Response serveAcceptRouteRequest(NanoHTTPD.IHTTPSession iHTTPSession) {
        NanoHTTPD.Response errorCode;
        Map parms = iHTTPSession.getParms();
        String str = (String) parms.get("sessionid");
        // Source is optional and may be null, while sessionid and request must be non-empty.
        String str2 = (String) parms.get("source");
        String str3 = (String) parms.get("request");
        if (TextUtils.isEmpty(str)) {
            return HttpResponses.missingParameter("sessionid");
        }
        if (TextUtils.isEmpty(str3)) {
            return HttpResponses.missingParameter("request");
        }
        RouteRequest parse;
        try {
            RouteRequestManager2.getInstance();
            // A JSON syntax error or a null result from the parser both end in the same
            // "Unexpected error" response.
            parse = RouteParser.parse(new JSONObject(str3));
            if (parse != null) {
                parse.sessionId = str;
                parse.source = str2;
            }
        } catch (Exception e) {
            e.printStackTrace();
            parse = null;
        }
        if (parse == null) {
            return HttpResponses.errorMessage("Unexpected error");
        }
        // The string from submitRequest is returned as data; a null result becomes error 100.
        String submitRequest = RouteRequestManager2.getInstance().submitRequest(parse);
        if (submitRequest != null) {
            errorCode = HttpResponses.dataResponse(submitRequest);
        } else {
            errorCode = HttpResponses.errorCode(100);
        }
        return errorCode;
    }

    @HttpServe.HttpPath(path = "/autoservice/accept/navi/route_result")
    public NanoHTTPD.Response serveAcceptRouteResult(NanoHTTPD.IHTTPSession iHTTPSession) {
        Map parms = iHTTPSession.getParms();
        String str = (String) parms.get("sessionid");
        // The id must equal the manager's current sessionId; a mismatch gets the same
        // missing-parameter response as an absent id.
        if (TextUtils.isEmpty(str) || !str.equals(RouteRequestManager2.getInstance().sessionId)) {
            return HttpResponses.missingParameter("sessionid");
        }
        HashMap hashMap = new HashMap();
        try {
            // parseBody fills the map with the uploaded entries; an IO failure gives 101 and a
            // protocol failure gives 102.
            iHTTPSession.parseBody(hashMap);
        } catch (IOException e) {
            e.printStackTrace();
            return HttpResponses.errorCode(ERROR_CODE_ROUTE_RESULT_FILE_ERROR1);
        } catch (NanoHTTPD.ResponseException e2) {
            e2.printStackTrace();
            return HttpResponses.errorCode(ERROR_CODE_ROUTE_RESULT_FILE_ERROR2);
        }
        // A body with no entries gives 103.
        if (hashMap.size() <= 0) {
            return HttpResponses.errorCode(ERROR_CODE_ROUTE_RESULT_FILE_ERROR3);
        }
        byte[] bArr = null;
        try {
            // Only the first entry is used; if its value is not a byte array, the cast throws and
            // 104 is returned.
            bArr = (byte[]) hashMap.values().iterator().next();
        } catch (Exception e3) {
            e3.printStackTrace();
            return HttpResponses.errorCode(ERROR_CODE_ROUTE_RESULT_FILE_ERROR4);
        }
        if (bArr == null) {
            return HttpResponses.errorCode(ERROR_CODE_ROUTE_RESULT_FILE_ERROR5);
        }
        RouteRequestManager2 manager = RouteRequestManager2.getInstance();
        // the route result is only applied once a route request is pending
        if (bArr != null && manager.fromPoi != null && manager.toPoi != null && !TextUtils.isEmpty(manager.method)) {
            manager.handler.post(new RouteRequestManager2$2(manager, bArr));
        } else {
            Logger2.log("remote", "rawData:{?} mFromPoi:{?} mToPoi{?} mMethod:{?}",
                    new Object[]{bArr, manager.fromPoi, manager.toPoi, manager.method});
        }
        // OK is returned even when the data was only logged and not applied.
        return HttpResponses.okResponse();
    }
}
