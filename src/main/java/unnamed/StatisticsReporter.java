package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects statistics records (module, record id, formatted data). Each record id is taken at most
 * maxCount times per run; later records of that id are dropped. Taken records are logged and kept
 * in memory (the newest MAX_KEPT) for the uploader to fetch.
 */
public abstract class StatisticsReporter {
    public static final int MAX_KEPT = 200;

    public static final class Record {
        public final String module;
        public final int id;
        public final String data;
        public final long time;

        Record(String module, int id, String data, long time) {
            this.module = module;
            this.id = id;
            this.data = data;
            this.time = time;
        }

        @Override
        public String toString() {
            return module + "/" + id + ": " + data;
        }
    }

    private static final Map<Integer, Integer> counts = new HashMap<>();
    private static final List<Record> records = new ArrayList<>();

    /** Returns whether the record was taken. */
    public static synchronized boolean report(String module, int id, String data, int maxCount) {
        Integer count = counts.get(id);
        int taken = count == null ? 0 : count;
        if (taken >= maxCount) {
            return false;
        }
        counts.put(id, taken + 1);
        records.add(new Record(module, id, data, System.currentTimeMillis()));
        if (records.size() > MAX_KEPT) {
            records.remove(0);
        }
        Logger2.log("StatisticsReporter", "collect {?} {?}: {?}", module, id, data);
        return true;
    }

    public static boolean collectDataEx(String module, int id, String data, int maxCount) {
        return report(module, id, data, maxCount);
    }

    /** The records taken so far, oldest first, and clears them. */
    public static synchronized List<Record> drainRecords() {
        List<Record> copy = new ArrayList<>(records);
        records.clear();
        return copy;
    }
}
