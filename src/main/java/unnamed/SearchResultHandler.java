package unnamed;

import android.graphics.Rect;
import android.text.TextUtils;

import com.autonavi.auto.search.fragment.AutoSearchErrorFragment;
import com.autonavi.auto.search.fragment.AutoSearchResultMapFragment;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

import java.util.ArrayList;

/**
 * Shows the outcome of a keyword or around search: a result with POIs on the result map page,
 * anything else on the search error page (3 no result, 4 network error, or no offline data of
 * the searched city). searchFrom and searchPageType are handed on to the page; a search for
 * another page (searchFrom 1 to 4) opens it for the result 1001, 1002, 1011 or 1021, which the
 * search pages hand back. A retry started from the error page (isRetry) replaces that page
 * instead of opening another one on it.
 */
public class SearchResultHandler {
    private final AutoActivity host;
    private final PoiSearchUrlWrapper wrapper;
    private final int searchFrom;
    private final int searchPageType;
    public Rect bounds;
    public boolean isRetry;

    public SearchResultHandler(AutoActivity host, PoiSearchUrlWrapper wrapper, int searchFrom, int searchPageType) {
        this.host = host;
        this.wrapper = wrapper;
        this.searchFrom = searchFrom;
        this.searchPageType = searchPageType;
    }

    public void showResult(SearchResult searchResult) {
        if (searchResult == null || searchResult.searchInfo.poiResults == null
                || searchResult.searchInfo.poiResults.isEmpty()) {
            showError(3, searchResult);
            return;
        }
        if (wrapper != null && TextUtils.isEmpty(searchResult.mKeyword)) {
            searchResult.mKeyword = wrapper.keywords;
        }
        // The result page turns pages and repeats the search from the request it came from.
        if (searchResult.mWrapper == null) {
            searchResult.mWrapper = wrapper;
        }
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putObject("poi_search_result", searchResult);
        bundle.putObject("map_center_rect", bounds);
        bundle.putInt("search_from", searchFrom);
        bundle.putInt("search_page_type", searchPageType);
        open(AutoSearchResultMapFragment.class, bundle);
    }

    /**
     * Opens the error page. Without a network the page gets the city whose offline data was
     * searched, so it can say that the data is missing.
     */
    public void showError(int errorType, SearchResult searchResult) {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        if (wrapper != null) {
            bundle.putString(AutoSearchErrorFragment.keySearchKeyWord, wrapper.keywords);
            bundle.putObject(AutoSearchErrorFragment.keyWrapper, wrapper);
        }
        bundle.putObject(AutoSearchErrorFragment.keyMapCenterRect, bounds);
        bundle.putInt("search_from", searchFrom);
        bundle.putInt("search_page_type", searchPageType);
        if (host == null || AutoNetworkUtil.isNetworkConnected(host.getContext())) {
            bundle.putInt(AutoSearchErrorFragment.keyErrorType, errorType);
            if (searchResult != null) {
                ArrayList<String> suggests = searchResult.searchInfo.lqiiInfo.noResultSuggect;
                if (suggests != null && !suggests.isEmpty()) {
                    bundle.putObject(AutoSearchErrorFragment.keyNoResultSuggest, suggests.toArray(new String[0]));
                }
            }
        } else if (wrapper != null) {
            bundle.putInt(AutoSearchErrorFragment.keyNoDataCity, NumberParser.parseInt(wrapper.city, 0));
        }
        open(AutoSearchErrorFragment.class, bundle);
    }

    private void open(Class<? extends NodeFragment> page, NodeFragmentBundle bundle) {
        FragmentContainerManager pages = FragmentContainerManager.getInstance();
        if (isRetry && pages.getCurrentFragment() instanceof AutoSearchErrorFragment) {
            pages.pop();
        }
        int[] requestCodes = {-1, 1001, 1002, 1011, 1021};
        pages.open(page, bundle, searchFrom > 0 && searchFrom < requestCodes.length ? requestCodes[searchFrom] : -1);
    }
}
