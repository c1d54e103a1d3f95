package unnamed;

/**
 * Whether the search code writes its detailed logs (off unless switched on for debugging).
 */
public final class SearchLogConfig {
    public static volatile boolean enabled;

    private SearchLogConfig() {
    }
}
