/*
 * Runs a keyword POI search on the caller's thread over a callback-based search. searchPois waits
 * for background work to finish, marks the shared status as searching and starts
 * FavoriteSearchManager.search with the static callback. It then polls every 100 ms until that
 * callback stores results and sets success or fail. Caller and callback share only static fields.
 * Results are copied from PoiData into Poi objects, at most 20. The parse helpers turn null or
 * malformed strings into fixed defaults instead of throwing.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.EnteryData;
import com.autonavi.amapauto.jni.protocol.data.HomeOrCopInfoData;
import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.jni.protocol.data.SearchData;
import com.autonavi.amapauto.jni.protocol.data.SearchResultData;
import com.autonavi.iflytek.bean.Poi;

import java.util.ArrayList;
import java.util.List;

public abstract class VrSearchUtils {
    /**
     * Cities from the last SearchResultData reply; other reply types leave it unchanged.
     */
    public static List cityList;
    /**
     * Volatile so the polling loop in searchPois sees the callback's writes without holding a
     * lock. Only STATUS_SEARCHING blocks new searches, so success and fail stay set until the next
     * search.
     */
    public static volatile SearchStatus searchStatus;
    /**
     * Holds the elements of the last reply, or null; searchPois casts them to PoiData.
     */
    public static List searchResults;
    public static FavoriteSearchManager.ResponseListener searchCallback;

    public static List setSearchResults(List results) {
        searchResults = results;
        return results;
    }

    public static List getSearchResults() {
        return searchResults;
    }

    public static SearchStatus setSearchStatus(SearchStatus status) {
        searchStatus = status;
        return status;
    }

    public enum SearchStatus {
        STATUS_NONE,
        STATUS_SEARCHING,
        STATUS_SEARCH_SUCCESS,
        STATUS_SEARCH_FAIL;

        SearchStatus() {
        }

        /**
         * Builds a new array in declaration order on each call, matching values().
         */
        public static SearchStatus[] allValues() {
            return new SearchStatus[]{STATUS_NONE, STATUS_SEARCHING, STATUS_SEARCH_SUCCESS, STATUS_SEARCH_FAIL};
        }
    }

    static {
        searchStatus = SearchStatus.STATUS_NONE;
        searchCallback = new FavoriteSearchManager.ResponseListener() {
            @Override
            public void onResult(ALResponeData alResponeData) {
                Logger2.debug("VRSearchUtils", "onSearchCallBack,isSuccessed={?}" + alResponeData.isSuccessed);
                // SearchResultData provides both POIs and cities, HomeOrCopInfoData only POIs, and
                // any other type clears the results.
                if (alResponeData instanceof SearchResultData) {
                    SearchResultData searchResultData = (SearchResultData) alResponeData;
                    setSearchResults(searchResultData.getPois());
                    cityList = searchResultData.getCityList();
                } else if (alResponeData instanceof HomeOrCopInfoData) {
                    setSearchResults(((HomeOrCopInfoData) alResponeData).getPoiDatas());
                } else {
                    setSearchResults(null);
                }
                // Setting either final status is what ends the polling loop in searchPois; a null
                // or empty list counts as a failure.
                if (getSearchResults() == null || getSearchResults().size() <= 0) {
                    setSearchStatus(SearchStatus.STATUS_SEARCH_FAIL);
                } else {
                    setSearchStatus(SearchStatus.STATUS_SEARCH_SUCCESS);
                }
            }
        };
    }

    /**
     * Null or non-integer input gives 0; for example, "2" gives 2 and "x" gives 0.
     */
    public static int parseSearchType(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception unused) {
            return 0;
        }
    }

    /**
     * Null gives 0 here, and parseIntOrZero turns any other non-integer into 0 as well.
     */
    public static int parseChildPoiFlag(String value) {
        if (value != null) {
            return parseIntOrZero(value);
        }
        return 0;
    }

    public static int parseClassifyFlag(String value) {
        if (value != null) {
            return parseIntOrZero(value);
        }
        return 0;
    }

    public static int parseSortFlag(String value) {
        if (value != null) {
            return parseIntOrZero(value);
        }
        return 0;
    }

    /**
     * Blocks the calling thread and returns null if another search is already running. It also
     * returns null for a null, empty or literal "null" keyword, and on timeout. unusedArg is not read.
     */
    public static ArrayList searchPois(String keyword, String centerLat, String centerLon, String city, String maxCount, String searchType, String unusedArg, String needClassify, String needSort, String needChildPoi, String classify, String sort) {
        int sortOrder;
        // Unlocked early exit; the check is repeated under the class lock before the status is
        // claimed.
        if (searchStatus == SearchStatus.STATUS_SEARCHING) {
            return null;
        }
        if (keyword != null && !TextUtils.isEmpty(keyword) && (keyword == null || !keyword.equals("null"))) {
            long waitStartTime = SystemClock.elapsedRealtime();
            // Waits for AutoBackgroundWorker in 100 ms steps and gives up with null after 10000
            // ms. An interrupt is ignored and the wait continues, and the search status is not
            // touched on this path.
            while (!AutoBackgroundWorker.getInstance().isWorkFinished()) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException unused) {
                }
                if (SystemClock.elapsedRealtime() - waitStartTime >= 10000) {
                    return null;
                }
            }
            ArrayList pois = new ArrayList();
            SearchData searchData = new SearchData();
            searchData.keyword = keyword;
            // Unparsable or missing coordinates become -1.0 and a bad maxCount becomes 0, so the
            // request is always built.
            searchData.centerLat = parseDoubleSafe(centerLat);
            searchData.centerLon = parseDoubleSafe(centerLon);
            searchData.maxCount = parseIntSafe(maxCount);
            searchData.city = city;
            searchData.searchType = parseSearchType(searchType);
            searchData.requestId = 5102;
            searchData.needClassify = parseClassifyFlag(needClassify);
            searchData.needSort = parseSortFlag(needSort);
            searchData.needChildPoi = parseChildPoiFlag(needChildPoi);
            searchData.classify = classify;
            searchData.sort = sort;
            // equalsIgnoreCase is false for null, so a null sort gives sortOrder 0, while the raw
            // sort string is still copied.
            if ("1".equalsIgnoreCase(sort)) {
                sortOrder = 1;
            } else {
                sortOrder = 0;
            }
            searchData.sortOrder = sortOrder;
            searchData.requestType = 1;
            // Check and set happen under one lock. Of two callers that both passed the early
            // check, only the first claims STATUS_SEARCHING and the second returns null.
            synchronized (VrSearchUtils.class) {
                if (searchStatus == SearchStatus.STATUS_SEARCHING) {
                    return null;
                }
                setSearchStatus(SearchStatus.STATUS_SEARCHING);
            }
            Logger2.debug("VRSearchUtils", "startSearch,mSearchData.keyword={?}", searchData.keyword);
            // If the callback runs before search returns, the status has already left
            // STATUS_SEARCHING and the loop below exits at once.
            FavoriteSearchManager.getInstance().search(searchData, searchCallback);
            long searchStartTime = SystemClock.elapsedRealtime();
            // Wait for the search callback, giving up after 30 seconds
            while (searchStatus == SearchStatus.STATUS_SEARCHING) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    Logger2.error("VRSearchUtils", "Exception={?}", e);
                }
                // Re-checked after each sleep, so a reply that arrived during the sleep is used
                // rather than counted toward the timeout.
                if (searchStatus != SearchStatus.STATUS_SEARCHING) {
                    break;
                }
                if (SystemClock.elapsedRealtime() - searchStartTime >= 30000) {
                    // Resetting to STATUS_NONE on timeout keeps later calls from being refused by
                    // the SEARCHING check.
                    setSearchStatus(SearchStatus.STATUS_NONE);
                    return null;
                }
            }
            // A failed search with null or empty results returns the empty list, not null.
            if (searchResults != null && searchResults.size() > 0) {
                for (PoiData poiData : (List<PoiData>) searchResults) {
                    Poi poi = new Poi();
                    poi.setName(poiData.name);
                    poi.setAddress(poiData.address);
                    poi.setLatitude(String.valueOf(poiData.latitude));
                    poi.setLongitude(String.valueOf(poiData.longitude));
                    poi.setTypeCode(String.valueOf(poiData.poitype));
                    poi.setDistance(poiData.distance);
                    poi.setTel(poiData.tel);
                    poi.setPoiId(poiData.poiid);
                    poi.setPoiType(String.valueOf(poiData.poitype));
                    List<EnteryData> enteryList = poiData.getEnteryList();
                    double entryLongitude;
                    double entryLatitude;
                    // Entrance coordinates come from the first entry only; with no entries, both
                    // become "0.0".
                    if (enteryList == null || enteryList.size() <= 0) {
                        entryLongitude = 0.0d;
                        entryLatitude = 0.0d;
                    } else {
                        entryLongitude = enteryList.get(0).longitude;
                        entryLatitude = enteryList.get(0).latitude;
                    }
                    poi.setEntryLongitude(String.valueOf(entryLongitude));
                    poi.setEntryLatitude(String.valueOf(entryLatitude));
                    // Caps the output at 20: with 25 results, the first 20 are added, and the 21st
                    // Poi is built but dropped as the method returns.
                    if (pois.size() < 20) {
                        pois.add(poi);
                    } else {
                        return pois;
                    }
                }
            }
            return pois;
        } else {
            return null;
        }
    }

    /**
     * For example, "39.9" gives 39.9, while null, "" or "abc" give -1.0.
     */
    public static double parseDoubleSafe(String value) {
        if (value == null) {
            return -1.0d;
        }
        try {
            return Double.parseDouble(value);
        } catch (Exception unused) {
            return -1.0d;
        }
    }

    public static int parseIntSafe(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception unused) {
            return 0;
        }
    }

    /**
     * Integer.parseInt(null) also throws NumberFormatException, so null gives 0 here too; for
     * example, "12a" gives 0.
     */
    public static int parseIntOrZero(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException unused) {
            return 0;
        }
    }
}
