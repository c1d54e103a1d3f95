package unnamed;

import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

/**
 * One POI search started from a search page (e.g. a filter picked on the result page): the reply
 * goes to the page through its {@link SearchContext}, and {@link #listener} hears whether it
 * found something, found nothing or failed.
 */
public class SearchPoiRequest implements OfflineReverseGeocoder.SearchListener {

    /** How the request ended. */
    public interface RequestListener {
        /** POIs were found and handed to the page. */
        void onSuccess();

        /** The search found nothing. */
        void onNoResult();

        /** The search failed (no network or a server error). */
        void onNetError();
    }

    public final SearchContext searchContext;
    public final PoiSearchUrlWrapper wrapper;
    public RequestListener listener;

    public SearchPoiRequest(SearchContext searchContext, PoiSearchUrlWrapper wrapper) {
        this.searchContext = searchContext;
        this.wrapper = wrapper;
    }

    @Override
    public void callback(Object result, int requestId, int reserved) {
        SearchResult searchResult = result instanceof SearchResult ? (SearchResult) result : null;
        if (searchResult == null || searchResult.searchInfo == null || searchResult.searchInfo.poiResults.isEmpty()) {
            if (listener != null) {
                listener.onNoResult();
            }
            return;
        }
        // The result keeps the request it answers, for the page's next page or refinement.
        searchResult.mWrapper = wrapper;
        if (searchContext != null) {
            searchContext.deliver(searchResult, true);
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void error(int errorCode, int requestId, String message, boolean isCallbackError) {
        if (listener != null) {
            listener.onNetError();
        }
    }
}
