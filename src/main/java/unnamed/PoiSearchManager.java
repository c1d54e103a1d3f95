package unnamed;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.minimap.search.model.SearchMode;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;

/**
 * Starts POI searches on the search module service of a service registry (the application's by
 * default). Each call returns the search's task id, -1 when no search service is registered.
 */
public class PoiSearchManager {
    private final ServiceRegistry registry;

    public PoiSearchManager() {
        this((ServiceRegistry) AppContextHolder2.serviceRegistry);
    }

    public PoiSearchManager(ServiceRegistry registry) {
        this.registry = registry;
    }

    public int search(PoiSearchUrlWrapper wrapper, OfflineReverseGeocoder.SearchListener callback) {
        SearchServer server = server();
        return server == null ? -1 : server.search(wrapper, callback, SearchMode.SEARCH_MODE_AUTO);
    }

    /** The deep information of the POI; mode is the ordinal of the SearchMode to use. */
    public int searchDeepInfo(String poiId, GeoPoint point, OfflineReverseGeocoder.DeepInfoCallback callback, int mode) {
        SearchServer server = server();
        return server == null ? -1 : server.searchDeepInfo(poiId, point, callback, toMode(mode));
    }

    public int queryDeepInfo(String poiId, GeoPoint point, OfflineReverseGeocoder.DeepInfoCallback callback, int mode) {
        return searchDeepInfo(poiId, point, callback, mode);
    }

    /** Aborts the search with the task id; its callback gets no answer. */
    public void cancel(int taskId) {
        SearchServer server = server();
        if (server != null && taskId >= 0) {
            server.abortSearch(taskId);
        }
    }

    private static SearchMode toMode(int mode) {
        SearchMode[] modes = SearchMode.values();
        return mode >= 0 && mode < modes.length ? modes[mode] : SearchMode.SEARCH_MODE_AUTO;
    }

    private SearchServer server() {
        return registry == null ? null : (SearchServer) registry.getService("module_service_search");
    }
}
