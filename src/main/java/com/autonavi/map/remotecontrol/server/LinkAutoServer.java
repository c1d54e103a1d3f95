/*
 * Accepts remote-control HTTP calls under the autoservice path that submit a navigation route
 * request or deliver the computed route result. The request endpoint checks the sessionid and
 * request parameters, parses the request JSON into a RouteRequest, tags it with the session id and
 * the optional source, and submits it to the RouteRequestManager singleton. The reply carries the
 * task id returned by that submit. The result endpoint first requires a sessionid equal to the
 * manager's current sessionId, then parses the request body and takes one raw byte array from it.
 * It passes those bytes to the drive service, together with the manager's stored start and end
 * POIs, method and extra.
 */
package com.autonavi.map.remotecontrol.server;

import android.text.TextUtils;

import com.autonavi.core.utils.Logger;
import com.autonavi.link.protocol.http.HttpServe;
import com.autonavi.link.protocol.http.NanoHTTPD;
import com.autonavi.service.inter.IFragmentContainerManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.LinkResponses;
import unnamed.RouteRequest;
import unnamed.RouteRequestManager;
import unnamed.RouteRequestParser;
import unnamed.ServiceRegistry;
import unnamed.DriveService;
import unnamed.AppContextHolder;
import unnamed.StatisticsLogger2;

@HttpServe.HttpServeType(serve = "autoservice")
public class LinkAutoServer extends HttpServe {
    public static final String TAG = "LinkAutoServer";

    /**
     * Returned when the manager's submit yields no task id.
     */
    public static final int ERROR_CODE_ROUTE_REQUEST_URL = 100;
    /**
     * Codes 101 to 106 tell which step of the result upload failed: 101 an IOException while
     * parsing the body, 102 a ResponseException, 106 any other parse exception, 103 an empty body
     * map, 104 a failure while reading or casting the first value, and 105 a null first value.
     */
    public static final int ERROR_CODE_ROUTE_RESULT_FILE_ERROR1 = 101;
    public static final int ERROR_CODE_ROUTE_RESULT_FILE_ERROR2 = 102;
    public static final int ERROR_CODE_ROUTE_RESULT_FILE_ERROR3 = 103;
    public static final int ERROR_CODE_ROUTE_RESULT_FILE_ERROR4 = 104;
    public static final int ERROR_CODE_ROUTE_RESULT_FILE_ERROR5 = 105;
    public static final int ERROR_CODE_ROUTE_RESULT_FILE_ERROR6 = 106;

    @HttpServe.HttpPath(path = "/autoservice/accept/navi/route_request")
    public NanoHTTPD.Response serveAcceptRouteRequest(NanoHTTPD.IHTTPSession session) {
        Map<String, String> parms = session.getParms();
        String sessionId = parms.get("sessionid");
        String source = parms.get("source");
        String request = parms.get("request");

        // sessionid and request are required, while source may be absent and is then stored as
        // null.
        if (TextUtils.isEmpty(sessionId)) {
            return LinkResponses.missingParam("sessionid");
        }
        if (TextUtils.isEmpty(request)) {
            return LinkResponses.missingParam("request");
        }

        RouteRequest routeRequest = null;

        try {
            RouteRequestManager.getInstance();
            // Bad JSON or any parser exception is logged and leaves routeRequest null. A null
            // result from the parser has the same effect, and both end in the "Unexpected error"
            // response.
            routeRequest = RouteRequestParser.parse(new JSONObject(request));
            if (routeRequest != null) {
                routeRequest.sessionId = sessionId;
                routeRequest.source = source;
            }
        } catch (Exception e) {
            Logger.e("Exception", e);
        }

        if (null == routeRequest) {
            return LinkResponses.failResponse("Unexpected error");
        }

        // A null task id means the manager did not take the request, which is reported as error
        // 100.
        String taskId = RouteRequestManager.getInstance().submit(routeRequest);

        if (taskId != null)
            return LinkResponses.dataResponse(taskId);
        return LinkResponses.errorResponse(ERROR_CODE_ROUTE_REQUEST_URL);
    }

    /** 接收算路结果 */
    @HttpServe.HttpPath(path = "/autoservice/accept/navi/route_result")
    public NanoHTTPD.Response serveAcceptRouteResult(NanoHTTPD.IHTTPSession session) {
        Map<String, String> parms = session.getParms();
        String sessionId = parms.get("sessionid");

        // A sessionid that is present but does not match the manager's current one gets the same
        // missing-parameter reply as an absent one.
        if (TextUtils.isEmpty(sessionId)
                || !sessionId.equals(RouteRequestManager.getInstance().sessionId))
            return LinkResponses.missingParam("sessionid");

        Map<String, Object> files = new HashMap<>();
        try {
            // The code expects parseBody to fill this map with byte arrays, since the first value
            // is cast to byte[] below.
            session.parseBody(files, null);
        } catch (IOException e) {
            Logger.e("Exception", e);
            return LinkResponses.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR1);
        } catch (NanoHTTPD.ResponseException e) {
            e.printStackTrace();
            return LinkResponses.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR2);
        } catch (Exception e) {
            Logger.e("Exception", e);
            return LinkResponses.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR6);
        }

        if (files.size() <= 0)
            return LinkResponses.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR3);

        byte[] rawData = null;
        try {
            // Only one entry is used. With several entries, HashMap iteration order decides which
            // one, and a value that is not a byte[] throws here and maps to error 104.
            rawData = (byte[]) files.values().iterator().next();
        } catch (Exception e) {
            Logger.e("Exception", e);
            return LinkResponses.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR4);
        }

        if (null == rawData)
            return LinkResponses.errorResponse(ERROR_CODE_ROUTE_RESULT_FILE_ERROR5);

        RouteRequestManager routeRequestManager = RouteRequestManager.getInstance();
        // 算路结果入口
        if (null != rawData
                && null != routeRequestManager.fromPoi
                && null != routeRequestManager.toPoi
                && !TextUtils.isEmpty(routeRequestManager.method)) {
            // 埋点
            StatisticsLogger2.logEvent("P00057", "B006");
            String method = routeRequestManager.method;
            String extra = routeRequestManager.extra;
            ServiceRegistry serviceRegistry = (ServiceRegistry) AppContextHolder.appContext;
            DriveService driveService = (DriveService) serviceRegistry.getService("module_service_drive");
            // The POIs are passed as clones, so the drive service does not receive the manager's
            // own POI objects.
            driveService.handleRouteResult((IFragmentContainerManager) serviceRegistry
                            .getService("fragment_manager_service"),
                    rawData, routeRequestManager.fromPoi.clone(),
                    routeRequestManager.toPoi.clone(),
                    method, extra);
        } else {
            Logger.d("remote", "rawData:{?} mFromPoi:{?} mToPoi{?} mMethod:{?}",
                    rawData, routeRequestManager.fromPoi, routeRequestManager.toPoi,
                    routeRequestManager.method);
        }

        return LinkResponses.okResponse();
    }
}
