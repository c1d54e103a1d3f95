package unnamed;

import android.app.Activity;
import android.content.Context;

import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

/**
 * Where a search started from a search page runs and where its result goes: the host (activity,
 * map) of the page, and the page's presenter that shows the result.
 */
public class SearchContext {
    /** The host of the page; null when the search runs without a page. */
    public AutoActivity host;
    /** Shows the result on the page; null when nobody shows it. */
    public SearchMapContract<?> resultConsumer;

    public SearchContext() {
    }

    public SearchContext(AutoActivity host, SearchMapContract<?> resultConsumer) {
        this.host = host;
        this.resultConsumer = resultConsumer;
    }

    public Activity getActivity() {
        return host == null ? null : host.getActivity();
    }

    public Context getContext() {
        return host == null ? null : host.getContext();
    }

    /** The map of the page. */
    public MapView getMapContainer() {
        return host == null ? null : host.getDelegate();
    }

    /** Hands the result to the page (apply: it replaces what the page shows). */
    public void deliver(SearchResult result, boolean apply) {
        if (resultConsumer != null) {
            resultConsumer.onSearchResult(result, apply);
        }
    }
}
