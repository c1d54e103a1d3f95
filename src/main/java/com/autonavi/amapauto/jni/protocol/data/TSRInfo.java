package com.autonavi.amapauto.jni.protocol.data;

import java.util.ArrayList;

/**
 * A traffic sign that the camera recognised, with its speed limits and position.
 */
public class TSRInfo {

    public int signType;
    public int speedLimitValue;
    public ArrayList<Integer> otherSpeedLimitValues;
    public int horizontalDistance;
    public int verticalDistance;
    public int laneDistance;

    @Override
    public String toString() {
        return "TSRInfo{" + "signType=" + signType + ", "
                + "speedLimitValue=" + speedLimitValue + ", "
                + "otherSpeedLimitValues=" + otherSpeedLimitValues + ", "
                + "horizontalDistance=" + horizontalDistance + ", "
                + "verticalDistance=" + verticalDistance + ", "
                + "laneDistance=" + laneDistance + "}";
    }
}
