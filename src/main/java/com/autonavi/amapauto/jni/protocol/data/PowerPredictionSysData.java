package com.autonavi.amapauto.jni.protocol.data;

/**
 * Power (state of charge) prediction sent to the car system through the channel. The native side fills and reads it.
 */
public class PowerPredictionSysData {

    @Override
    public String toString() {
        return "PowerPredictionSysData{}";
    }
}
