package com.autonavi.amapauto.jni.protocol.data;

/**
 * One traffic segment of the route: status, share of the route (a fraction), length and travel time.
 */
public class TmcInfoData {

    public int status;
    public int number;
    public float percent;
    public int distance;
    public int travelTime;

    @Override
    public String toString() {
        return "TmcInfoData{" + "status=" + status + ", "
                + "number=" + number + ", "
                + "percent=" + percent + ", "
                + "distance=" + distance + ", "
                + "travelTime=" + travelTime + "}";
    }
}
