package com.autonavi.amapauto.protocol.simulate.action;

/**
 * function: 支持模拟数据接口<br/>
 */
public interface ISupportSimulate {

}
