package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The search pages' cache of answers: a search result (or its POI list) under the key of the
 * request it answers ({@link CacheKeyUtil#create}), so that turning back to a page already loaded
 * needs no new search. Cleared when a new search starts.
 */
public final class SearchCacheManager {
    private static final SearchCacheManager INSTANCE = new SearchCacheManager();

    public final Cache cache = new Cache();

    private SearchCacheManager() {
    }

    public static SearchCacheManager getInstance() {
        return INSTANCE;
    }

    /** The cached answers by request key. */
    public static final class Cache {
        private final Map<String, Object> entries = new HashMap<String, Object>();

        public synchronized void put(String key, Object value) {
            entries.put(key, value);
        }

        public synchronized boolean contains(String key) {
            return entries.containsKey(key);
        }

        public synchronized Object get(String key) {
            return entries.get(key);
        }

        public synchronized void clear() {
            entries.clear();
        }
    }
}
