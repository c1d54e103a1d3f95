package com.amap.location.device.util;

/**
 * A mark the host sets on the device (for instance a test or special device); reported with the
 * phone state.
 */
public final class DeviceFlag {
    private static volatile boolean set;

    private DeviceFlag() {
    }

    public static void set(boolean value) {
        set = value;
    }

    public static boolean isSet() {
        return set;
    }
}
