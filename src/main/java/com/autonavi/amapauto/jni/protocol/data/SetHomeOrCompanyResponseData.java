package com.autonavi.amapauto.jni.protocol.data;

/**
 * The navigation side's answer to setting home or company (older, typed form): which one was set
 * (type, as the request's category) and, in isSuccessed, whether it was saved.
 */
public class SetHomeOrCompanyResponseData extends ALResponeData {
    public int type;

    @Override
    public String toString() {
        return "SetHomeOrCompanyResponseData{type=" + type + ", " + super.toString() + "}";
    }
}
