package com.autonavi.amapauto.jni.protocol.data;

/**
 * Energy prediction sent to the car system through the channel. The native side fills and reads it.
 */
public class EnergyPredictionSysData {

    @Override
    public String toString() {
        return "EnergyPredictionSysData{}";
    }
}
