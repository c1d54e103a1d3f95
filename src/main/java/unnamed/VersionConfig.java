package unnamed;

/**
 * Version switches of the float window's guide card. The layout checks are ordered (620 before
 * the fixed drive-way width of 530, before the AFV style of 500), so each later switch holds for
 * every version from its own on.
 */
public abstract class VersionConfig {

    /** True for the version range [version, version + 10), e.g. 620 to 629 for 620. */
    public static boolean matchesVersion(int version) {
        return BuildFlags.enabled || (AutoVersion.getMajorVersion() >= version && AutoVersion.getMajorVersion() < version + 10);
    }

    /** Drive ways get a fixed width (the 530 layout). */
    public static boolean useFixedDriveWayWidth() {
        return AutoVersion.isAtLeast530();
    }

    /** The AFV card style with its lane bar (the 500 layout). */
    public static boolean isAfvStyle() {
        return AutoVersion.isAtLeast500();
    }

    /** Recommended lanes come with the lane info from version 520 on. */
    public static boolean showRecommendLanes() {
        return AutoVersion.isAtLeast520();
    }

    /** The newer "locating" text, as the widgets show their newer GPS text from 510 on. */
    public static boolean useAltLocatingText() {
        return AutoVersion.isAtLeast510();
    }
}
