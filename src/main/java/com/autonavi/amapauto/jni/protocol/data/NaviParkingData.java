package com.autonavi.amapauto.jni.protocol.data;

import java.util.ArrayList;

/**
 * The parking lots near the destination that the navigation side offers.
 */
public class NaviParkingData {

    public int count;
    public int dialogType;
    public ArrayList<NaviParkingItemData> parkingList;

    public void setCount(int count) {
        this.count = count;
    }

    public int getDialogType() {
        return dialogType;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public ArrayList<NaviParkingItemData> getParkingList() {
        return parkingList;
    }

    public void setParkingList(ArrayList<NaviParkingItemData> parkingList) {
        this.parkingList = parkingList;
    }

    @Override
    public String toString() {
        return "NaviParkingData{" + "count=" + count + ", "
                + "dialogType=" + dialogType + ", "
                + "parkingList=" + parkingList + "}";
    }
}
