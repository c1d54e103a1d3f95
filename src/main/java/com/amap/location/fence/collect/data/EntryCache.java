package com.amap.location.fence.collect.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The latest measurement epochs (at most 30, oldest dropped) and the running sequence number of
 * the reports made from them.
 */
public final class EntryCache {
    private static final int MAX = 30;
    private static final EntryCache INSTANCE = new EntryCache();

    private final List<CellEntry> entries = new ArrayList<CellEntry>();
    private int sequence;

    private EntryCache() {
    }

    public static EntryCache getInstance() {
        return INSTANCE;
    }

    public synchronized void add(CellEntry entry) {
        if (entry == null) {
            return;
        }
        entries.add(entry);
        while (entries.size() > MAX) {
            entries.remove(0);
        }
    }

    public synchronized List<CellEntry> getEntries() {
        return new ArrayList<CellEntry>(entries);
    }

    public synchronized void clear() {
        entries.clear();
    }

    /** The number of the next report; each call counts one up. */
    public synchronized int getSequence() {
        return sequence++;
    }
}
