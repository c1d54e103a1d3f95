package com.autonavi.amapauto.jni.protocol.data;

/**
 * Energy prediction answered to the navigation side for a route. The native side fills and reads it.
 */
public class EnergyPredictionData {

    @Override
    public String toString() {
        return "EnergyPredictionData{}";
    }
}
