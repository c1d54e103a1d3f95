package unnamed;

import com.autonavi.gbl.common.path.model.result.PathResult;
import com.autonavi.service.module.drive.IRouteResultData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps planned routes in memory while the main map page lives: the routes its cards plan (for
 * example home and company), each under its key (a new route replaces the old one), and the
 * engine's route results that the route page and the guidance still show or may switch to, each
 * held once until it is evicted. The page drops them all with {@link #release()} when it goes.
 */
public final class RouteCacheManager {
    public static RouteCacheManager instance;

    private final Map<String, IRouteResultData> routes = new HashMap<String, IRouteResultData>();
    private final List<PathResult> pathResults = new ArrayList<PathResult>();

    private RouteCacheManager() {
    }

    public static synchronized RouteCacheManager getInstance() {
        if (instance == null) {
            instance = new RouteCacheManager();
        }
        return instance;
    }

    public synchronized void put(String key, IRouteResultData route) {
        if (key != null && route != null) {
            routes.put(key, route);
        }
    }

    /** Holds the route result (once). */
    public synchronized void add(PathResult result) {
        if (result != null && indexOf(result) < 0) {
            pathResults.add(result);
        }
    }

    /** The route page's new result. */
    public void store(PathResult result) {
        add(result);
    }

    /** The result the guidance starts on. */
    public void cache(PathResult result) {
        add(result);
    }

    /** An offline route result. */
    public void savePathResult(PathResult result) {
        add(result);
    }

    /** Drops the route result; false when it was not held. */
    public synchronized boolean release(PathResult result) {
        int index = indexOf(result);
        if (index < 0) {
            return false;
        }
        pathResults.remove(index);
        return true;
    }

    public void evict(PathResult result) {
        release(result);
    }

    private int indexOf(PathResult result) {
        for (int i = 0; i < pathResults.size(); i++) {
            if (pathResults.get(i) == result) {
                return i;
            }
        }
        return -1;
    }

    public synchronized void release() {
        routes.clear();
        pathResults.clear();
    }
}
