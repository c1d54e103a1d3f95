package unnamed;

import com.autonavi.gbl.common.path.model.result.PathResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the route results that guidance still shows or may switch to, so that each one is
 * released exactly once when it is no longer used.
 */
public final class PathResultCache {
    private static final PathResultCache INSTANCE = new PathResultCache();
    private final List<PathResult> results = new ArrayList<>();

    public static PathResultCache getInstance() {
        return INSTANCE;
    }

    public synchronized void add(PathResult result) {
        if (result != null && !contains(result)) {
            results.add(result);
        }
    }

    /** Drops {@code result} from the cache; false when it was not held. */
    public synchronized boolean release(PathResult result) {
        for (int i = 0; i < results.size(); i++) {
            if (results.get(i) == result) {
                results.remove(i);
                return true;
            }
        }
        return false;
    }

    public synchronized boolean contains(PathResult result) {
        for (PathResult held : results) {
            if (held == result) {
                return true;
            }
        }
        return false;
    }

    public synchronized int size() {
        return results.size();
    }

    public synchronized void clear() {
        results.clear();
    }
}
