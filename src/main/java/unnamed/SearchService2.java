package unnamed;

import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;

/**
 * The search module service ("module_service_search") as the adapter, the intent controller and
 * the route pages use it: start a POI search from a prepared search wrapper (showing the results
 * in the search pages, or handing them to a listener or to a search request), act on a shown
 * result, and cancel a running search.
 */
public interface SearchService2 {

    /**
     * Searches and shows the results in the app's search pages.
     */
    void search(PoiSearchUrlWrapper wrapper);

    /**
     * Searches and hands the results to the listener.
     */
    void search(PoiSearchUrlWrapper wrapper, SearchCallbacks.SearchListener listener);

    /**
     * Searches in the mode (0 online) and hands the results to the listener; returns the id of the
     * request, by which it can be cancelled.
     */
    int search(PoiSearchUrlWrapper wrapper, SearchCallbacks.SearchListener listener, int mode);

    /**
     * Searches for the page behind the request; mode 0 is an online search.
     */
    void search(PoiSearchUrlWrapper wrapper, SearchRequest request, int mode);

    /**
     * Acts on a result of the last search shown (select it, go to it...).
     */
    void operateSearchResult(int poiType, int index, int payloadSize);

    void cancelSearch(int requestId);

    /**
     * Searches along the route (the navigation page's search for gas, parking ...): the POIs (a
     * List of ISearchPoiData) go to callback; returns the request id.
     */
    int search(SearchRequestResult request, OfflineReverseGeocoder.SearchCallback callback);

    /** Searches with the wrapper; the SearchResult goes to listener; returns the request id. */
    int searchPoi(PoiSearchUrlWrapper wrapper, OfflineReverseGeocoder.SearchListener listener, int mode);

    /** Searches around the point of param; the POIs (a List) go to listener; returns the request id. */
    int searchAround(AroundSearchParam param, OfflineReverseGeocoder.ListSearchListener listener);

    /** Opens the search home page, where the user picks the POI to set as home or company. */
    void openCommonPoiSearch();
}
