package com.autonavi.gbl.guide.observer;

import com.autonavi.gbl.guide.model.GuideBoardInfo;
import com.autonavi.gbl.guide.model.ManeuverIconConfig;
import com.autonavi.gbl.guide.model.NaviInfo;
import com.autonavi.gbl.guide.model.OfflineGPSInfo;
import com.autonavi.gbl.guide.model.RouteTrafficEventInfo;
import com.autonavi.gbl.guide.model.TrafficEventInfo;

/**
 * What the guidance engine reports while navigating (and while cruising without a route).
 */
public interface GNaviObserver {
    void updateNaviInfo(NaviInfo naviInfo);

    void onExitDirectionInfo(GuideBoardInfo guideBoardInfo);

    void onNaviRenderManeuverIcon(byte[] bytes, ManeuverIconConfig maneuverIconConfig);

    /** The destination was reached (naviType 1 simulated, 0 real). */
    void navigationEnd(int naviType);

    void onNaviStopped();

    void onCarOnGuideRouteAgain();

    void updateRouteTrafficEvent(RouteTrafficEventInfo routeTrafficEventInfo);

    void updateDataMiningTrafficEvent(TrafficEventInfo trafficEventInfo);

    void onNaviEtaIncidentReport(int tripID, int length, int incidentCount);

    void onNaviEtaIncidentReportHide(int tripID);

    void updateSoundFlag(int speedFlag, int soundFlag);

    void updateCruiseInfo(String infoText);

    void updateCruiseVoiceType(int voiceTypeFlag);

    void onUploadOfflineGPSInfo(OfflineGPSInfo[] offlineGPSInfos, int rtCode);
}
