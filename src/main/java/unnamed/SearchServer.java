package unnamed;

import android.graphics.Rect;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.gbl.search.model.GAdareaExtraInfo;
import com.autonavi.gbl.search.model.GCustomRequest;
import com.autonavi.gbl.search.model.GDetailPoiParam;
import com.autonavi.gbl.search.model.GSearchAlongWayParam;
import com.autonavi.minimap.search.model.SearchMode;
import com.autonavi.minimap.search.model.param.AosInputSuggestionParam;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;

/**
 * The search module service ("module_service_search"): keyword, id, around, along-the-route,
 * suggestion, nearest, detail and deep-info searches on the search engine, the engine's data
 * versions, and the entry points that other apps use to search and to work the result page.
 * Every search returns the engine's task id (-1 when nothing was started, -2 when the engine
 * refused it); the reply reaches the callback bound to that id.
 */
public interface SearchServer {

    /** Keyword search from another app: opens the result page around the given centre. */
    void searchByKeyword(String keywords, String centerLat, String centerLon, String devStr, String city,
                         String isFilter, String errorCode);

    /** Around search from another app: opens the result page around the given centre. */
    void searchAround(String keywords, String centerLat, String centerLon, String devStr, String city,
                      String dis, String maxCount, String sortOrder);

    int searchByKeyword(String keywords, String city, Rect bounds, OfflineReverseGeocoder.SearchListener callback,
                        SearchMode searchMode);

    int searchByPoiId(String poiId, String city, OfflineReverseGeocoder.SearchListener callback, SearchMode searchMode);

    int searchAround(String city, String keywords, GeoPoint center, OfflineReverseGeocoder.SearchListener callback,
                     SearchMode searchMode);

    int search(PoiSearchUrlWrapper wrapper, OfflineReverseGeocoder.SearchListener callback, SearchMode searchMode);

    int searchByMccPath(PoiSearchUrlWrapper wrapper, OfflineReverseGeocoder.SearchListener callback, String mccPath,
                        SearchMode searchMode);

    int searchByCustom(PoiSearchUrlWrapper wrapper, OfflineReverseGeocoder.SearchListener callback,
                       GCustomRequest customRequest, SearchMode searchMode);

    int searchInputSuggestion(AosInputSuggestionParam param, InputSuggestionCallback callback, SearchMode searchMode);

    int searchByAlongWay(GSearchAlongWayParam param, AlongWayCallback callback, SearchMode searchMode);

    int searchAroundPoiRecommend(float userLocX, float userLocY, String category, int size, int pageNumber,
                                 RecommendCallback callback);

    int searchNearestPoi(float poiLocX, float poiLocY, NearestPoiCallback callback, SearchMode searchMode);

    int searchDetailPoi(GDetailPoiParam param, DetailPoiCallback callback, SearchMode searchMode);

    int searchDeepInfo(String poiId, GeoPoint geoPoint, OfflineReverseGeocoder.DeepInfoCallback callback,
                       SearchMode searchMode);

    /** Aborts every running search. */
    int abortSearch();

    int abortSearch(int requestHandle);

    /** The names of the area with the adcode, from the search data; null when unknown. */
    GAdareaExtraInfo getAdareaInfo(int adcode);

    String getEngineVersion();

    String getDataVersion(int dataType);

    String getGBLVersion();

    /** The data version as a number, 0 when there is none. */
    int getPoiDataVersion(int dataType);

    boolean dbExists(int dbType);

    /** Releases the search engine. */
    void release();

    /** Works the search result page for another app: pick an entry, turn a page or a screen. */
    void searchResultOperate(int type, int param1, int param2);

    boolean isAutoSearchHomeFragment(AutoNodeFragment fragment);

    /** Another app set a home or company point while the search home page is open. */
    void dealThirdMsgSetPoint(AutoNodeFragment fragment, int pointType);
}
