package unnamed;

/**
 * The broadcasts that run without a route, from the settings, as the mask the guidance engine takes
 * (its traffic-dog mask): bit 0 cameras, bit 1 traffic on the road ahead, bit 2 warnings.
 */
public final class ReportConfigBuilder {
    private ReportConfigBuilder() {
    }

    public static int build() {
        int mask = 0;
        if (AutoSettingUtil.isMapDogsOn()) {
            mask |= 1;
        }
        if (AutoSettingUtil.isMapRoadOn()) {
            mask |= 2;
        }
        if (AutoSettingUtil.isMapWarnOn()) {
            mask |= 4;
        }
        return mask;
    }
}
