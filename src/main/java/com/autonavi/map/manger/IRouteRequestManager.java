package com.autonavi.map.manger;

import com.autonavi.common.Callback;
import com.autonavi.common.model.POI;
import com.autonavi.service.module.drive.ICarRouteResult;

import java.util.List;

import unnamed.CarRouteParam;
import unnamed.AdCity;

/**
 * <p>
 * <b>File Name：</b> IRouteRequestManager.java<br>
 * <b>Description:</b>路线请求接口.<br>
 */
public interface IRouteRequestManager {

    /**
     * 驾车沿途城市请求
     * 
     * @param sPOI
     *            起点对象
     * @param dPOI
     *            终点对象
     * @param callBack
     */

    public Callback.Cancelable requestCarAlongCities(POI sPOI, POI dPOI, Callback<List<AdCity>> callBack);

    /**
     * 车路线请求
     * 
     * @param carRouteParam
     *            路线参数
     * @param callBack
     */
    public Callback.Cancelable requestRouteCar(CarRouteParam carRouteParam, Callback<ICarRouteResult> callBack);

}
