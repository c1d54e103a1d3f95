package unnamed;

/**
 * Whether the voice commands of the cruise (driving without a route) are registered with the voice
 * assistant: a page that offers them registers them when it comes to the front, a page that has
 * its own voice dialog or a cancelled voice command resets them.
 */
public final class CruiseCommandManager {
    private static final String TAG = "CruiseCommandManager";

    private static volatile boolean registered;

    private CruiseCommandManager() {
    }

    public static void registerCommands() {
        registered = true;
        Logger2.debug(TAG, "cruise commands registered");
    }

    /** The cruise commands are no longer offered. */
    public static void reset() {
        registered = false;
        Logger2.debug(TAG, "cruise commands reset");
    }

    /** Leaves the cruise command mode (a search page is in front). */
    public static void resetCruiseMode() {
        reset();
    }

    public static boolean isRegistered() {
        return registered;
    }
}
