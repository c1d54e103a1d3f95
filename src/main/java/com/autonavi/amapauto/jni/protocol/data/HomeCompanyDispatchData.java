package com.autonavi.amapauto.jni.protocol.data;

import java.util.Arrays;

/**
 * The native route home or to the company: type (0 home, 1 company, -1 none), whether it is a
 * prediction, travel time (seconds, and as text), length, main road, top flag and the traffic
 * segments of the route.
 */
public class HomeCompanyDispatchData {

    public int type;
    public boolean isPrediction;
    public int eta;
    public String strEta;
    public int size;
    public int totaldistance;
    public String mainroadinfo;
    public boolean isTop;
    public TmcInfoData[] routeTMCSegmentData;

    @Override
    public String toString() {
        return "HomeCompanyDispatchData{" + "type=" + type + ", "
                + "isPrediction=" + isPrediction + ", "
                + "eta=" + eta + ", "
                + "strEta=" + strEta + ", "
                + "size=" + size + ", "
                + "totaldistance=" + totaldistance + ", "
                + "mainroadinfo=" + mainroadinfo + ", "
                + "isTop=" + isTop + ", "
                + "routeTMCSegmentData=" + Arrays.toString(routeTMCSegmentData) + "}";
    }
}
