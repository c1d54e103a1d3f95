package unnamed;

/**
 * Whether the unit lays the map out in its own (custom) frame instead of the full screen; in a
 * custom layout the map activity sizes its surfaces itself. Set by the channel configuration.
 */
public final class LayoutConfig {
    private static volatile boolean customLayout;

    private LayoutConfig() {
    }

    public static boolean isCustomLayout() {
        return customLayout;
    }

    public static void setCustomLayout(boolean custom) {
        customLayout = custom;
    }
}
