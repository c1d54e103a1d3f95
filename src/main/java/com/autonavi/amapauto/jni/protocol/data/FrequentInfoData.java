package com.autonavi.amapauto.jni.protocol.data;

import java.util.ArrayList;

/**
 * The frequently visited POIs of the user.
 */
public class FrequentInfoData extends ALResponeData {

    public ArrayList<PoiData> pois;

    public ArrayList<PoiData> getPois() {
        return pois;
    }

    @Override
    public String toString() {
        return "FrequentInfoData{" + "pois=" + pois + "}";
    }
}
