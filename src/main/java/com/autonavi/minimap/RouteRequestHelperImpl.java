package com.autonavi.minimap;

import com.autonavi.common.Callback;
import com.autonavi.common.model.POI;
import com.autonavi.map.manger.RouteRequestHelper;
import com.autonavi.map.route.RouteType;
import com.autonavi.map.route.request.RouteRequestManager;
import com.autonavi.minimap.data.RouteCarEtaInfo;
import com.autonavi.minimap.datacenter.IFootRouteResult;
import com.autonavi.service.module.drive.IRouteResultData;

import java.util.ArrayList;

import unnamed.CarRouteParam;
import com.autonavi.service.module.drive.IRouteResultData;
import unnamed.RouteResultCallback;

/**
 * The map module's route requests as MapInterfaceFactory hands them out: car routes go to the
 * route engine (RouteRequestManager); a car route that cannot be planned is also reported as
 * failed. The app plans car routes only: walking, bus and arrival-time requests fail at once.
 */
final class RouteRequestHelperImpl implements RouteRequestHelper {

    @Override
    public Callback.Cancelable requestRoute(RouteType routeType, POI sPOI, POI mPOI, POI dPOI,
            final RouteResultCallback callback) {
        ArrayList<POI> vias = new ArrayList<POI>();
        if (mPOI != null) {
            vias.add(mPOI);
        }
        return requestRouteCar(new CarRouteParam(sPOI, dPOI, vias, "plan"), callback);
    }

    @Override
    public Callback.Cancelable requestETAInfo(POI sPOI, POI dPOI, String pCarType, Callback<RouteCarEtaInfo> callback) {
        callback.error(new UnsupportedOperationException("不支持到达时间查询"), false);
        return null;
    }

    @Override
    public Callback.Cancelable requestRouteCar(CarRouteParam carRouteParam, final RouteResultCallback callBack) {
        return RouteRequestManager.requestRoute(carRouteParam, new RouteResultCallback() {
            @Override
            public void onRouteResult(IRouteResultData data, RouteType routeType) {
                callBack.onRouteResult(data, routeType);
            }

            @Override
            public void onRouteError(int errorCode, String errorMsg) {
                callBack.onRouteError(errorCode, errorMsg);
                callBack.onRouteFailed(0, errorMsg);
            }
        });
    }

    @Override
    public Callback.Cancelable requestRouteFoot(POI startPointObj, POI endPointObj, POI passPointObj,
            Callback<IFootRouteResult> callback) {
        callback.error(new UnsupportedOperationException("不支持步行路线"), false);
        return null;
    }

    @Override
    public Callback.Cancelable requestRouteBus(POI mSPOI, POI mDPOI, RouteResultCallback callback) {
        callback.onRouteFailed(0, "不支持公交路线");
        return null;
    }
}
