package com.autonavi.amapauto.jni.protocol.data;

/**
 * Space and price information of a parking lot.
 */
public class ParkInfoData {

    public String parkinginfo;
    public String priceinfo;

    @Override
    public String toString() {
        return "ParkInfoData{" + "parkinginfo=" + parkinginfo + ", "
                + "priceinfo=" + priceinfo + "}";
    }
}
