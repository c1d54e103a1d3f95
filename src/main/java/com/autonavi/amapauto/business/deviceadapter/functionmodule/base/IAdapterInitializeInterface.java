package com.autonavi.amapauto.business.deviceadapter.functionmodule.base;

/**
 * 适配类初始化接口
 */
public interface IAdapterInitializeInterface {

    /**
     * 适配实现类初始化接口
     */
    void onStartup();

    /**
     * 适配实现类反初始化接口
     */
    void onCleanup();
}
