// Stand-in for the native self-update engine's Java entry: takes the paths and flags; with no engine behind it, a run finds no update.
package com.autonavi.amapauto.bootstrap;

import android.util.Log;

public class AndroidUpdate {
    private static final String TAG = "AndroidUpdate";

    /** Result of the last Exec: whether an update was applied and the directories it filled. */
    public static class UpdateResult {
        public boolean bRlt;
        public String strConfPath;
        public String strLibPath;
        public String strGFramePath;
    }

    /** Null until Exec has run. */
    public static UpdateResult RltInfo;

    private static String privatePath;
    private static String sdPath;
    private static String verCode;

    public static void Init(String path) {
    }

    public static void SetPath(String privateDir, String sdDir, String backupDir, String systemSoDir) {
        privatePath = privateDir;
        sdPath = sdDir;
    }

    public static void SetVerCode(String code) {
        verCode = code;
    }

    public static void SetProcRole() {
    }

    public static void EnableUpdateProc() {
    }

    /** Looks for an update package; there is no engine to apply one, so the result is "none". */
    public static void Exec(String path) {
        Log.d(TAG, "Exec " + path + " private=" + privatePath + " sd=" + sdPath + " ver=" + verCode);
        RltInfo = new UpdateResult();
    }

    /** The version stamped in a version library; unknown without the engine. */
    public static String GetVerInfo(String path) {
        return null;
    }

    public static void NotifyServiceFail() {
        Log.d(TAG, "NotifyServiceFail");
    }

    public static void NotifyFirstForeground() {
        Log.d(TAG, "NotifyFirstForeground");
    }
}
