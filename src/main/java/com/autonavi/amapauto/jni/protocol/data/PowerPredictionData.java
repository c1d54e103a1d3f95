package com.autonavi.amapauto.jni.protocol.data;

/**
 * Power (state of charge) prediction answered to the navigation side for a route. The native side fills and reads it.
 */
public class PowerPredictionData {

    @Override
    public String toString() {
        return "PowerPredictionData{}";
    }
}
