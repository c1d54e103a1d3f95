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

/**
 * All search state is static and shared. searchPois blocks its caller while searchCallback,
 * invoked by FavoriteSearchManager, fills searchResults and moves searchStatus out of
 * STATUS_SEARCHING.
 */
public abstract class VrSearchUtils {
    public static List cityList;
    public static volatile SearchStatus searchStatus;
    public static List searchResults;
    public static FavoriteSearchManager.ResponseListener searchCallback;

    public static List setSearchResults(List searchResults2) {
        searchResults = searchResults2;
        return searchResults2;
    }

    public static List getSearchResults() {
        return searchResults;
    }

    public static SearchStatus setSearchStatus(SearchStatus searchStatus2) {
        searchStatus = searchStatus2;
        return searchStatus2;
    }

    public enum SearchStatus {
        STATUS_NONE,
        STATUS_SEARCHING,
        STATUS_SEARCH_SUCCESS,
        STATUS_SEARCH_FAIL;

        SearchStatus() {
        }

        /**
         * Returns a new array on each call, so callers may modify it.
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
                // An empty or missing result list counts as a failed search. Only SearchResultData
                // also replaces cityList.
                Logger2.debug("VRSearchUtils", "onSearchCallBack,isSuccessed={?}" + alResponeData.isSuccessed);
                if (alResponeData instanceof SearchResultData) {
                    SearchResultData searchResultData = (SearchResultData) alResponeData;
                    setSearchResults(searchResultData.getPois());
                    cityList = searchResultData.getCityList();
                } else if (alResponeData instanceof HomeOrCopInfoData) {
                    setSearchResults(((HomeOrCopInfoData) alResponeData).getPoiDatas());
                } else {
                    setSearchResults(null);
                }
                if (getSearchResults() == null || getSearchResults().size() <= 0) {
                    setSearchStatus(SearchStatus.STATUS_SEARCH_FAIL);
                } else {
                    setSearchStatus(SearchStatus.STATUS_SEARCH_SUCCESS);
                }
            }
        };
    }

    /**
     * A null or unparsable value gives 0.
     */
    public static int parseSearchType(String str) {
        if (str == null) {
            return 0;
        }
        try {
            return Integer.parseInt(str);
        } catch (Exception unused) {
            return 0;
        }
    }

    public static int parseChildPoiFlag(String str) {
        if (str != null) {
            return parseIntOrZero(str);
        }
        return 0;
    }

    public static int parseClassifyFlag(String str) {
        if (str != null) {
            return parseIntOrZero(str);
        }
        return 0;
    }

    public static int parseSortFlag(String str) {
        if (str != null) {
            return parseIntOrZero(str);
        }
        return 0;
    }

    /**
     * Blocks the calling thread and returns null if another search is already running. It also
     * returns null for a null, empty or literal "null" keyword, and on timeout. str7 is not read.
     */
    public static ArrayList searchPois(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12) {
        int i;
        if (searchStatus == SearchStatus.STATUS_SEARCHING) {
            return null;
        }
        if (str != null && !TextUtils.isEmpty(str) && (str == null || !str.equals("null"))) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Polls every 100 ms for up to 10 seconds for background work to finish. On timeout it
            // returns null without touching searchStatus.
            while (!AutoBackgroundWorker.getInstance().isWorkFinished()) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException unused) {
                }
                if (SystemClock.elapsedRealtime() - elapsedRealtime >= 10000) {
                    return null;
                }
            }
            ArrayList arrayList = new ArrayList();
            SearchData searchData = new SearchData();
            searchData.keyword = str;
            // Missing or unparsable coordinates become -1.0, while missing counts and flags become
            // 0.
            searchData.centerLat = parseDoubleSafe(str2);
            searchData.centerLon = parseDoubleSafe(str3);
            searchData.maxCount = parseIntSafe(str5);
            searchData.city = str4;
            searchData.searchType = parseSearchType(str6);
            searchData.requestId = 5102;
            searchData.needClassify = parseClassifyFlag(str8);
            searchData.needSort = parseSortFlag(str9);
            searchData.needChildPoi = parseChildPoiFlag(str10);
            searchData.classify = str11;
            searchData.sort = str12;
            // sortOrder is 1 only when the sort string equals "1", ignoring case; anything else,
            // including null, gives 0.
            if ("1".equalsIgnoreCase(str12)) {
                i = 1;
            } else {
                i = 0;
            }
            searchData.sortOrder = i;
            searchData.requestType = 1;
            // Set before the search starts, so a callback that runs synchronously inside search()
            // is not overwritten back to SEARCHING.
            synchronized (VrSearchUtils.class) {
                if (searchStatus == SearchStatus.STATUS_SEARCHING) {
                    return null;
                }
                setSearchStatus(SearchStatus.STATUS_SEARCHING);
            }
            Logger2.debug("VRSearchUtils", "startSearch,mSearchData.keyword={?}", searchData.keyword);
            FavoriteSearchManager.getInstance().search(searchData, searchCallback);
            long elapsedRealtime2 = SystemClock.elapsedRealtime();
            // Wait for the search callback, giving up after 30 seconds
            while (searchStatus == SearchStatus.STATUS_SEARCHING) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    Logger2.error("VRSearchUtils", "Exception={?}", e);
                }
                if (searchStatus != SearchStatus.STATUS_SEARCHING) {
                    break;
                }
                if (SystemClock.elapsedRealtime() - elapsedRealtime2 >= 30000) {
                    // Resets to NONE on timeout so the next call is not rejected as already
                    // searching. A late callback can still set the status afterwards.
                    setSearchStatus(SearchStatus.STATUS_NONE);
                    return null;
                }
            }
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
                    double d;
                    double latitude;
                    // Entry coordinates come from the first entry only. They are 0.0 when a POI
                    // has no entries.
                    if (enteryList == null || enteryList.size() <= 0) {
                        d = 0.0d;
                        latitude = 0.0d;
                    } else {
                        d = enteryList.get(0).longitude;
                        latitude = enteryList.get(0).latitude;
                    }
                    poi.setEntryLongitude(String.valueOf(d));
                    poi.setEntryLatitude(String.valueOf(latitude));
                    // At most 20 POIs are returned; extra results are dropped.
                    if (arrayList.size() < 20) {
                        arrayList.add(poi);
                    } else {
                        return arrayList;
                    }
                }
            }
            return arrayList;
        } else {
            return null;
        }
    }

    /**
     * Returns -1.0 for null or unparsable input, so a missing coordinate is distinguishable from
     * 0.0.
     */
    public static double parseDoubleSafe(String str) {
        if (str == null) {
            return -1.0d;
        }
        try {
            return Double.parseDouble(str);
        } catch (Exception unused) {
            return -1.0d;
        }
    }

    public static int parseIntSafe(String str) {
        if (str == null) {
            return 0;
        }
        try {
            return Integer.parseInt(str);
        } catch (Exception unused) {
            return 0;
        }
    }

    /**
     * Catches only NumberFormatException, so the caller must not pass null. The parse*Flag helpers
     * check for null first.
     */
    public static int parseIntOrZero(String str) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException unused) {
            return 0;
        }
    }
}
