package com.autonavi.amapauto.jni.protocol.data;

/**
 * The traffic restriction text for a plate and place.
 */
public class TrafficRestrictInfoData extends ALResponeData {

    public String message;

    @Override
    public String toString() {
        return "TrafficRestrictInfoData{" + "message=" + message + "}";
    }
}
