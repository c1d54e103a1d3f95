package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects statistics records (module, record id, formatted data). Each record id is taken at most
 * maxCount times per run; later records of that id are dropped. Taken records are logged; the
 * statistics uploader is not part of this build.
 */
public abstract class StatisticsReporter {

    private static final Map<Integer, Integer> counts = new HashMap<>();

    /** Returns whether the record was taken. */
    public static synchronized boolean report(String module, int id, String data, int maxCount) {
        Integer count = counts.get(id);
        int taken = count == null ? 0 : count;
        if (taken >= maxCount) {
            return false;
        }
        counts.put(id, taken + 1);
        Logger2.log("StatisticsReporter", "collect {?} {?}: {?}", module, id, data);
        return true;
    }

    public static boolean collectDataEx(String module, int id, String data, int maxCount) {
        return report(module, id, data, maxCount);
    }
}
