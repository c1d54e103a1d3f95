package unnamed;

/**
 * The offline city that searches without a network use: the city the offline search is set to.
 */
public final class OfflineManager {

    /** The current offline city, or null while none is set. */
    public volatile OfflineCity currentCity;

    private OfflineManager() {
    }

    private static final class Holder {
        static final OfflineManager INSTANCE = new OfflineManager();
    }

    public static OfflineManager getInstance() {
        return Holder.INSTANCE;
    }
}
