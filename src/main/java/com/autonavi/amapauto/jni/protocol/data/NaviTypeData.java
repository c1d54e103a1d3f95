package com.autonavi.amapauto.jni.protocol.data;

/**
 * The navigation mode that is set.
 */
public class NaviTypeData extends ALResponeData {

    public int naviType;

    @Override
    public String toString() {
        return "NaviTypeData{" + "naviType=" + naviType + "}";
    }
}
