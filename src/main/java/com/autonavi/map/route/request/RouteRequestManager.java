package com.autonavi.map.route.request;

import com.autonavi.common.Callback;
import com.autonavi.map.engine.OfflineNaviQueryMgr;
import com.autonavi.map.route.RouteCarResultData;
import com.autonavi.map.route.RouteType;
import com.autonavi.service.module.drive.ICarRouteResult;

import unnamed.CarRouteParam;
import unnamed.CarRouteResponse;
import unnamed.Logger2;
import unnamed.RouteResultCallback;

/**
 * Plans car routes on the route engine: from a CarRouteParam (start, end, via points), without the
 * planning dialog. A request can be cancelled; a cancelled request reports nothing.
 */
public final class RouteRequestManager {
    private static final String TAG = "RouteRequestManager";

    private RouteRequestManager() {
    }

    /** The answer comes as a CarRouteResponse: errorCode 0 with the routes, else the engine's error. */
    public static Callback.Cancelable request(CarRouteParam param, final Callback<CarRouteResponse> callback) {
        final OfflineNaviQueryMgr query = new OfflineNaviQueryMgr();
        final Request request = new Request(query);
        query.requestRoute(buildResult(param), new OfflineNaviQueryMgr.NaviResponseCallback() {
            @Override
            public void onNaviResponse(OfflineNaviQueryMgr.EnumNaviResponseType type, ICarRouteResult result, int code) {
                if (request.cancelled || callback == null) {
                    return;
                }
                CarRouteResponse response = new CarRouteResponse();
                response.routeResult = result;
                response.errorCode = type == OfflineNaviQueryMgr.EnumNaviResponseType.SUCCESS ? 0 : (code != 0 ? code : -1);
                response.errorMessage = type.name();
                Logger2.log(TAG + " request type={?} code={?}", type, response.errorCode);
                callback.callback(response);
            }
        }, false, true);
        return request;
    }

    /** The routes go to onRouteResult; a failed plan to onRouteError with the engine's code. */
    public static Callback.Cancelable requestRoute(CarRouteParam param, final RouteResultCallback callback) {
        final OfflineNaviQueryMgr query = new OfflineNaviQueryMgr();
        final Request request = new Request(query);
        query.requestRoute(buildResult(param), new OfflineNaviQueryMgr.NaviResponseCallback() {
            @Override
            public void onNaviResponse(OfflineNaviQueryMgr.EnumNaviResponseType type, ICarRouteResult result, int code) {
                if (request.cancelled || callback == null) {
                    return;
                }
                if (type == OfflineNaviQueryMgr.EnumNaviResponseType.SUCCESS && result != null) {
                    callback.onRouteResult(result, RouteType.CAR);
                } else {
                    callback.onRouteError(code, type.name());
                }
            }
        }, true, true);
        return request;
    }

    private static ICarRouteResult buildResult(CarRouteParam param) {
        ICarRouteResult result = new RouteCarResultData();
        if (param != null) {
            result.setFromPOI(param.fromPoi);
            result.setToPOI(param.toPoi);
            if (param.midPois != null) {
                result.setMidPois(param.midPois);
            }
        }
        return result;
    }

    private static final class Request implements Callback.Cancelable {
        private final OfflineNaviQueryMgr query;
        volatile boolean cancelled;

        Request(OfflineNaviQueryMgr query) {
            this.query = query;
        }

        @Override
        public void cancel() {
            cancelled = true;
            query.cancelRequest();
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }
    }
}
