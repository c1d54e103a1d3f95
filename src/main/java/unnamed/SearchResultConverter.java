package unnamed;

import com.autonavi.common.model.POI;
import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

import java.util.ArrayList;
import java.util.List;

/** Takes the POIs out of a search result, as search POIs, at most the given number. */
public final class SearchResultConverter {
    private SearchResultConverter() {
    }

    public static List<ISearchPoiData> toPois(SearchResult result, int max) {
        List<ISearchPoiData> pois = new ArrayList<>();
        if (result == null || result.searchInfo == null || result.searchInfo.poiResults == null) {
            return pois;
        }
        for (POI poi : result.searchInfo.poiResults) {
            if (pois.size() >= max) {
                break;
            }
            if (poi != null) {
                pois.add(poi.as(ISearchPoiData.class));
            }
        }
        return pois;
    }
}
