package com.autonavi.amapauto.jni.protocol.data;

/**
 * The traffic text of a road.
 */
public class TrafficInfoData extends ALResponeData {

    public String trafficMessage;

    @Override
    public String toString() {
        return "TrafficInfoData{" + "trafficMessage=" + trafficMessage + "}";
    }
}
