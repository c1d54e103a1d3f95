package com.autonavi.amapauto.jni.protocol.data;

/**
 * The next highway exit: its name and number, direction, and the distance (m) and time (s) to it.
 */
public class NaviExitInfoData extends ALResponeData {

    public String exitNumber;
    public String exitDirection;
    public String exitSerialNumber;
    public int distance;
    public int time;

    @Override
    public String toString() {
        return "NaviExitInfoData{" + "exitNumber=" + exitNumber + ", "
                + "exitDirection=" + exitDirection + ", "
                + "exitSerialNumber=" + exitSerialNumber + ", "
                + "distance=" + distance + ", "
                + "time=" + time + "}";
    }
}
