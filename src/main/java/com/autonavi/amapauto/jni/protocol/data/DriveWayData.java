package com.autonavi.amapauto.jni.protocol.data;

import java.util.ArrayList;

/**
 * The lane information at the next crossing.
 */
public class DriveWayData {

    public boolean isEnable;
    public int size;
    public ArrayList<DriveWayItemData> drivewayList;

    public ArrayList<DriveWayItemData> getDrivewayList() {
        return drivewayList;
    }

    public void setDrivewayList(ArrayList<DriveWayItemData> drivewayList) {
        this.drivewayList = drivewayList;
    }

    @Override
    public String toString() {
        return "DriveWayData{" + "isEnable=" + isEnable + ", "
                + "size=" + size + ", "
                + "drivewayList=" + drivewayList + "}";
    }
}
