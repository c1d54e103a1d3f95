package com.autonavi.amapauto.jni.protocol.data;

import java.util.ArrayList;

/**
 * The home or the company POIs of the user.
 */
public class HomeOrCopInfoData extends ALResponeData {

    /** 1 for home, 2 for company. */
    public int type;
    public ArrayList<PoiData> poiDatas;

    public ArrayList<PoiData> getPoiDatas() {
        return poiDatas;
    }

    @Override
    public String toString() {
        return "HomeOrCopInfoData{" + "type=" + type + ", "
                + "poiDatas=" + poiDatas + "}";
    }
}
