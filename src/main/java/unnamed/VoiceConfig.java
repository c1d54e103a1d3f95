package unnamed;

/**
 * Switches of the voice search pages: whether they log and show their debugging output.
 */
public final class VoiceConfig {

    /** Debugging output of the voice search (off in the app). */
    public static final boolean DEBUG = false;
    public static final boolean debug = DEBUG;
    public static final boolean debugEnabled = DEBUG;

    private VoiceConfig() {
    }
}
