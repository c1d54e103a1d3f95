/*
 * Wraps train station dynamic data in one DeepTrainStationRti, created empty by the no-argument
 * constructor so that dynInfo is not null.
 */
package com.autonavi.gbl.search.model;

/**
 * 火车站详情数据
 *
 */
public class DeepTrainStation {
    // 保存车站动态数据 保存车站动态数据
	public DeepTrainStationRti dynInfo;

    public DeepTrainStation() {
        dynInfo = new DeepTrainStationRti();
    }

    public DeepTrainStation(DeepTrainStationRti dynInfo) {
        this.dynInfo = dynInfo;
    }
}
