package unnamed;

import com.autonavi.amapauto.jni.protocol.data.SearchResultData;

/**
 * The result codes a search reports to other apps when it found no POI (the same codes as the
 * protocol search, see ProtocolSearcher): 1 nothing found, 2 the search failed, 5 the keyword
 * matched in other cities (city suggestions).
 */
public final class SearchResultCodes {
    public static final int NO_RESULT = 1;
    public static final int FAILED = 2;
    public static final int CITY_SUGGESTION = 5;

    private SearchResultCodes() {
    }

    /**
     * The code for a search that ended with the engine's error type (0: no error, so simply
     * nothing found); desc is the engine's text for it, only logged.
     */
    public static int fromErrorType(int type, String desc) {
        if (type == 0) {
            return NO_RESULT;
        }
        Logger2.debug("SearchResultCodes", "search error type={?} desc={?}", type, desc);
        return AppState.convertErrorCode(type);
    }

    /** The code for a search result that holds no POI. */
    public static int fromSearchResult(SearchResultData data) {
        if (data.getCityList() != null && data.getCityList().size() > 0) {
            return CITY_SUGGESTION;
        }
        return data.isSuccessed ? NO_RESULT : FAILED;
    }
}
