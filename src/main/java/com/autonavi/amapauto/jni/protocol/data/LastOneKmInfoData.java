package com.autonavi.amapauto.jni.protocol.data;

/**
 * The native side's notice that the car is within the last kilometre of its destination; the
 * channel turns it into its own HTTP requests.
 */
public class LastOneKmInfoData {

    @Override
    public String toString() {
        return "LastOneKmInfoData{}";
    }
}
