/*
 * Holds a road type paired with a default lane width, both plain ints that stay 0 until set;
 * toString prints roadType before defaultLaneWidthCm.
 */
package com.autonavi.amapauto.jni.ehp;

public class LaneDefault {

    private int defaultLaneWidthCm;
    private int roadType;

    public LaneDefault() {
    }

    public int getDefaultLaneWidthCm() {
        return defaultLaneWidthCm;
    }

    public int getRoadType() {
        return roadType;
    }

    public void setDefaultLaneWidthCm(int defaultLaneWidthCm) {
        this.defaultLaneWidthCm = defaultLaneWidthCm;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
    }

    public String toString() {
        return "LaneDefault{roadType=" + this.roadType + ", defaultLaneWidthCm=" + this.defaultLaneWidthCm + '}';
    }
}
