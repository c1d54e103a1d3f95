package com.autonavi.minimap;

import com.autonavi.common.Callback;
import com.autonavi.common.model.POI;
import com.autonavi.map.manger.RouteRequestHelper;
import com.autonavi.map.route.RouteType;
import com.autonavi.map.route.request.RouteRequestManager;
import com.autonavi.minimap.data.RouteCarEtaInfo;
import com.autonavi.minimap.datacenter.IFootRouteResult;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.service.module.drive.IRouteResultData;
import com.autonavi.service.module.drive.model.NavigationPath;

import java.util.ArrayList;

import unnamed.CarRouteParam;
import com.autonavi.service.module.drive.IRouteResultData;
import unnamed.RouteResultCallback;

/**
 * The map module's route requests as MapInterfaceFactory hands them out: car routes go to the
 * route engine (RouteRequestManager); a car route that cannot be planned is also reported as
 * failed; an arrival-time request answers the length and time of the car route between its two points.
 * The app plans car routes only: walking and bus requests fail at once.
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
    public Callback.Cancelable requestETAInfo(POI sPOI, POI dPOI, String pCarType, final Callback<RouteCarEtaInfo> callback) {
        return RouteRequestManager.requestRoute(new CarRouteParam(sPOI, dPOI, new ArrayList<POI>(), "eta"), new RouteResultCallback() {
            @Override
            public void onRouteResult(IRouteResultData data, RouteType routeType) {
                NavigationPath path = ((ICarRouteResult) data).getFocusNavigationPath();
                callback.callback(new RouteCarEtaInfo(path.mPathlength, path.mCostTime));
            }

            @Override
            public void onRouteError(int errorCode, String errorMsg) {
                callback.error(new IllegalStateException(errorMsg), false);
            }
        });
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
        callback.error(new UnsupportedOperationException("no walking routes"), false);
        return null;
    }

    @Override
    public Callback.Cancelable requestRouteBus(POI mSPOI, POI mDPOI, RouteResultCallback callback) {
        callback.onRouteFailed(0, "no bus routes");
        return null;
    }
}
