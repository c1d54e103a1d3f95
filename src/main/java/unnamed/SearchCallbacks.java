package unnamed;

import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

/**
 * The replies of the search module service's searches, typed by what they carry.
 */
public final class SearchCallbacks {

    private SearchCallbacks() {
    }

    /** Reply of a keyword, id or around search, with the SearchResult. */
    public interface SearchListener extends OfflineReverseGeocoder.SearchListener {

        void callback(SearchResult result, int errorCode, int taskId);

        @Override
        default void callback(Object result, int errorCode, int taskId) {
            callback(result instanceof SearchResult ? (SearchResult) result : null, errorCode, taskId);
        }
    }

    /** Reply of a deep-info search: the result is the engine's deep-info result. */
    public interface DeepInfoListener extends OfflineReverseGeocoder.DeepInfoCallback {
    }
}
