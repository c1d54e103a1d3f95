package com.autonavi.adcode;

import com.autonavi.common.model.GeoPoint;

import unnamed.AppContextHolder2;
import unnamed.CarAlongCityResult;
import unnamed.CityDataHelper;
import unnamed.OfflineAddressInfo;
import unnamed.ServiceRegistry;

/**
 * Answers which administrative area (adcode) a point lies in, and which city an adcode names,
 * from the offline city data.
 */
public final class AdCodeMonitor {
    private static final AdCodeMonitor INSTANCE = new AdCodeMonitor();

    private AdCodeMonitor() {
    }

    public static AdCodeMonitor getAdCodeInst() {
        return INSTANCE;
    }

    /** The adcode of the point (e.g. 110105), 0 when unknown. */
    public int getAdcode(double longitude, double latitude) {
        return new GeoPoint(longitude, latitude).getAdCode();
    }

    /** The city with the adcode; null when the offline data does not know it. */
    public CarAlongCityResult getAdCity(int adcode) {
        Object app = AppContextHolder2.application;
        OfflineAddressInfo info = app instanceof ServiceRegistry ? CityDataHelper.getAdCity((ServiceRegistry) app, adcode) : null;
        if (info == null) {
            return null;
        }
        CarAlongCityResult result = new CarAlongCityResult();
        result.adcode = (long) info.adcode;
        result.adcodeValue = info.adcode;
        result.cityName = info.cityName;
        result.province = info.provinceName;
        result.centerX = String.valueOf(info.longitude);
        result.centerY = String.valueOf(info.latitude);
        result.code = String.valueOf(info.cityCode);
        return result;
    }
}
