// Stand-in for the native crash handler's bridge: the reason of the last native crash, which only the native library records; without it there is none.
package com.autonavi.amapauto.framework;

public final class CrashBridge {
    private CrashBridge() {
    }

    /** The last native crash reason; empty when none is recorded. */
    public static String getCrashReason() {
        return "";
    }
}
