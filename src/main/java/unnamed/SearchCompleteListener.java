package unnamed;

import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

/**
 * Hears how a search requested for another app (third-party search) ended.
 */
public interface SearchCompleteListener {
    void onSearchComplete(SearchResult result);

    void onSearchError(Throwable error);
}
