/*
 * Groups a train station's station list and its entrance details as two separate arrays.
 */
package com.autonavi.gbl.search.model;

/**
 * 火车站动态信息
 *
 */
public class DeepTrainStationRti {
    // 站点列表 站点列表
    public DeepStationPoisList[] stationPoisList;
    // 站点详情列表 站点详情列表
    public DeepStationEntranceInfo[] stationEntranceInfo;

    /**
     * Both arrays stay null here, so code that reads them has to check for null before looping.
     */
    public DeepTrainStationRti() {
    }

    public DeepTrainStationRti(DeepStationPoisList[] stationPoisList, DeepStationEntranceInfo[] stationEntranceInfo) {
        this.stationPoisList = stationPoisList;
        this.stationEntranceInfo = stationEntranceInfo;
    }
}
