/*
 * Lifecycle and entry points of a simulator: create it, resolve the protocol id from the text,
 * simulate with optional assertion, then destroy it.
 */
package com.autonavi.amapauto.protocol.simulate.simulator;

public interface ISimulator {

    //是否需要模拟用例断言
    boolean isNeedAssert();

    //创建
    boolean onCreate();

    //获取模拟的协议ID
    int getSimulateProtocolId(String intentString, String protocolId, String version);

    //具体模拟函数
    boolean doSimulate(String intentString, String protocolId, String version);

    //销毁
    void onDestroy();
}
