// Stand-in for the old navigation engine's path and log settings (com.autonavi.ae.utils.NaviUtils, native): keeps the folders the app hands it.
package com.autonavi.ae.utils;

/**
 * The engine's folders (data, diff, resources, logs, offline data) and its config. With no native
 * engine the folders are kept here and read back; the log mask is taken.
 */
public class NaviUtils {
    private static String dataPath = "";
    private static String diffPath = "";
    private static String resPath = "";
    private static String logPath = "";
    private static String offlineDataPath = "";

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

    public static void nativeSetLogMask(int mask) {
    }

    /** Shuts the engine down; nothing runs behind this stand-in. */
    public static void nativeShutdown() {
    }
}
