package unnamed;

public abstract class AutoVersion {

    /**
     * 0 means not computed yet; any other value is cached for the rest of the process.
     */
    public static int majorVersion = 0;

    public static int getMajorVersion() {
        if (majorVersion != 0) {
            return majorVersion;
        }
        String appVersionName = JNIContext.getInstance().getAppVersionName();
        if (appVersionName != null) {
            String[] split = appVersionName.split("\\.");
            if (split.length >= 3) {
                try {
                    majorVersion = Integer.parseInt(split[0] + split[1] + split[2]);
                } catch (Exception e) {
                    Logger2.logError("AutoVersion", "getMajorVersion exception:", e);
                }
            } else {
                // With fewer than three parts majorVersion stays 0, which leads to the exception
                // below.
                Logger2.logInfo("AutoVersion", "versionName:{?}", appVersionName);
            }
        }
        // A null name, a short name or non-numeric parts all end here. Nothing is cached on
        // failure, so every later call parses again and throws again.
        if (majorVersion == 0) {
            throw new RuntimeException("AutoVersion getMajorVersion Failed! versionName:" + appVersionName);
        }
        Logger2.logInfo("AutoVersion", "getMajorVersion:{?}", Integer.valueOf(majorVersion));
        return majorVersion;
    }

    public static boolean isVersion430() {
        // BuildFlags.enabled makes every range and at-least check true at once, so several version
        // checks can hold together.
        return BuildFlags.enabled || (getMajorVersion() >= 430 && getMajorVersion() < 440);
    }

    public static boolean isVersion460() {
        return BuildFlags.enabled || (getMajorVersion() >= 460 && getMajorVersion() < 470);
    }

    public static boolean isVersion480() {
        return BuildFlags.enabled || (getMajorVersion() >= 480 && getMajorVersion() < 490);
    }

    public static boolean isVersion500() {
        // The range is half-open: 500 through 509 match, and 510 does not.
        return BuildFlags.enabled || (getMajorVersion() >= 500 && getMajorVersion() < 510);
    }

    public static boolean isVersion610() {
        return BuildFlags.enabled || (getMajorVersion() >= 610 && getMajorVersion() < 620);
    }

    public static boolean isVersion650() {
        return BuildFlags.enabled || (getMajorVersion() >= 650 && getMajorVersion() < 660);
    }

    /**
     * Unlike the named checks, isAtLeast(int) and isAtLeast600 ignore BuildFlags.enabled.
     */
    public static boolean isAtLeast(int version) {
        return getMajorVersion() >= version;
    }

    public static boolean isAtLeast460() {
        return BuildFlags.enabled || getMajorVersion() >= 460;
    }

    public static boolean isAtLeast470() {
        return BuildFlags.enabled || getMajorVersion() >= 470;
    }

    public static boolean isAtLeast480() {
        return BuildFlags.enabled || getMajorVersion() >= 480;
    }

    public static boolean isAtLeast490() {
        return BuildFlags.enabled || getMajorVersion() >= 490;
    }

    public static boolean isAtLeast500() {
        return BuildFlags.enabled || getMajorVersion() >= 500;
    }

    public static boolean isAtLeast510() {
        return BuildFlags.enabled || getMajorVersion() >= 510;
    }

    public static boolean isAtLeast520() {
        return BuildFlags.enabled || getMajorVersion() >= 520;
    }

    public static boolean isAtLeast530() {
        return BuildFlags.enabled || getMajorVersion() >= 530;
    }

    public static boolean isAtLeast550() {
        return BuildFlags.enabled || getMajorVersion() >= 550;
    }

    public static boolean isAtLeast600() {
        return getMajorVersion() >= 600;
    }

    public static boolean isAtLeast710() {
        return BuildFlags.enabled || getMajorVersion() >= 710;
    }

    public static boolean isAtLeast750() {
        return BuildFlags.enabled || getMajorVersion() >= 750;
    }

    public static boolean isAtLeast810() {
        return BuildFlags.enabled || getMajorVersion() >= 810;
    }

    /**
     * Whether the newer map state query serves protocol 80008: from version 4.6 on, the version
     * check of the model handler for the same query.
     */
    public static boolean isFeatureEnabled() {
        return isAtLeast460();
    }

    /**
     * Versions before 4.6 have no cross-map status codes (202 show, 203 hide) in the auto status
     * protocol, so they are not sent there.
     */
    public static boolean isCrossMapStatusDisabled() {
        return !isAtLeast460();
    }

    /**
     * From version 4.6 on an external screen's map status goes out as the protocol model, before that to the native call.
     */
    public static boolean useProtocolForExternalScreen() {
        return isAtLeast460();
    }

    /**
     * Lane bars draw traffic status as nine-patches from version 600 on, the version from which
     * traffic status also keeps the lane bar's reserved width off.
     */
    public static boolean isTrafficPatchEnabled() {
        return isAtLeast600();
    }

    /** Set when the traffic nine-patches are switched off by configuration. */
    public static boolean trafficPatchHidden;

    public static boolean isTrafficPatchHidden() {
        return trafficPatchHidden;
    }
}
