/*
 * Keeps one lazily created, process-wide map from a composite key to an entry that holds the real
 * key, the event type name and the time it was stored.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class EventCache {
    /**
     * Volatile so that the double-checked lock in getInstance never hands another thread a
     * half-built instance.
     */
    public static volatile EventCache instance;
    public final Map entries = new HashMap();
    public long createdTime = System.currentTimeMillis();

    public static EventCache getInstance() {
        if (instance == null) {
            synchronized(EventCache.class) {
                if (instance == null) {
                    instance = new EventCache();
                }
            }
        }

        return instance;
    }

    public void put(String compositeKey, String realKey, String eventTypeName) {
        // Any null argument makes the call a silent no-op; a repeated compositeKey replaces the
        // earlier entry.
        if (compositeKey != null && realKey != null && eventTypeName != null) {
            EventCache.CacheEntry entry = new EventCache.CacheEntry();
            entry.key = compositeKey;
            entry.value = realKey;
            entry.tag = eventTypeName;
            entry.timestamp = System.currentTimeMillis();
            synchronized(this.entries) {
                this.entries.put(compositeKey, entry);
            }

        }
    }

    public static class CacheEntry {
        public String key;
        public String value;
        public String tag;
        public long timestamp;

        public CacheEntry() {
        }
    }
}
