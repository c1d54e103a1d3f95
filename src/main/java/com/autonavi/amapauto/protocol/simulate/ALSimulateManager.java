/*
 * Routes incoming simulated protocol data to a simulator chosen by simulate type. The one instance
 * is created eagerly when the class loads, and its constructor builds a SimulateContextImpl. Each
 * call to receiveSimulateData asks that context for the simulator registered under the given type.
 * It then hands that simulator the content, ID and version unchanged.
 */
package com.autonavi.amapauto.protocol.simulate;

import com.autonavi.amapauto.protocol.simulate.context.SimulateContext;
import com.autonavi.amapauto.protocol.simulate.context.SimulateContextImpl;
import com.autonavi.amapauto.protocol.simulate.simulator.ISimulator;
import com.autonavi.amapauto.utils.Logger;

/**
 * function: AL模拟数据总管理类(单例)<br/>
 */
public class ALSimulateManager {

    private static final String TAG = "[ALSimulate] ALSimulateManager";

    private static ALSimulateManager instance = new ALSimulateManager();

    public static synchronized ALSimulateManager getInstance() { // 注意并发的情况
        if (instance == null) {
            instance = new ALSimulateManager();
        }
        return instance;
    }

    private SimulateContext simulateContext;

    private ALSimulateManager() {

        simulateContext = new SimulateContextImpl();

        onCreate();
    }

    private void onCreate() {
    }

    private ISimulator getSimulator(int simulateType) {
        return simulateContext.getSimulator(simulateType);
    }

    //--------core method---------

    /**
     * 接收模拟数据
     *
     * @param simulateType     模拟类型
     * @param protocolContent  协议内容
     * @param protocolID       协议ID
     * @param protocolVersion  协议版本
     */


    public void receiveSimulateData(int simulateType, String protocolContent, String protocolID, String protocolVersion) {

        Logger.d(TAG, "receiveSimulateData simulateType = {?} protocolContent = {?} protocolId = {?} version = {?}",
                simulateType, protocolContent, protocolID, protocolVersion);

        // A null result means the context has no simulator for this type. The data is then only
        // logged and dropped, and the caller gets no error.
        ISimulator simulator = getSimulator(simulateType);
        if (simulator != null) {
            simulator.doSimulate(protocolContent, protocolID, protocolVersion);
        } else {
            Logger.d(TAG, "receiveSimulateData not support simulate type");
        }
    }

    private void onDestroy() {

        // Releases the context's resources, and the guard keeps a null context from throwing.
        if (simulateContext != null) {
            simulateContext.onDestroy();
        } else {
            Logger.d(TAG, "simulateContext == null");
        }
    }
}
