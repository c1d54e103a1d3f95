package com.autonavi.amapauto.protocol.simulate.assertion;

/**
 * 协议数据校验接口类
 */
public interface ISimulateAssert {

    /**
     * 进行协议数据的断言操作
     */
    boolean doAssert(String intentActionName,String extraString,String extraName);


    /**
     * 显示断言错误的UI
     */
    void showAssertUI();

}
