package com.autonavi.amapauto.widget.jni;

import java.util.List;

/**
 * Navigation info that the widgets show: the route's remaining distance and time, the current
 * road, the roundabout exit count and the guidance panels (NaviInfoData), of which the one at
 * NaviInfoFlag is current.
 */
public class NaviInfo {
    public int type;
    public int routeRemainDist;
    public int routeRemainTime;
    public String routeRemainDistAuto;
    public String curRouteName;
    public int ringOutCnt;
    public int NaviInfoFlag;
    public List<NaviInfoPanel> NaviInfoData;

    @Override
    public String toString() {
        return "NaviInfo{type=" + type + ", routeRemainDist=" + routeRemainDist + ", routeRemainTime=" + routeRemainTime
                + ", routeRemainDistAuto=" + routeRemainDistAuto + ", curRouteName=" + curRouteName
                + ", ringOutCnt=" + ringOutCnt + ", NaviInfoFlag=" + NaviInfoFlag + ", NaviInfoData=" + NaviInfoData + "}";
    }
}
