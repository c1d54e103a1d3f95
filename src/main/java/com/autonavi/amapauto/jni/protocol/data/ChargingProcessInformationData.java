package com.autonavi.amapauto.jni.protocol.data;

/**
 * Charging process information (battery, charge power, time to full) published to the navigation side. The native side fills and reads it.
 */
public class ChargingProcessInformationData {

    @Override
    public String toString() {
        return "ChargingProcessInformationData{}";
    }
}
