package unnamed;

import com.autonavi.minimap.search.model.SearchMode;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;

/**
 * The search module service ("module_service_search") as the reverse geocoding uses it: a POI
 * search by a prepared wrapper, the offline lookup of the POI nearest to a point, and the cancel
 * of a running search by its request id.
 */
public interface ISearchService extends SearchServer, SearchService2 {

    /** Cancels the search with this request id. */
    default void cancel(int requestId) {
        cancelSearch(requestId);
    }

    /**
     * Looks up the POI nearest to the point (longitude, latitude) in the offline data; the POI
     * goes to listener. Returns the request id.
     */
    default int reverseGeocode(float longitude, float latitude, final OfflineReverseGeocoder.OfflineReverseListener listener) {
        return searchNearestPoi(longitude, latitude, new NearestPoiCallback() {
            @Override
            public void callback(Object result, int requestId, int reserved) {
                listener.callback(result, requestId, reserved);
            }

            @Override
            public void error(int errorCode, int requestId, String message, boolean isCallbackError) {
                listener.error(errorCode, requestId, message, isCallbackError);
            }
        }, SearchMode.SEARCH_MODE_OFFLINE);
    }

    /** Searches with the wrapper in the mode (0 auto, 1 online, 2 offline); the SearchResult goes to listener. */
    default int search(PoiSearchUrlWrapper wrapper, OfflineReverseGeocoder.SearchListener listener, int mode) {
        return searchPoi(wrapper, listener, mode);
    }
}
