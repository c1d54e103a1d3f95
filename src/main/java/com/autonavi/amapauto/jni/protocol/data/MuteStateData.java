package com.autonavi.amapauto.jni.protocol.data;

/**
 * The mute state of the navigation prompts.
 */
public class MuteStateData extends ALResponeData {

    public int muteStateType;

    @Override
    public String toString() {
        return "MuteStateData{" + "muteStateType=" + muteStateType + "}";
    }
}
