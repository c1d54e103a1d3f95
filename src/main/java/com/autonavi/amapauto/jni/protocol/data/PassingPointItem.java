package com.autonavi.amapauto.jni.protocol.data;

/**
 * A passing point received as JSON (protocol 80174) and handed to the channel's driving assistant.
 */
public class PassingPointItem {

    @Override
    public String toString() {
        return "PassingPointItem{}";
    }
}
