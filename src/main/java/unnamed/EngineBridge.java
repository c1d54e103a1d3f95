package unnamed;

/**
 * The bridge to the native navigation engine: loads the engine's library once per process.
 */
public final class EngineBridge {

    private static final String TAG = "EngineBridge";
    private static boolean loaded;

    private EngineBridge() {
    }

    public static synchronized void init() {
        if (loaded) {
            return;
        }
        try {
            System.loadLibrary("Gbl");
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            Logger2.log(TAG, "engine library not loaded: {?}", e.getMessage());
        }
    }
}
