package com.autonavi.amapauto.jni.protocol.data;

import java.util.ArrayList;

/**
 * The traffic bar of the route: total and remaining distance and time, and the segments.
 */
public class TmcSegmentData {

    public boolean isTmcEnabled;
    public int size;
    public int totalDistance;
    public int resiDistance;
    public int finishDstance;
    public int totalTime;
    public int remainTime;
    public ArrayList<TmcInfoData> tmcinfos;

    public ArrayList<TmcInfoData> getTmcinfos() {
        return tmcinfos;
    }

    public void setTmcinfos(ArrayList<TmcInfoData> tmcinfos) {
        this.tmcinfos = tmcinfos;
    }

    @Override
    public String toString() {
        return "TmcSegmentData{" + "isTmcEnabled=" + isTmcEnabled + ", "
                + "size=" + size + ", "
                + "totalDistance=" + totalDistance + ", "
                + "resiDistance=" + resiDistance + ", "
                + "finishDstance=" + finishDstance + ", "
                + "totalTime=" + totalTime + ", "
                + "remainTime=" + remainTime + ", "
                + "tmcinfos=" + tmcinfos + "}";
    }
}
