package unnamed;

/**
 * Flags this build of the app is made with. A release build has every debug and test flag off.
 */
public abstract class BuildFlags {
    /** Debug build: debug-only answers and extra protocol data. */
    public static final boolean DEBUG = false;
    /** Debug mode switched on at run time (for instance by a debug tool). */
    public static volatile boolean debugMode = false;
    /** The base libraries talk to the REST server (set where the network is configured). */
    public static volatile boolean useRestServer = false;
    /** Test build: statistics records are also written to the log. */
    public static volatile boolean isTestMode = false;
    /** Treats every version range check as matched (version testing only). */
    public static volatile boolean enabled = false;
    /** The app's own features (local favourites and their storage) are built in. */
    public static volatile boolean featuresEnabled = true;
    /** The status bar's clock shows seconds (a test setting). */
    public static volatile boolean showSeconds = false;
    /** The status bar's clock ticks every second; without showSeconds it still shows hh:mm. */
    public static volatile boolean tickSeconds = false;

    public static boolean isDebugBuild() {
        return DEBUG;
    }

    public static boolean isEnabled() {
        return featuresEnabled;
    }
}
