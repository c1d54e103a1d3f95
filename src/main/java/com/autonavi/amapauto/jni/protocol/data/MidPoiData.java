package com.autonavi.amapauto.jni.protocol.data;

import java.util.List;

/**
 * The via points of the current route, in order.
 */
public class MidPoiData {

    public List<PoiData> midPoiList;

    public List<PoiData> getMidPoiList() {
        return midPoiList;
    }

    public void setMidPoiList(List<PoiData> midPoiList) {
        this.midPoiList = midPoiList;
    }

    @Override
    public String toString() {
        return "MidPoiData{" + "midPoiList=" + midPoiList + "}";
    }
}
