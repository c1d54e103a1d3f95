/*
 * Concurrent map from keys to absolute expiry times in milliseconds, which are compared against
 * System.currentTimeMillis(). A key stays live until its time passes; after that, get and
 * containsKey report it absent and drop the entry. The overrides are synchronized, so their
 * check-then-act steps do not interleave with each other.
 */
package com.autonavi.common.utils;

import java.util.concurrent.ConcurrentHashMap;

public class KeyExpiryMap<K, V> extends ConcurrentHashMap<K, Long> {
    private static final int DEFAULT_CONCURRENCY_LEVEL = 16;
    private static final long serialVersionUID = 1L;

    public KeyExpiryMap(int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor, DEFAULT_CONCURRENCY_LEVEL);
    }

    public synchronized Long get(Object key) {
        if (containsKey(key))
            return super.get(key);
        return null;
    }

    /**
     * A live previous entry is removed first, so put normally returns null rather than the expiry
     * time it replaced.
     */
    public synchronized Long put(K key, Long value) {
        if (containsKey(key))
            remove(key);

        return super.put(key, value);
    }

    // A key counts as present only until its stored expiry time; expired keys are removed.
    public synchronized boolean containsKey(Object key) {
        Long l = super.get(key);
        if (l != null) {
            if (System.currentTimeMillis() < l)
                return true;
            remove(key);
        }
        return false;
    }

    public synchronized Long remove(Object key) {
        return super.remove(key);
    }

    public synchronized void clear() {
        super.clear();
    }

}
