package unnamed;

import com.autonavi.common.model.POI;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;
import com.autonavi.service.module.search.model.param.SearchUrlWrapperFactory;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

/**
 * The user picked one of the areas (districts) offered for a search without a clear place: the
 * keyword is searched again in that area, and the answer opens the result (or error) page.
 */
public final class SearchAreaSelector {

    private SearchAreaSelector() {
    }

    public static void select(AutoActivity host, SearchResult searchResult, POI area, int searchFrom) {
        if (searchResult == null || area == null) {
            return;
        }
        PoiSearchUrlWrapper wrapper = SearchUrlWrapperFactory.keywordSearch(UserLocationProvider.getUserLoc(),
                searchResult.mKeyword, null, area.getPoint());
        // limits the search to the picked area
        wrapper.city = area.getAdCode();
        new PoiSearchManager().search(wrapper, new SearchResultCallback(host, wrapper, searchFrom, 0));
    }
}
