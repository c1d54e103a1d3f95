package com.autonavi.gbl.guide.observer;

import com.autonavi.gbl.guide.model.CruiseCongestionInfo;
import com.autonavi.gbl.guide.model.CruiseFacilityInfo;
import com.autonavi.gbl.guide.model.CruiseInfo;
import com.autonavi.gbl.guide.model.CruiseTimeAndDist;
import com.autonavi.gbl.guide.model.LaneInfo;

import java.util.List;

/**
 * 巡航观察者: what the guide engine reports while the car drives without a route.
 */
public interface ICruiseObserver {
    /** 巡航信息(当前道路等) */
    void onUpdateCruiseInfo(CruiseInfo cruiseInfo);

    /** 巡航时间和距离 */
    void onUpdateCruiseTimeAndDist(CruiseTimeAndDist timeAndDist);

    /** 前方设施(摄像头、限速等) */
    void onUpdateCruiseFacility(List<CruiseFacilityInfo> list);

    /** 电子眼信息 */
    void onUpdateElecCameraInfo(List<CruiseFacilityInfo> list);

    /** 显示巡航车道信息 */
    void onShowCruiseLaneInfo(LaneInfo laneInfo);

    /** 隐藏巡航车道信息 */
    void onHideCruiseLaneInfo();

    /** 前方拥堵信息 */
    void onUpdateCruiseCongestionInfo(CruiseCongestionInfo info);
}
