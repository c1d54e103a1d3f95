package com.autonavi.amapauto.jni.protocol.data;

/**
 * The activation state of the navigation app on this device.
 */
public class ActiveStateData extends ALResponeData {

    public int mActiveState;
    public String mDeviceId;

    @Override
    public String toString() {
        return "ActiveStateData{" + "mActiveState=" + mActiveState + ", "
                + "mDeviceId=" + mDeviceId + "}";
    }
}
