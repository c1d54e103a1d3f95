package unnamed;

/**
 * Whether the versions of the engines are written to the log after they start.
 */
public final class EngineLogConfig {
    public static volatile boolean enabled = true;

    private EngineLogConfig() {
    }
}
