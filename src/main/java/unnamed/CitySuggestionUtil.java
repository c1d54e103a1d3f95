package unnamed;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;
import com.autonavi.service.module.search.model.result.searchresult.searchresulttype.CitySuggestion;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the suggested cities of a search result (PAGE_SIZE per page, pages counted from
 * 1) and picks the POIs of a result.
 */
public final class CitySuggestionUtil {
    public static final int PAGE_SIZE = 5;

    private CitySuggestionUtil() {
    }

    /** The cities of the page; empty for a page outside the list. */
    public static ArrayList<CitySuggestion> getPage(List<CitySuggestion> cities, int page) {
        ArrayList<CitySuggestion> items = new ArrayList<CitySuggestion>();
        if (cities == null || page < 1) {
            return items;
        }
        int start = (page - 1) * PAGE_SIZE;
        int end = Math.min(start + PAGE_SIZE, cities.size());
        for (int i = start; i < end; i++) {
            items.add(cities.get(i));
        }
        return items;
    }

    public static ArrayList<CitySuggestion> getPageItems(List<CitySuggestion> cities, int page) {
        return getPage(cities, page);
    }

    /** The number of pages of the cities; 0 for none. */
    public static int getPageCount(List<CitySuggestion> cities) {
        if (cities == null || cities.isEmpty()) {
            return 0;
        }
        return (cities.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    public static int getTotalPages(List<CitySuggestion> cities) {
        return getPageCount(cities);
    }

    /** The name of the first suggested city; null when there is none. */
    public static String getFirstCityName(List<CitySuggestion> cities) {
        return cities == null || cities.isEmpty() ? null : cities.get(0).name;
    }

    /** Whether the result holds exactly one POI. */
    public static boolean isUniqueResult(SearchResult result) {
        return result != null && result.searchInfo.poiResults != null && result.searchInfo.poiResults.size() == 1;
    }

    /** All POIs of the result; null for a null result. */
    public static List<POI> getPoiList(SearchResult result) {
        if (result == null || result.searchInfo.poiResults == null) {
            return null;
        }
        return new ArrayList<POI>(result.searchInfo.poiResults);
    }

    /**
     * The POIs of the result for a kind of display: type 1 keeps only the POIs that have a point
     * to show on the map, any other type keeps all.
     */
    public static List<POI> getPoiListByType(SearchResult result, int type) {
        List<POI> pois = getPoiList(result);
        if (pois == null || type != 1) {
            return pois;
        }
        List<POI> withPoint = new ArrayList<POI>();
        for (POI poi : pois) {
            GeoPoint point = poi == null ? null : poi.getPoint();
            if (point != null && (point.x != 0 || point.y != 0)) {
                withPoint.add(poi);
            }
        }
        return withPoint;
    }
}
