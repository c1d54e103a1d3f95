package unnamed;

import java.util.List;

/**
 * Keeps the search history (from SearchHistoryDao) in memory for the pages that show it, so it is
 * read from storage once. The main map page drops it with {@link #release()} when it goes.
 */
public final class SearchHistoryManager {
    public static SearchHistoryManager instance;

    private List<PoiItem> historyList;

    private SearchHistoryManager() {
    }

    public static synchronized SearchHistoryManager getInstance() {
        if (instance == null) {
            instance = new SearchHistoryManager();
        }
        return instance;
    }

    public synchronized void release() {
        historyList = null;
    }
}
