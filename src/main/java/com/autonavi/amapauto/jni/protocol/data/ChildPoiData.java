package com.autonavi.amapauto.jni.protocol.data;

/**
 * A sub-POI of a search result (a gate, a parking lot or a terminal of the parent POI).
 */
public class ChildPoiData extends PoiData {


    @Override
    public String toString() {
        return "ChildPoiData{}";
    }
}
