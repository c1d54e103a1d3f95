package unnamed;

import com.autonavi.gbl.search.model.SearchPoiBase;
import com.autonavi.gbl.search.model.SearchSuggestResult;
import com.autonavi.minimap.search.callback.SearchBaseCallBack;
import com.autonavi.minimap.search.model.SearchMode;
import com.autonavi.minimap.search.model.param.AosInputSuggestionParam;

/**
 * Asks the search module service for input suggestions and hands them to a search-field
 * callback as a {@link SuggestResult} (the engine's tips as place entries); a failed request
 * reaches the callback's error.
 */
public class SearchManager {

    /** Returns the task id, -1 when no search service is registered. */
    public int searchInputSuggestion(AosInputSuggestionParam param, final SearchBaseCallBack callback, SearchMode mode) {
        SearchServer server = server();
        if (server == null) {
            return -1;
        }
        return server.searchInputSuggestion(param, new InputSuggestionCallback() {
            @Override
            public void callback(Object result, int errorCode, int taskId) {
                if (callback != null) {
                    callback.callback(toSuggestResult(result), taskId);
                }
            }

            @Override
            public void error(int errorCode, int taskId, String message, boolean isCallbackError) {
                if (callback != null) {
                    callback.error(new Exception("input suggestion failed: " + errorCode + " " + message),
                            isCallbackError, taskId);
                }
            }
        }, mode);
    }

    public void abortSearch(int taskId) {
        SearchServer server = server();
        if (server != null) {
            server.abortSearch(taskId);
        }
    }

    /** The engine's tips as place entries; an empty result for anything else. */
    static SuggestResult toSuggestResult(Object result) {
        SuggestResult suggestResult = new SuggestResult();
        if (result instanceof SearchSuggestResult && ((SearchSuggestResult) result).tipList != null) {
            for (SearchPoiBase tip : ((SearchSuggestResult) result).tipList) {
                if (tip == null || tip.name == null) {
                    continue;
                }
                PoiItem item = new PoiItem();
                item.itemType = 1;
                item.name = tip.name;
                item.poiId = tip.poiid;
                item.detail = tip.address;
                item.adcode = String.valueOf(tip.adcode);
                if (tip.poi_loc != null) {
                    item.longitude = tip.poi_loc.lon;
                    item.latitude = tip.poi_loc.lat;
                }
                suggestResult.items.add(item);
            }
        }
        return suggestResult;
    }

    private static SearchServer server() {
        ServiceRegistry registry = (ServiceRegistry) AppContextHolder2.serviceRegistry;
        return registry == null ? null : (SearchServer) registry.getService("module_service_search");
    }
}
