package com.autonavi.amapauto.jni.protocol.data;

/**
 * The route link list that the native side passes on to a channel's driving assistant.
 */
public class NzpRouteLinkInfoData {

    @Override
    public String toString() {
        return "NzpRouteLinkInfoData{}";
    }
}
