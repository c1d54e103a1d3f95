package unnamed;

import com.autonavi.service.module.drive.IRouteResultData;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps planned routes in memory while the main map page lives (for example the home and company
 * routes its cards plan), each under its key (a new route replaces the old one). The page drops
 * them with {@link #release()} when it goes.
 */
public final class RouteCacheManager {
    public static RouteCacheManager instance;

    private final Map<String, IRouteResultData> routes = new HashMap<String, IRouteResultData>();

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

    public synchronized void release() {
        routes.clear();
    }
}
