package unnamed;

import java.util.List;

/**
 * The in-memory search history of the pages that show it. Nothing in the build creates it yet
 * ({@link #instance} stays null); the main map page drops it with {@link #release()} when it goes.
 */
public final class SearchHistoryManager {
    public static SearchHistoryManager instance;

    private List<PoiItem> historyList;

    private SearchHistoryManager() {
    }

    public synchronized void release() {
        historyList = null;
    }
}
