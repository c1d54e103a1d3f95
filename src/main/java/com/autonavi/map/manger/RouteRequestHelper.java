package com.autonavi.map.manger;

import com.autonavi.common.Callback;
import com.autonavi.common.model.POI;
import com.autonavi.map.route.RouteType;
import com.autonavi.minimap.data.RouteCarEtaInfo;
import com.autonavi.minimap.datacenter.IFootRouteResult;

import unnamed.CarRouteParam;
import unnamed.RouteResultCallback;

/**
 * <p>
 * <b>File Name：</b> RouteRequestHelper.java<br>
 */
public interface RouteRequestHelper {
    /**
     * 请求路线
     * 
     * @param routeType
     * @param sPOI
     * @param mPOI
     * @param dPOI
     * @param callback
     */
    public Callback.Cancelable requestRoute(final RouteType routeType, POI sPOI, POI mPOI, POI dPOI,
            RouteResultCallback callback);

    /**
     * 请求ETA信息
     */
    public Callback.Cancelable requestETAInfo(POI sPOI, POI dPOI, String pCarType, Callback<RouteCarEtaInfo> callback);

    /**
     * 车路线请求
     * 
     * @param carRouteParam
     * @param callBack
     */
    public Callback.Cancelable requestRouteCar(CarRouteParam carRouteParam, RouteResultCallback callBack);

    /**
     * 步行路线请求
     * 
     * @param startPointObj
     * @param endPointObj
     * @param passPointObj
     * @param callback
     */
    public Callback.Cancelable requestRouteFoot(POI startPointObj, POI endPointObj, POI passPointObj,
            Callback<IFootRouteResult> callback);

    /**
     * 公交路线请求
     * 
     * @param mSPOI
     * @param mDPOI
     * @param callback
     */
    public Callback.Cancelable requestRouteBus(POI mSPOI, POI mDPOI, RouteResultCallback callback);

}
