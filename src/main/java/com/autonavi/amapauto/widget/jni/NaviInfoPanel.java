package com.autonavi.amapauto.widget.jni;

/**
 * One guidance panel of the widget's navigation info: the next manoeuvre, the road after it and
 * the distance and time to it.
 */
public class NaviInfoPanel {
    public int maneuverID;
    public String nextRouteName;
    public int segmentRemainDist;
    public String segmentRemainDistAuto;
    public int segmentRemainTime;

    @Override
    public String toString() {
        return "NaviInfoPanel{maneuverID=" + maneuverID + ", nextRouteName=" + nextRouteName
                + ", segmentRemainDist=" + segmentRemainDist + ", segmentRemainDistAuto=" + segmentRemainDistAuto
                + ", segmentRemainTime=" + segmentRemainTime + "}";
    }
}
