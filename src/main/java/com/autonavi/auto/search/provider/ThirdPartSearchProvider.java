/*
 * Exposes POI search, home/company and favorite lookups, and two stored "isn" values to other apps
 * through a ContentProvider. query dispatches on the URI match code: the param URI reads values
 * saved by insert, and the other codes run a blocking search under the provider's lock. runSearch
 * first waits for background work, then starts an asynchronous request. Its callback fills poiList
 * and cityList and sets the volatile searchStatus, which the query thread polls every 100 ms.
 * buildCursor finally turns the lists into MatrixCursor rows through getPoiValue and
 * getCitySuggestionValue, following the caller's projection.
 */
package com.autonavi.auto.search.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.CitysuggestionData;
import com.autonavi.amapauto.jni.protocol.data.EnteryData;
import com.autonavi.amapauto.jni.protocol.data.HomeOrCopInfoData;
import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.jni.protocol.data.SearchData;
import com.autonavi.amapauto.jni.protocol.data.SearchResultData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AutoBackgroundWorker;
import unnamed.FavoriteSearchManager;
import unnamed.FieldParser;
import unnamed.ConfigManager2;
import unnamed.IsnNames;
import unnamed.JNIContext;
import unnamed.Logger;
import unnamed.SearchJsonUtils;

public class ThirdPartSearchProvider extends ContentProvider {
    public static final Uri PARAM_URI;
    /**
     * Unmatched URIs map to -1 (UriMatcher.NO_MATCH). Such URIs still reach runSearch from query,
     * match no branch there, and yield null because query cleared poiList.
     */
    public static final UriMatcher URI_MATCHER = new UriMatcher(-1);
    /**
     * Both lists are cleared by query before each search, written by searchCallback, and read by
     * runSearch and buildCursor.
     */
    public List cityList;
    public List poiList;
    /**
     * Volatile because runSearch polls it on the query thread while searchCallback sets it from
     * the callback's thread.
     */
    public volatile SearchStatus searchStatus = SearchStatus.STATUS_NONE;
    public FavoriteSearchManager.ResponseListener searchCallback = new FavoriteSearchManager.ResponseListener() {
        @Override
        public void onResult(ALResponeData responseData) {
            Logger.log("ThirdPartSearchProvider", "onSearchCallBack,isSuccessed={?}" + responseData.isSuccessed);
            // A SearchResultData sets both lists and a HomeOrCopInfoData sets only poiList; any
            // other type leaves both lists as query cleared them.
            if (responseData instanceof SearchResultData) {
                ThirdPartSearchProvider.this.poiList = ((SearchResultData) responseData).getPois();
                ThirdPartSearchProvider.this.cityList = ((SearchResultData) responseData).getCityList();
            } else if (responseData instanceof HomeOrCopInfoData) {
                ThirdPartSearchProvider.this.poiList = ((HomeOrCopInfoData) responseData).getPoiDatas();
            }
            // Success depends only on poiList, so a result with cities but no POIs is marked as a
            // failure. Either outcome ends runSearch's wait loop.
            if (ThirdPartSearchProvider.this.poiList == null || ThirdPartSearchProvider.this.poiList.size() <= 0) {
                ThirdPartSearchProvider.this.searchStatus = SearchStatus.STATUS_SEARCH_FAIL;
            } else {
                ThirdPartSearchProvider.this.searchStatus = SearchStatus.STATUS_SEARCH_SUCCESS;
            }
        }
    };

    static {
        UriMatcher uriMatcher = URI_MATCHER;
        uriMatcher.addURI("com.autonavi.amapauto.provider.search", "search_poi", 1);
        uriMatcher.addURI("com.autonavi.amapauto.provider.search", "home_company_poi", 2);
        uriMatcher.addURI("com.autonavi.amapauto.provider.search", "get_fav_poi", 4);
        uriMatcher.addURI("com.autonavi.amapauto.provider.search", "param", 5);
        PARAM_URI = Uri.parse("content://com.autonavi.amapauto.provider.search/param");
    }

    public final Cursor buildCursor(String[] columns) {
        MatrixCursor matrixCursor = new MatrixCursor(columns);
        List pois = this.poiList;
        if (pois != null && pois.size() > 0) {
            // POI rows come first, then city rows, each in list order.
            for (int row = 0; row < this.poiList.size(); row++) {
                PoiData poiData = (PoiData) this.poiList.get(row);
                Object[] values = new Object[columns.length];
                for (int column = 0; column < values.length; column++) {
                    FieldParser.PlaceType placeType = FieldParser.PlaceType.DEFAULT;
                    // homecopType 1 maps to HOME, 2 to COMPANY and anything else to DEFAULT; the
                    // result only affects the poitype column.
                    int homecopType = poiData.homecopType;
                    if (homecopType == 1) {
                        placeType = FieldParser.PlaceType.HOME;
                    } else if (homecopType == 2) {
                        placeType = FieldParser.PlaceType.COMPANY;
                    }
                    values[column] = getPoiValue(poiData, columns[column], placeType, null);
                }
                matrixCursor.addRow(values);
            }
        }
        List cities = this.cityList;
        if (cities != null && cities.size() > 0) {
            for (int row = 0; row < this.cityList.size(); row++) {
                CitysuggestionData citysuggestionData = (CitysuggestionData) this.cityList.get(row);
                Object[] values = new Object[columns.length];
                // City suggestion values only fill the columns from index 11 on
                for (int column = 11; column < values.length; column++) {
                    // Columns 0 to 10 stay null in city rows, so with a projection of 11 or fewer
                    // columns a city row is entirely null.
                    values[column] = getCitySuggestionValue(citysuggestionData, columns[column], FieldParser.PlaceType.DEFAULT);
                }
                matrixCursor.addRow(values);
            }
        }
        return matrixCursor;
    }

    public final Cursor runSearch(int matchCode, String[] projection, String[] selectionArgs, String sortOrder) {
        // Starts the background work if needed; no search can be issued until it finishes.
        if (!AutoBackgroundWorker.getInstance().isWorkFinished()) {
            AutoBackgroundWorker.getInstance().startAutoBackgroundWork(JNIContext.getInstance().getApplication());
        }
        // Wait up to 5 seconds for the background work to finish
        long elapsedRealtime = SystemClock.elapsedRealtime();
        while (true) {
            if (AutoBackgroundWorker.getInstance().isWorkFinished()) {
                break;
            }
            try {
                Thread.sleep(100L);
            } catch (InterruptedException ignored) {
            }
            // Polls every 100 ms and gives up with null after 5 seconds. This happens before any
            // search is marked, so searchStatus is left untouched.
            if (SystemClock.elapsedRealtime() - elapsedRealtime >= 5000) {
                return null;
            }
        }
        if (1 == matchCode) {
            // A keyword search needs non-empty selectionArgs with a non-null first field;
            // otherwise it returns null without changing searchStatus.
            if (!checkSearchArgs(selectionArgs, sortOrder)) {
                return null;
            }
            // Marking must happen before the request is issued. Otherwise a callback that arrives
            // immediately would be overwritten back to searching, and the loop below would wait
            // the full 30 seconds.
            markSearching();
            SearchData searchData = new SearchData();
            searchData.keyword = FieldParser.getField0(selectionArgs);
            // selectionArgs is positional; indexes 1 and 2 are parsed as the latitude and
            // longitude of the search center.
            searchData.centerLat = FieldParser.parseDoubleField(selectionArgs, 1);
            searchData.centerLon = FieldParser.parseDoubleField(selectionArgs, 2);
            searchData.maxCount = FieldParser.getIntField6(selectionArgs);
            searchData.searchType = FieldParser.getIntField4(selectionArgs);
            searchData.requestId = 5102;
            searchData.needClassify = FieldParser.getIntField10(selectionArgs);
            searchData.needSort = FieldParser.getIntField11(selectionArgs);
            searchData.needChildPoi = FieldParser.getIntField12(selectionArgs);
            searchData.classify = FieldParser.getField13(selectionArgs);
            searchData.sort = FieldParser.getField14(selectionArgs);
            searchData.city = FieldParser.getField5(selectionArgs);
            searchData.requestType = 1;
            // Only a sortOrder of "1" (compared case-insensitively) selects 1; null or any other
            // value gives 0.
            if (String.valueOf(1).equalsIgnoreCase(sortOrder)) {
                searchData.sortOrder = 1;
            } else {
                searchData.sortOrder = 0;
            }
            FavoriteSearchManager.getInstance().search(searchData, this.searchCallback);
        } else if (2 == matchCode) {
            // The home/company and favorite lookups ignore selectionArgs and differ only in the
            // integer passed to requestFavoriteInfo.
            markSearching();
            FavoriteSearchManager.getInstance().requestFavoriteInfo(this.searchCallback, 3);
        } else if (4 == matchCode) {
            markSearching();
            FavoriteSearchManager.getInstance().requestFavoriteInfo(this.searchCallback, 0);
        }
        // Wait up to 30 seconds for the search callback
        long searchStart = SystemClock.elapsedRealtime();
        // For an unmatched code nothing was marked as searching, so this loop is skipped and the
        // cleared poiList returns null below.
        while (this.searchStatus == SearchStatus.STATUS_SEARCHING) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                Logger.logError("ThirdPartSearchProvider", "Exception={?}", e);
            }
            if (this.searchStatus == SearchStatus.STATUS_SEARCHING) {
                // After 30 seconds the status is reset to STATUS_NONE, so later queries are not
                // rejected as still searching, and null is returned.
                if (SystemClock.elapsedRealtime() - searchStart >= 30000L) {
                    this.searchStatus = SearchStatus.STATUS_NONE;
                    return null;
                }
            }
        }
        // A null poiList gives null rather than an empty cursor. An empty but non-null list still
        // yields a cursor, which may hold only city rows.
        if (this.poiList == null) {
            return null;
        }
        return buildCursor(projection);
    }

    public enum SearchStatus {
        STATUS_NONE,
        STATUS_SEARCHING,
        STATUS_SEARCH_SUCCESS,
        STATUS_SEARCH_FAIL
    }

    /**
     * Only the two city suggestion columns get values; any other column, or a null entry, gives
     * null.
     */
    public final Object getCitySuggestionValue(CitysuggestionData citysuggestionData, String column, FieldParser.PlaceType placeType) {
        if (citysuggestionData == null) {
            return null;
        }
        if ("city_suggestion_name".equals(column)) {
            return citysuggestionData.cityname;
        }
        if ("city_suggestion_num".equals(column)) {
            return citysuggestionData.citynum;
        }
        return null;
    }

    /**
     * Maps one projection column name to a POI field and returns null for unknown names. A
     * non-empty nameOverride replaces the name column, but buildCursor always passes null.
     */
    public final Object getPoiValue(PoiData poiData, String column, FieldParser.PlaceType placeType, String nameOverride) {
        if (poiData == null) {
            return null;
        }
        if ("poiid".equals(column)) {
            return poiData.poiid;
        }
        if ("name".equals(column)) {
            if (!TextUtils.isEmpty(nameOverride)) {
                return nameOverride;
            }
            return poiData.name;
        } else if ("address".equals(column)) {
            return poiData.address;
        } else {
            if ("latitude".equals(column)) {
                return poiData.latitude;
            }
            if ("longitude".equals(column)) {
                return poiData.longitude;
            }
            if ("distance".equals(column)) {
                return poiData.distance;
            }
            if ("tel".equals(column)) {
                return poiData.tel;
            }
            if ("category".equals(column)) {
                return poiData.poitype;
            }
            if ("poitype".equals(column)) {
                // Returns the ordinal of the place type chosen in buildCursor, so reordering
                // FieldParser.PlaceType changes the values clients see.
                return Integer.valueOf(placeType.ordinal());
            }
            if ("navilongitude".equals(column)) {
                // Navigation coordinates come from the first entrance only; with no entrances,
                // both report 0.0.
                List<EnteryData> enteryList = poiData.getEnteryList();
                if (enteryList == null || enteryList.size() <= 0) {
                    return 0.0;
                }
                return Double.valueOf(enteryList.get(0).longitude);
            } else if ("navilatitude".equals(column)) {
                List<EnteryData> enteryList = poiData.getEnteryList();
                if (enteryList == null || enteryList.size() <= 0) {
                    return 0.0;
                }
                return Double.valueOf(enteryList.get(0).latitude);
            } else if (column.equals("poideepinfo")) {
                if (poiData.getPoideepinfo() == null) {
                    return null;
                }
                // Deep info is serialized to a JSON string; null deep info or a null conversion
                // result gives null.
                JSONObject deepInfoJson = SearchJsonUtils.deepInfoToJson(poiData.getPoideepinfo());
                if (deepInfoJson != null) {
                    return deepInfoJson.toString();
                }
                return null;
            } else {
                return null;
            }
        }
    }

    public final boolean checkSearchArgs(String[] selectionArgs, String sortOrder) {
        if (!(selectionArgs == null || selectionArgs.length <= 0)) {
            if (FieldParser.getField0(selectionArgs) != null) {
                return true;
            }
            Logger.log("ThirdPartSearchProvider", "请求keywords不能为空！");
            return false;
        }
        Logger.log("ThirdPartSearchProvider", "请求selectionArgs不能为空！");
        return false;
    }

    public final Map getMissingPermissions(Context context) {
        // Returns null, meaning nothing needs checking, when the isNeedFrontMemory flag is false
        // (it defaults to true) or below Android M, where runtime permissions do not apply.
        if (!ConfigManager2.getInstance().getBoolean("isNeedFrontMemory", true) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        // Maps a display label to a permission name; only external storage write is listed.
        LinkedHashMap required = new LinkedHashMap();
        required.put("存储", "android.permission.WRITE_EXTERNAL_STORAGE");
        LinkedHashMap missing = new LinkedHashMap();
        for (Object item : required.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String label = (String) entry.getKey();
            String permission = (String) entry.getValue();
            // -1 is PackageManager.PERMISSION_DENIED; denied permissions are collected in
            // insertion order.
            if (context.checkSelfPermission(permission) == -1) {
                missing.put(label, permission);
            }
        }
        return missing;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        // Only the param URI with non-null values is accepted, and every path returns null rather
        // than a row URI.
        if (URI_MATCHER.match(uri) != 5 || contentValues == null) {
            return null;
        }
        Logger.log("Dev", "NetworkParam getIsn insert");
        SharedPreferences.Editor editor = JNIContext.getInstance().getDeviceProtectedContext(getContext()).getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit();
        editor.putString("isn1", contentValues.getAsString("isn1"));
        editor.putString("isn", contentValues.getAsString("isn"));
        // apply commits the edit asynchronously, so a query issued right after insert in this
        // process reads the in-memory values.
        editor.apply();
        return null;
    }

    public final void markSearching() {
        this.searchStatus = SearchStatus.STATUS_SEARCHING;
    }

    @Override
    public boolean onCreate() {
        Logger.log("ThirdPartSearchProvider", "onCreate pid " + android.os.Process.myPid());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Logger.log("ThirdPartSearchProvider", "query");
        // Every URI, the param URI included, needs a non-empty projection.
        if (projection == null || projection.length == 0 || uri == null) {
            Logger.log("ThirdPartSearchProvider", "projection == null || projection.length == 0 || uri == null");
            return null;
        } else if (URI_MATCHER.match(uri) == 5) {
            // Reads what insert stored and returns a single row in the order isn, isn1 under
            // IsnNames.names; keys never inserted read as empty strings.
            SharedPreferences sharedPreferences = JNIContext.getInstance().getDeviceProtectedContext(getContext()).getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
            String isn1 = sharedPreferences.getString("isn1", "");
            String isn = sharedPreferences.getString("isn", "");
            MatrixCursor matrixCursor = new MatrixCursor(IsnNames.names);
            matrixCursor.addRow(new Object[]{isn, isn1});
            return matrixCursor;
        } else {
            Map missingPermissions = getMissingPermissions(getContext());
            // On Android M and later a search runs only when no listed permission is missing;
            // otherwise the query returns null.
            if (missingPermissions == null || missingPermissions.size() <= 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // The lock is held for the whole blocking search, which can wait about 35 seconds,
                // so concurrent queries on this provider run one after another.
                synchronized (this) {
                // Rejects the query while a search is still marked as in progress.
                if (this.searchStatus == SearchStatus.STATUS_SEARCHING) {
                    return null;
                }
                // Clears the previous search's results, so a failed or unmatched search cannot
                // return stale rows.
                this.poiList = null;
                this.cityList = null;
                int match = URI_MATCHER.match(uri);
                Logger.log("ThirdPartSearchProvider", "start init uri={?}", uri.toString());
                return runSearch(match, projection, selectionArgs, sortOrder);
                }
            }
            return null;
        }
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }
}
