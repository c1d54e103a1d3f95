package com.autonavi.amapauto.jni.protocol.data;

/**
 * The state of the cruise (electronic eye) prompts.
 */
public class TrafficDogStateData extends ALResponeData {

    public int status;

    @Override
    public String toString() {
        return "TrafficDogStateData{" + "status=" + status + "}";
    }
}
