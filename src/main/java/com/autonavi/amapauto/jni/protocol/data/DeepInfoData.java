package com.autonavi.amapauto.jni.protocol.data;

import java.util.ArrayList;

/**
 * The detail information of a POI: category and tag, and the gas, charging or parking details
 * that the POI has.
 */
public class DeepInfoData {

    public String category;
    public String tag;
    public ChargeInfoData chargeInfo;
    public ParkInfoData parkinfo;
    public ArrayList<OilInfoData> taginfoList;

    public ParkInfoData getParkinfo() {
        return parkinfo;
    }

    public ArrayList<OilInfoData> getTaginfoList() {
        return taginfoList;
    }

    @Override
    public String toString() {
        return "DeepInfoData{" + "category=" + category + ", "
                + "tag=" + tag + ", "
                + "chargeInfo=" + chargeInfo + ", "
                + "parkinfo=" + parkinfo + ", "
                + "taginfoList=" + taginfoList + "}";
    }
}
