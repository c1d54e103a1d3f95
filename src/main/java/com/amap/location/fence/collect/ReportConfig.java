package com.amap.location.fence.collect;

/**
 * Settings of the GNSS collection reports: the device id written into them, the report mode
 * (2 also sends the entry id of each fix) and the source type of the data.
 */
public final class ReportConfig {
    public static volatile String deviceId = "";
    public static volatile int reportMode;
    public static volatile int sourceType;

    private ReportConfig() {
    }
}
