package unnamed;

import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

/**
 * Receives the outcome of a search made for another app: the result, a search error or a network
 * failure.
 */
public interface SearchListener {

    void onSearchResult(SearchResult searchResult);

    void onSearchError();

    void onNetworkError();
}
