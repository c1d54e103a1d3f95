package com.autonavi.amapauto.jni.protocol.data;

/**
 * The navigation side's answer to a wiper state report (older, typed form): the option it chose
 * for the wiper state and its message.
 */
public class WipeStateData extends ALResponeData {
    public int operaSelect;
    public String msg;

    @Override
    public String toString() {
        return "WipeStateData{operaSelect=" + operaSelect + ", msg=" + msg + ", " + super.toString() + "}";
    }
}
