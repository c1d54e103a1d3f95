package com.autonavi.amapauto.protocol.simulate.context;

import com.autonavi.amapauto.protocol.simulate.simulator.ISimulator;

/**
 * Desc: 模拟操作的接口
 */
public interface SimulateContext {
    /**
     * 不同模拟操作类型的接口实现类由此函数获得
     * @param simulateType 需要的模拟操作类型
     * @return 指定类型的模拟操作实现
     */
    ISimulator getSimulator(int simulateType);

    /**
     * 响应主页面销毁
     */
    void onDestroy();
}
