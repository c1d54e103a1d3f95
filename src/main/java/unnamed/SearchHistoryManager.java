package unnamed;

import java.util.ArrayList;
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

    /** The search history, newest first; loaded from storage on first use. */
    public synchronized List<PoiItem> getHistoryList() {
        if (historyList == null) {
            historyList = new ArrayList<PoiItem>(SearchHistoryDao.getInstance().getHistoryList());
        }
        return new ArrayList<PoiItem>(historyList);
    }

    /** Saves the item to the history and keeps the cached list in step. */
    public synchronized void save(PoiItem item) {
        SearchHistoryDao.getInstance().save(item);
        historyList = null;
    }

    /** The history is read from storage again on next use. */
    public synchronized void refresh() {
        historyList = null;
    }

    public synchronized void release() {
        historyList = null;
    }
}
