package com.autonavi.amapauto.jni.protocol.data;

/**
 * One lane: its back icon, advised and extended lane flags and type.
 */
public class DriveWayItemData {

    public int laneBackIcon;
    public int number;
    public int extFlag;
    public boolean trafficLaneAdvised;
    public int trafficLaneExtendedNew;
    public int trafficLaneType;

    @Override
    public String toString() {
        return "DriveWayItemData{" + "laneBackIcon=" + laneBackIcon + ", "
                + "number=" + number + ", "
                + "extFlag=" + extFlag + ", "
                + "trafficLaneAdvised=" + trafficLaneAdvised + ", "
                + "trafficLaneExtendedNew=" + trafficLaneExtendedNew + ", "
                + "trafficLaneType=" + trafficLaneType + "}";
    }
}
