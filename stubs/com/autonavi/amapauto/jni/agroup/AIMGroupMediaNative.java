// Stand-in for the native group-voice media bridge (JNI to the C++ core): takes the status reported to it; no core uses it here.
package com.autonavi.amapauto.jni.agroup;

/**
 * The native core is told of every playback and recording state change of the group voice
 * messages by a numeric code (with the file it concerns). Without the core the report is taken.
 */
public class AIMGroupMediaNative {

    public static void notifyPlayeStatus(int status) {
    }

    public static void notifyPlayeStatus(int status, String fileName) {
    }
}
