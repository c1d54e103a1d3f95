package unnamed;

/**
 * Process-wide flags of the map process: whether the map activity is finishing, and whether crash
 * dumps may be uploaded.
 */
public final class ProcessState {
    private static volatile boolean finishingStatus;
    private static volatile boolean crashUploadDisabled;

    private ProcessState() {
    }

    public static boolean isFinishingStatus() {
        return finishingStatus;
    }

    public static void setFinishingStatus(boolean finishing) {
        finishingStatus = finishing;
    }

    public static boolean isCrashUploadDisabled() {
        return crashUploadDisabled;
    }

    public static void setCrashUploadDisabled(boolean disabled) {
        crashUploadDisabled = disabled;
    }
}
