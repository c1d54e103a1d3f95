// Stand-in for the old navigation engine's path and log settings (com.autonavi.ae.utils.NaviUtils, native): keeps the folders and settings the app hands it.
package com.autonavi.ae.utils;

/**
 * The engine's folders (data, diff, resources, logs, offline data), its config and its log mask.
 * With no native engine the settings are kept here and read back.
 */
public class NaviUtils {
    private static String dataPath = "";
    private static String diffPath = "";
    private static String resPath = "";
    private static String logPath = "";
    private static String offlineDataPath = "";
    private static int logMask;

    public static synchronized String nativeGetDataPath() {
        return dataPath;
    }

    public static synchronized String nativeGetDiffPath() {
        return diffPath;
    }

    public static synchronized String nativeGetResPath() {
        return resPath;
    }

    public static synchronized String nativeGetLogPath() {
        return logPath;
    }

    public static synchronized String nativeGetOfflineDataPath() {
        return offlineDataPath;
    }

    /** Sets the data folder (data plus diff) and the resource folder. */
    public static synchronized void nativeSetConfigFile(String dataFolder, String resFolder) {
        dataPath = dataFolder != null ? dataFolder : "";
        resPath = resFolder != null ? resFolder : "";
    }

    /** Sets the log folder and the offline data folder. */
    public static synchronized void nativeSetConfigMem(String logFolder, String offlineFolder) {
        logPath = logFolder != null ? logFolder : "";
        offlineDataPath = offlineFolder != null ? offlineFolder : "";
    }

    public static synchronized void nativeSetOfflineDataPath(String path) {
        offlineDataPath = path != null ? path : "";
    }

    public static synchronized void nativeSetLogMask(int mask) {
        logMask = mask;
    }

    /** Shuts the engine down; nothing runs behind this stand-in. */
    public static void nativeShutdown() {
    }
}
