package unnamed;

/**
 * The callbacks of the search service's asynchronous requests (reverse geocoding, deep info, id,
 * keyword and around searches). Each reply carries the request id the search call returned, so a
 * caller can drop replies to requests it has replaced.
 */
public final class OfflineReverseGeocoder {

    private OfflineReverseGeocoder() {
    }

    /**
     * The reply of one search request.
     */
    public interface SearchCallback {

        /**
         * The request succeeded. result is the request's result object (a POI, a SearchResult, a
         * list of POIs or a deep-info result, after the kind of request).
         */
        void callback(Object result, int requestId, int reserved);

        /**
         * The request failed with errorCode; isCallbackError tells whether the failure came from
         * handling the reply rather than from the search itself.
         */
        void error(int errorCode, int requestId, String message, boolean isCallbackError);
    }

    /** Reply of a keyword or id search: the result is a SearchResult. */
    public interface SearchListener extends SearchCallback {
    }

    /** Reply of an around search: the result is a list of POIs. */
    public interface ListSearchListener extends SearchCallback {
    }

    /** Reply of an offline reverse geocoding: the result is the POI at the point. */
    public interface OfflineReverseListener extends SearchCallback {
    }

    /** Reply of a deep-info search: the result is the POI's deep-info result. */
    public interface DeepInfoCallback extends SearchCallback {
    }
}
