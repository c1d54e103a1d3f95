package com.autonavi.amapauto.jni.protocol.data;

/**
 * Coordinate information handed to the navigation side. The native side fills and reads it.
 */
public class CoordinateInfoData {

    @Override
    public String toString() {
        return "CoordinateInfoData{}";
    }
}
