package com.amap.location.protocol.config;

/**
 * Settings of the location request protocol. wifiWindow is how many Wi-Fi scans are put together
 * into one request.
 */
public final class ProtocolConfig {
    public static volatile int wifiWindow = 5;

    private ProtocolConfig() {
    }
}
