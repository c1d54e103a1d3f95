package com.autonavi.amapauto.business.deviceadapter.dynamicfunction;

/**
 * Vehicle part of a dynamically loaded adapter function package.
 */
public interface IVehicleDynamicFunc {
    /**
     * Head lamp state as the vehicle reports it.
     */
    int getHeadLampsOn();
}
