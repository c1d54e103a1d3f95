package com.amap.location.fence.config;

/**
 * Whether the GNSS module reports its fixes (reportEnabled) and collects them for the cloud
 * (collectEnabled); while either is on, the module's cache polls and keeps a history of fixes.
 */
public final class ReportConfig {
    public static volatile boolean reportEnabled;
    public static volatile boolean collectEnabled;

    private ReportConfig() {
    }
}
