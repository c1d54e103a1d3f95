package com.autonavi.map.route.restrictedarea;

import com.autonavi.common.model.POI;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.service.module.drive.model.NavigationPath;

import java.util.List;
import java.util.Set;

/**
 * What the restricted areas of a route are asked with: the car's plate and type (a truck adds its
 * height and load), the kind of restriction and the areas ("|"-joined adcodes) the route meets.
 */
public final class RestrictedAreaParam {

    /** 限行类型，默认为9 */
    public int restrict_type = 9;
    /** 车牌号 */
    public String plate;
    /** 以"|"连接的行政区域编码 */
    public String adcodes;
    /** 车辆类型 (0 car) */
    public int vehicle_type = 0;
    /** A truck's height in metres and load in tonnes; 0 for a car. */
    public float truck_height = 0;
    public float truck_load = 0;

    private RestrictedAreaParam() {
    }

    /**
     * The param of the result's focused route; null when there is no focused route or the route
     * meets no restriction. A long route asks for the areas it crosses, any other for the areas of
     * its start, via and end points.
     */
    public static RestrictedAreaParam parseFromCarRouteResult(ICarRouteResult carRouteResult) {
        NavigationPath focusPath = carRouteResult.getFocusNavigationPath();
        if (focusPath == null) {
            return null;
        }
        int lookup = focusPath.checkAvoidRestricted();
        if (lookup != 0 && lookup != 1) {
            return null;
        }
        RestrictedAreaParam param = new RestrictedAreaParam();
        param.plate = carRouteResult.getCarPlate();
        StringBuilder builder = new StringBuilder();
        if (lookup == 1) {
            Set<Integer> adcodes = focusPath.mLongDistnceSceneData.restrictionData.adcodes;
            for (Integer code : adcodes) {
                if (builder.length() > 0) {
                    builder.append('|');
                }
                builder.append(code);
            }
        } else {
            POI from = carRouteResult.getFromPOI();
            if (from != null && from.getPoint() != null) {
                builder.append(from.getPoint().getAdCode());
            }
            List<POI> mids = carRouteResult.getMidPois();
            if (mids != null) {
                for (POI mid : mids) {
                    if (mid != null && mid.getPoint() != null) {
                        builder.append('|').append(mid.getPoint().getAdCode());
                    }
                }
            }
            POI to = carRouteResult.getToPOI();
            if (to != null && to.getPoint() != null) {
                builder.append('|').append(to.getPoint().getAdCode());
            }
        }
        param.adcodes = builder.toString();
        return param;
    }
}
