package com.autonavi.amapauto.protocol.simulate.action;

/**
 * function: 所有能力模拟数据接口<br/>
 */
public interface ISupportAllSimulate extends ISupportAidlJsonSimulate, ISupportBroadcastSimulate {

}
