package com.amap.location.fence.agnss;

/**
 * Switches and limits of the AGNSS use in the GNSS fusion: listening to soft fixes, locating with
 * the fusion, and the drift check (which asks the AGNSS provider when GNSS fixes look wrong), with
 * the drift check's limits: the longest gap between fixes (s), the speeds in km/h from which jumps
 * and changes count, and the fewest satellites an AGNSS fix needs to be trusted.
 */
public final class ReportConfig {
    public static volatile boolean softListenEnabled;
    public static volatile boolean fusionLocateEnabled;
    public static volatile boolean driftCheckEnabled;
    public static volatile int maxIntervalSeconds = 3;
    public static volatile float minJumpSpeed = 20f;
    public static volatile float speedJumpThreshold = 30f;
    public static volatile float speedChangeThreshold = 30f;
    public static volatile float distanceSpeedThreshold = 30f;
    public static volatile int minSatelliteCount = 8;

    private ReportConfig() {
    }
}
