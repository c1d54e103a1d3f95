package com.autonavi.tbt;

/**
 * One guidance update of the turn-by-turn engine: where the car is on the route and what comes
 * next.
 */
public class DGNaviInfo {
    /** 1 = GPS navigation, 2 = emulator. */
    public int m_Type;
    public String m_CurRoadName;
    public String m_NextRoadName;
    /** Distance to the next service area, in metres; -1 when none ahead. */
    public int m_SAPADist = -1;
    public int m_CameraDist = -1;
    public int m_CameraType = -1;
    public int m_CameraSpeed;
    public int m_CameraIndex = -1;
    /** Maneuver icon of the next turn. */
    public int m_Icon;
    public int m_RouteRemainDis;
    public int m_RouteRemainTime;
    public int m_SegRemainDis;
    public int m_SegRemainTime;
    public int m_CarDirection;
    public double m_Longitude;
    public double m_Latitude;
    public int m_LimitedSpeed;
    public int m_CurSegNum;
    public int m_CurLinkNum;
    public int m_CurPointNum;

    @Override
    public String toString() {
        return "DGNaviInfo{type=" + m_Type + ", cur=" + m_CurRoadName + ", next=" + m_NextRoadName
                + ", icon=" + m_Icon + ", segRemain=" + m_SegRemainDis + ", routeRemain=" + m_RouteRemainDis
                + ", seg=" + m_CurSegNum + ", link=" + m_CurLinkNum + "}";
    }
}
