// Stand-in for the native group-voice media bridge (JNI to the C++ core): keeps the last status reported to it.
package com.autonavi.amapauto.jni.agroup;

/**
 * The native core is told of every playback and recording state change of the group voice
 * messages by a numeric code (with the file it concerns). Without the core the last report is
 * kept here.
 */
public class AIMGroupMediaNative {
    private static int lastStatus = -1;
    private static String lastFileName;

    public static synchronized void notifyPlayeStatus(int status) {
        lastStatus = status;
        lastFileName = null;
    }

    public static synchronized void notifyPlayeStatus(int status, String fileName) {
        lastStatus = status;
        lastFileName = fileName;
    }

}
