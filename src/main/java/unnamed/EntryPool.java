/*
 * Holds up to capacity typed, timestamped entries behind one lock and looks them up by type.
 * findByType walks slots 0 to capacity-1 and fills any slot past the list's end with a new type-0
 * entry, so the first search grows the list to capacity. For any type other than 1 it returns the
 * first match. For type 1 it keeps only the entry with the newest nonzero timestamp and resets the
 * other type-1 entries to type 0.
 */
package unnamed;

import java.util.ArrayList;

public class EntryPool {
    public static class PoolEntry {
        public int type = 0;
        public Object payload = null;
        /**
         * Set to the creation time in milliseconds, so a new entry has timestamp 0 only after
         * setTimestamp(0).
         */
        public long timestamp = System.currentTimeMillis();

        public static int typeOf(PoolEntry entry) {
            return entry.type;
        }

        public static int assignType(PoolEntry entry, int type) {
            entry.type = type;
            return type;
        }

        public static long timestampOf(PoolEntry entry) {
            return entry.timestamp;
        }

        public Object getPayload() {
            return this.payload;
        }

        public int getType() {
            return this.type;
        }

        public void setPayload(Object value) {
            this.payload = value;
        }

        public void setTimestamp(long value) {
            this.timestamp = value;
        }

        public void setType(int value) {
            this.type = value;
        }
    }

    public int capacity;
    /**
     * Starts empty with room for maxSize; findByType adds entries to it and clear empties it, both
     * under lock.
     */
    public ArrayList entries = null;
    public Object lock = new Object();

    public EntryPool(int maxSize) {
        this.capacity = maxSize;
        this.entries = new ArrayList(maxSize);
    }

    public void clear() {
        synchronized (this.lock) {
            this.entries.clear();
        }
    }

    public PoolEntry findByType(int type) {
        synchronized (this.lock) {
            PoolEntry latestEntry = null;
            // Type 1 example with timestamps 5, 9, 0 in slots 0 to 2: slot 0 becomes latest, then
            // loses to 9 and is reset; slot 2 is reset for its zero timestamp; slot 1 is returned.
            // On equal timestamps the earlier slot wins.
            for (int slot = 0; slot < this.capacity; slot++) {
                PoolEntry entry;
                if (slot < this.entries.size()) {
                    entry = (PoolEntry) this.entries.get(slot);
                } else {
                    entry = new PoolEntry();
                    this.entries.add(entry);
                }
                if (entry != null && PoolEntry.typeOf(entry) == type) {
                    if (type != 1) {
                        return entry;
                    }
                    // Type 1 keeps only the entry with the newest timestamp; the others are reset to type 0
                    if (PoolEntry.timestampOf(entry) == 0) {
                        PoolEntry.assignType(entry, 0);
                    } else {
                        if (latestEntry != null) {
                            if (PoolEntry.timestampOf(latestEntry) >= PoolEntry.timestampOf(entry)) {
                                PoolEntry.assignType(entry, 0);
                                entry = latestEntry;
                            } else {
                                PoolEntry.assignType(latestEntry, 0);
                            }
                        }
                        latestEntry = entry;
                    }
                }
            }
            // Null when no slot matched, or, for type 1, when every match had a zero timestamp.
            return latestEntry;
        }
    }
}
