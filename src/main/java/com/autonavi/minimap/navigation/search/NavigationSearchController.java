/*
 * Runs the searches a driver starts during navigation: along the current route (searchAlongRoute,
 * with a request from buildSearchRequest and route links from PathLinkInfo.fromPath) and around a
 * POI or point (searchAroundPoi, searchAroundPoiWithCount). Each search goes to the
 * "module_service_search" service. Its callbacks post back to mainHandler, dismiss the progress
 * handle stored for that kind of search, and call the weakly held SearchListener with a result
 * type: 1 for along-route, 2 for around searches, 3 for parking. SearchType supplies each
 * category's keywords, category code, icon id and saved category choices. Those choices are read
 * from preferences stored in XOR-and-Base64 form; older XOR-only stores are migrated on first
 * read.
 */
package com.autonavi.minimap.navigation.search;

import android.content.SharedPreferences;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.framework.fragmentcontainer.ProgressDialogFragment;
import com.autonavi.gbl.common.path.accessor.BaseLinkAccessor;
import com.autonavi.gbl.common.path.accessor.BaseSegmentAccessor;
import com.autonavi.gbl.common.path.drive.accessor.DrivePathAccessor;
import com.autonavi.gbl.common.path.model.result.VariantPath;
import com.autonavi.service.api.IModuleUserService;
import com.autonavi.service.module.adapter.internal.model.SearchAlongTheWayType;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;
import com.autonavi.service.module.search.model.param.SearchUrlWrapperFactory;
import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.UserLocationProvider;
import unnamed.AppContextHolder;
import unnamed.AroundSearchParam;
import unnamed.AutoActivity;
import unnamed.ModuleServiceAdapter;
import unnamed.OfflineReverseGeocoder;
import unnamed.SearchIdHolder;
import unnamed.SearchRequestResult;
import unnamed.SearchResultConverter;
import unnamed.SearchService2;
import unnamed.SearchTypeKeyword;
import unnamed.AppContextHolder2;
import unnamed.ServiceRegistry;
import unnamed.ThreadUtils;

/**
 * 导航期间的搜索
 * 负责管理沿途搜和附近搜的用户体验
 */
public final class NavigationSearchController implements Callback.Tagged {
    public static final String TAG = "NavigationSearchController";
    /**
     * Built on the activity's main looper. Every search callback posts through it, so dialogs and
     * the listener are touched only on the main thread.
     */
    public Handler mainHandler;
    public AutoActivity serviceManager;
    /**
     * Held weakly so that a pending search does not keep the listener alive. Each callback
     * re-reads it and skips delivery when it has been collected.
     */
    WeakReference<SearchListener> listenerRef;
    /**
     * Loaded once at class initialisation from the application context, so that context must be
     * available before this class is first used.
     */
    public static final String searchingHint = AppContextHolder.getContext().getString(R.string.navi_searching);
    /**
     * Progress handle for the along-route search. It is set from SearchIdHolder.forRequest with
     * the search id and dismissed by both of that search's callbacks.
     */
    ProgressDialogFragment.Builder routeProgress = null;
    /**
     * Progress handle for searchAroundPoi. It is never set for parking searches, which therefore
     * show no progress.
     */
    ProgressDialogFragment.Builder poiProgress = null;
    /**
     * Progress handle for searchAroundPoiWithCount; like poiProgress, it is left alone for
     * parking.
     */
    public ProgressDialogFragment.Builder keywordProgress = null;

    public NavigationSearchController(AutoActivity autoActivity, SearchListener SearchListener) {
        this.serviceManager = autoActivity;
        this.listenerRef = new WeakReference<>(SearchListener);
        // The activity's context is used only to find the main looper that mainHandler runs on.
        this.mainHandler = new Handler(autoActivity.getContext().getMainLooper());
    }

    @Override
    public final String getTag() {
        return null;
    }

    /**
     * Receives every search outcome on the main thread. resultType is 1 for along-route, 2 for
     * around searches of non-parking types, and 3 for parking. When an error code of 513 or 515
     * becomes an empty result, requestId carries that code. onSearchError carries other codes from
     * the along-route and around-POI searches. onSearchFailed has no code and is used by the
     * around-point searches.
     */
    public interface SearchListener {
        void onSearchError(SearchType searchType, int errType);

        void onSearchFailed(SearchType searchType);

        void onSearchResult(List<ISearchPoiData> list, SearchType searchType, int resultType, int requestId, boolean refresh);
    }

    /**
     * 沿途搜
     *
     * @param searchType 搜索类型
     * @param lon        经度
     * @param lat        纬度
     * @param points     roadList
     * @param refresh    透传给结果回调
     */
    public final void searchAlongRoute(final SearchType searchType, float lon, float lat, List<GeoPoint> points, PathLinkInfo PathLinkInfo, final boolean refresh) {
        // Starts the along-route search and returns at once. The service answers later on its own
        // thread, and both callbacks post to mainHandler before closing routeProgress and calling
        // the listener. refresh is passed through unchanged to onSearchResult.
        SearchService2 searchService = (SearchService2) this.serviceManager.getService("module_service_search");
        SearchRequestResult searchRequestResult = buildSearchRequest(searchType, lon, lat, points, PathLinkInfo);
        final int searchId = searchService.search(searchRequestResult, new OfflineReverseGeocoder.SearchCallback() {
            @Override
            public final void callback(Object data, final int requestID, int reserveData) {
                // The along-route service delivers a plain list of POIs, which is handed on as is
                // with result type 1.
                final List pois = (List) data;
                mainHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        // The dialog is closed before the listener runs, on success and on error
                        // alike, so the listener sees no open progress.
                        if (routeProgress != null) {
                            routeProgress.dismiss();
                        }
                        SearchListener searchListener = listenerRef.get();
                        if (searchListener != null) {
                            searchListener.onSearchResult(pois, searchType, 1, requestID, refresh);
                        }
                    }
                });
            }

            @Override
            public final void error(final int errorCode, int reserved, String message, boolean flag) {
                mainHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (routeProgress != null) {
                            routeProgress.dismiss();
                        }
                        SearchListener searchListener = listenerRef.get();
                        if (searchListener != null) {
                            // 513 and 515 become a null result with the code in the requestId
                            // slot; any other code goes to onSearchError.
                            if (errorCode == 515 || errorCode == 513) {
                                searchListener.onSearchResult(null, searchType, 1, errorCode, refresh);
                            } else {
                                searchListener.onSearchError(searchType, errorCode);
                            }
                        }
                    }
                });
            }
        });
        // routeProgress is assigned on the UI thread from the id that search returned, so it is
        // set only after the request has been issued.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                NavigationSearchController.this.routeProgress = SearchIdHolder.forRequest(searchId);
            }
        });
    }

    /**
     * 封装沿途搜的请求参数
     *
     * @param searchType 搜索类型
     * @param lon        经度
     * @param lat        纬度
     * @param points     roadList
     * @return SearchRequestResult
     */
    @NonNull
    public static SearchRequestResult buildSearchRequest(SearchType searchType, float lon, float lat, List<GeoPoint> points, PathLinkInfo PathLinkInfo) {
        // Copies the route data from PathLinkInfo, which must not be null because its fields are
        // read directly, together with the type's keywords and category. The radius is fixed at
        // 10000. Route points are flattened by joinPoints, so a null or empty list gives an empty
        // points string. gasStation is true only for GAS_STATION, and ignoreCache is always false.
        SearchRequestResult searchRequestResult = new SearchRequestResult();
        searchRequestResult.location = new GeoPoint(lon, lat);
        searchRequestResult.keywords = searchType.keywords();
        searchRequestResult.category = searchType.categoryString();
        searchRequestResult.gasStation = searchType == SearchType.GAS_STATION;
        searchRequestResult.ignoreCache = false;
        searchRequestResult.sourceType = PathLinkInfo.sourceType;
        searchRequestResult.isValid = PathLinkInfo.isValid;
        searchRequestResult.endIndex = PathLinkInfo.endIndex;
        searchRequestResult.pointsText = PathLinkInfo.pointsText;
        searchRequestResult.links = PathLinkInfo.links;
        searchRequestResult.radius = 10000;
        searchRequestResult.points = joinPoints(points);
        return searchRequestResult;
    }

    /**
     * 周边搜
     *
     * @param searchType 搜索类型
     * @param poi        POI
     */
    public final void searchAroundPoi(final SearchType searchType, final POI poi) {
        // Builds a POI search around poi's point from the user's location and the type's keywords.
        // If the wrapper factory returns null, the method returns without searching and without
        // opening a progress dialog.
        SearchService2 searchService = (SearchService2) this.serviceManager.getService("module_service_search");
        PoiSearchUrlWrapper arroundSearch = SearchUrlWrapperFactory.arroundSearch(UserLocationProvider.getUserLoc(), searchType.keywords(), poi.getPoint());
        if (arroundSearch == null) {
            return;
        }
        // The city parameter is the adcode of the POI's point, converted to a string; the POI's id
        // becomes the log centre id.
        arroundSearch.city = String.valueOf(poi.getPoint().getAdCode());
        arroundSearch.log_center_id = poi.getId();
        arroundSearch.onlypoi = "";
        arroundSearch.need_magicbox = false;
        arroundSearch.direct_jump = false;
        arroundSearch.need_recommend = "2";
        // Parking asks for one page of 3 within range 200. Other types ask for one page of 10 and
        // keep whatever range the wrapper was built with.
        if (searchType == SearchType.PARKING) {
            arroundSearch.pagesize = 3;
            arroundSearch.pagenum = 1;
            arroundSearch.range = 200;
        } else {
            arroundSearch.pagesize = 10;
            arroundSearch.pagenum = 1;
        }
        // AroundSearchCallback handles the reply and closes poiProgress only for non-parking
        // types, which matches the assignment below.
        final int searchId = searchService.searchPoi(arroundSearch, new AroundSearchCallback(this, searchType), 0);
        if (searchType != SearchType.PARKING) {
            this.poiProgress = SearchIdHolder.forRequest(searchId);
        }
    }

    /**
     * 周边搜
     *
     * @param searchType 搜索类型
     * @param poi        POI
     */
    public final void searchNearby(SearchType searchType, POI poi) {
        // Parking asks for 3 results and other types for 10, the same limits NearbySearchCallback
        // truncates to.
        searchAroundPoiWithCount(searchType, searchType == SearchType.PARKING ? 3 : 10, poi);
    }

    /**
     * 周边搜
     *
     * @param searchType 搜索类型
     * @param resultsCount 结果数量
     * @param poi        POI
     */
    public final void searchAroundPoiWithCount(final SearchType searchType, final int resultsCount, POI poi) {
        // Searches around poi's coordinates by keyword, asking for resultsCount results within a
        // radius of 200 for parking or 10000 otherwise. NearbySearchCallback still cuts the
        // returned list to at most 3 POIs for parking or 10 for other types, whatever count was
        // asked for.
        SearchService2 searchService = (SearchService2) this.serviceManager.getService("module_service_search");
        String searchKeyword = searchType.keywords();
        AroundSearchParam aroundSearchParam = new AroundSearchParam();
        aroundSearchParam.keyword = searchKeyword;
        aroundSearchParam.count = resultsCount;
        aroundSearchParam.radius = searchType == SearchType.PARKING ? 200 : 10000;
        aroundSearchParam.longitude = poi.getPoint().getLongitude();
        aroundSearchParam.latitude = poi.getPoint().getLatitude();
        final int searchId = searchService.searchAround(aroundSearchParam, new NearbySearchCallback(this, searchType));
        // keywordProgress is opened only for non-parking types, the only ones whose callbacks
        // dismiss it.
        if (searchType != SearchType.PARKING) {
            this.keywordProgress = SearchIdHolder.forRequest(searchId);
        }
    }

    /**
     * 将路线上的点多个拼接为一个string
     *
     * @param roadList 路线上的点
     * @return 以分号分隔的经纬度串，无点时为空串
     */
    private static String joinPoints(List<GeoPoint> roadList) {
        // A null or empty list gives an empty string. Otherwise each point adds its longitude,
        // then its latitude, and every value is separated by a semicolon: two points give
        // lon1;lat1;lon2;lat2.
        String points = "";
        if (roadList != null && roadList.size() > 0) {
            int size = roadList.size();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < size; i++) {
                GeoPoint geoPoint = roadList.get(i);

                sb.append(geoPoint.getLongitude());
                sb.append(";");
                sb.append(geoPoint.getLatitude());
                // Leaving out the separator after the last point means the string never ends in a
                // semicolon.
                if (i != size - 1) {
                    sb.append(";");
                }
            }
            points = sb.toString();
        }
        return points;
    }

    /**
     * Hands the result of a search around a POI (a SearchResult, as searchAroundPoi asks for it)
     * to the controller's listener on the main thread and closes the controller's progress.
     */
    public static final class AroundSearchCallback implements OfflineReverseGeocoder.SearchListener {
        /**
         * The controller supplies mainHandler, poiProgress and the listener reference; searchType
         * selects parking or general handling.
         */
        final NavigationSearchController controller;
        final SearchType searchType;

        public AroundSearchCallback(NavigationSearchController controller, SearchType searchType) {
            this.controller = controller;
            this.searchType = searchType;
        }

        @Override
        public final void callback(Object data, final int requestID, int reserveData) {
            // Runs on the service's thread. The cast expects a SearchResult, and all dialog and
            // listener work is posted to the controller's main handler.
            final SearchResult searchResult = (SearchResult) data;
            controller.mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    if (searchType != SearchType.PARKING) {
                        if (controller.poiProgress != null) {
                            controller.poiProgress.dismiss();
                        }
                    }
                    SearchListener searchListener = controller.listenerRef.get();
                    if (searchListener != null) {
                        if (searchType == SearchType.PARKING) {
                            // Parking converts with a limit of 3 and result type 3. Other types
                            // use 10 and type 2, the same numbers as the page sizes
                            // searchAroundPoi requests.
                            searchListener.onSearchResult(SearchResultConverter.toPois(searchResult, 3), searchType, 3, requestID, false);
                        } else {
                            searchListener.onSearchResult(SearchResultConverter.toPois(searchResult, 10), searchType, 2, requestID, false);
                        }
                    }
                }
            });
        }

        @Override
        public final void error(final int errorCode, int reserved, String message, boolean flag) {
            controller.mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    if (searchType != SearchType.PARKING) {
                        if (controller.poiProgress != null) {
                            controller.poiProgress.dismiss();
                        }
                    }
                    SearchListener searchListener = controller.listenerRef.get();
                    if (searchListener != null) {
                        // 513 and 515 are delivered as a null list with result type 3 for parking
                        // or 2 otherwise, with the code in place of the request id. Other codes go
                        // to onSearchError.
                        if (errorCode == 515 || errorCode == 513) {
                            int resultType = 2;
                            if (searchType == SearchType.PARKING) {
                                resultType = 3;
                            }
                            searchListener.onSearchResult(null, searchType, resultType, errorCode, false);
                            return;
                        }
                        searchListener.onSearchError(searchType, errorCode);
                    }
                }
            });
        }
    }

    /**
     * Hands the POIs of a search around a point (a List, as searchAroundPoiWithCount asks for it)
     * to the controller's listener on the main thread and closes the controller's progress.
     */
    public static final class NearbySearchCallback implements OfflineReverseGeocoder.ListSearchListener {
        final NavigationSearchController controller;
        final SearchType searchType;

        public NearbySearchCallback(NavigationSearchController controller, SearchType searchType) {
            this.controller = controller;
            this.searchType = searchType;
        }

        @Override
        public final void callback(Object data, final int requestId, int reserveData) {
            // The around-point service delivers a List, which is used without copying.
            final List list = (List) data;
            controller.mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    if (searchType != SearchType.PARKING) {
                        if (controller.keywordProgress != null) {
                            controller.keywordProgress.dismiss();
                        }
                    }
                    SearchListener searchListener = controller.listenerRef.get();
                    if (searchListener != null) {
                        if (searchType == SearchType.PARKING) {
                            // Lists longer than the limit are cut with subList, a view over the
                            // delivered list. For example, 12 non-parking POIs become the first
                            // 10, and 5 parking POIs become the first 3. Shorter lists pass
                            // unchanged.
                            if (list.size() > 3) {
                                searchListener.onSearchResult(list.subList(0, 3), searchType, 3, requestId, false);
                            } else {
                                searchListener.onSearchResult(list, searchType, 3, requestId, false);
                            }
                        } else {
                            if (list.size() > 10) {
                                searchListener.onSearchResult(list.subList(0, 10), searchType, 2, requestId, false);
                            } else {
                                searchListener.onSearchResult(list, searchType, 2, requestId, false);
                            }
                        }
                    }
                }
            }); // 切回主线程
        }

        @Override
        public final void error(int errorCode, int reserved, String message, boolean flag) {
            controller.mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    if (searchType != SearchType.PARKING) {
                        if (controller.keywordProgress != null) {
                            controller.keywordProgress.dismiss();
                        }
                    }
                    SearchListener searchListener = controller.listenerRef.get();
                    if (searchListener != null) {
                        // Unlike the around-POI callbacks, every error is reported through
                        // onSearchFailed, and the code is not passed on.
                        searchListener.onSearchFailed(searchType);
                    }
                }
            });
        }
    }

    /**
     * 维护路线信息
     */
    public static final class PathLinkInfo {
        /**
         * buildSearchRequest copies sourceType, isValid, endIndex, pointsText and links into the
         * request. fromPath sets sourceType and links. isValid, endIndex and pointsText keep their
         * defaults (false, 0, empty) until a caller sets them, pointsText through setPointsFrom.
         */
        public int startIndex;
        public int endIndex;
        public boolean isValid;
        int sourceType;
        List<SearchRequestResult.Link> links;
        String pointsText = "";
        private int linkCount;

        /**
         * Private, so instances are created only through fromPath.
         */
        private PathLinkInfo(int sourceType, int linkCount, List<SearchRequestResult.Link> list) {
            this.sourceType = sourceType;
            this.linkCount = linkCount;
            this.links = list;
        }

        /**
         * 用POI列表的坐标拼接点串
         *
         * @param collect POI列表，为空时不做修改
         */
        public final void setPointsFrom(ArrayList<POI> collect) {
            // An empty list leaves pointsText as it was. Otherwise it is replaced by the POI
            // coordinates, joined like joinPoints: longitude then latitude, with semicolons
            // between. A null list throws, since size() is called on it.
            if (collect.size() > 0) {
                int size = collect.size();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < size; i++) {
                    GeoPoint geoPoint = collect.get(i).getPoint();
                    sb.append(geoPoint.getLongitude());
                    sb.append(";");
                    sb.append(geoPoint.getLatitude());
                    if (i != size - 1) {
                        sb.append(";");
                    }
                }
                this.pointsText = sb.toString();
            }
        }

        /**
         * 从path构造线路
         *
         * @param path         路线，为null时不含link
         * @param startSegment 起始segment
         * @param startLink    起始segment中最后一个跳过的link
         * @param sourceType   来源类型
         * @return 线路信息
         */
        public static PathLinkInfo fromPath(VariantPath path, int startSegment, int startLink, int sourceType) {
            // Collects, in route order, the links that come after a given position. The walk
            // starts at startSegment; in that segment it begins at link startLink + 1, and in each
            // later segment at link 0. For example, startSegment 2 and startLink 4 take links 5
            // onward of segment 2, then every link of segments 3 to the end. Null segment or link
            // accessors are skipped, and a null path gives an empty list with a count of 0.
            List<SearchRequestResult.Link> linkArrayList = new ArrayList<>();
            int linkSum = 0;
            if (path != null) {
                DrivePathAccessor drivePathAccessor = DrivePathAccessor.obtain(path);
                int segCount = (int) drivePathAccessor.getSegmentCount();
                linkSum = 0;
                int linkIndex = 0;
                for (int segIndex = startSegment; segIndex < segCount; segIndex++) {
                    BaseSegmentAccessor segmentAccessor = drivePathAccessor.getSegmentAccessor(segIndex);
                    if (segmentAccessor != null) {
                        // Only the first visited segment skips links; resetting to 0 keeps every
                        // later segment whole.
                        if (segIndex == startSegment) {
                            linkIndex = startLink + 1;
                        } else {
                            linkIndex = 0;
                        }
                        int linkCount = (int) segmentAccessor.getLinkCount();
                        for (int index = linkIndex; index < linkCount; index++) {
                            BaseLinkAccessor linkAccessor = segmentAccessor.getLinkAccessor(index);
                            if (linkAccessor != null) {
                                // Each link carries only its tpid, tile id and urid into the
                                // request.
                                SearchRequestResult.Link link = new SearchRequestResult.Link();
                                link.tpid = linkAccessor.getTPID();
                                link.tileId = linkAccessor.getTileID();
                                link.urid = linkAccessor.getURID();
                                linkArrayList.add(link);
                                linkSum++;
                            }
                        }
                    }
                }
                // The accessor obtained from the path is recycled once the walk has finished.
                drivePathAccessor.recycle();
            }
            return new PathLinkInfo(sourceType, linkSum, linkArrayList);
        }
    }

    /**
     * Each category a driver can search for supplies keywords for the query, a category code
     * string, an icon id, and categories(). categories() returns the saved category codes filtered
     * against the constant's own map. PARKING and CHARGE have no map and return null from
     * categories().
     */
    public enum SearchType {
        GAS_STATION {
            // Insertion order matters: when no saved choice matches, filterCategories falls back
            // to the first key put here.
            final Map<String, String> categoryMap = new LinkedHashMap<>();

            {
                categoryMap.put("0101", AppContextHolder.getContext().getString(R.string.navi_search_oil));
                categoryMap.put("", AppContextHolder.getContext().getString(R.string.navi_search_sinapore));
                categoryMap.put("", AppContextHolder.getContext().getString(R.string.navi_search_china_oil));
                categoryMap.put("", AppContextHolder.getContext().getString(R.string.navi_shell));
                categoryMap.put("", AppContextHolder.getContext().getString(R.string.navi_mobi));
            }

            @Override
            public final String categoryString() {
                String category = SearchTypeKeyword.getCategory();
                // The category comes from SearchTypeKeyword; a null or whitespace-only value
                // becomes the empty string.
                return (category == null || category.trim().length() == 0) ? "" : category;
            }

            @Override
            public final int iconId() {
                // The icon id depends on how the adapter service performs along-the-way search: 10
                // in the around-search mode, 2 otherwise.
                if (((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_adapter")).getSearchAlongTheWayType() == SearchAlongTheWayType.SEARCH_TYPE_USING_AROUND_SEARCH) {
                    return 10;
                }
                return 2;
            }

            @Override
            public final List<String> categories() {
                // Reads the version 2 oil station store. If that store is empty, the older store
                // is migrated into it first so saved choices are kept. The key is looked up in
                // encoded form and the value is decoded before filtering; with no saved value, the
                // map's first key is returned.
                SharedPreferences sharedPrefs = new MapSharePreference(MapSharePreference.SharePreferenceName.oil_station_data__v2__).sharedPrefs();
                if (sharedPrefs.getAll().isEmpty()) {
                    migratePrefs(new MapSharePreference(MapSharePreference.SharePreferenceName.oil_station_data).sharedPrefs(), sharedPrefs);
                }
                return filterCategories(decodeKey(sharedPrefs.getString(encodeKey("oil_station_value"), "")), this.categoryMap);
            }

            @Override
            public final String keywords() {
                // In the around-search mode no keywords are sent. Otherwise they are built from
                // the user service's preferred keywords, and a null or empty array gives an empty
                // string.
                if (((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_adapter")).getSearchAlongTheWayType() == SearchAlongTheWayType.SEARCH_TYPE_USING_AROUND_SEARCH) {
                    return "";
                }
                IModuleUserService iModuleUserService = (IModuleUserService) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_user");
                String[] keyWords = iModuleUserService.getPreferredKeywords();
                if (keyWords == null || keyWords.length <= 0) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < keyWords.length; i++) {
                    // Empty entries are skipped, and entries with no short name are dropped. The
                    // joined text is trimmed, and text that ends up empty is returned as the empty
                    // string.
                    if (!TextUtils.isEmpty(keyWords[i])) {
                        String shortName;

                        String key = keyWords[i];
                        if (key == null) {
                            shortName = null;
                        } else if ("".equals(key)) {
                            shortName = "";
                        } else if ("".equals(key)) {
                            shortName = "";
                        } else if ("".equals(key)) {
                            shortName = "";
                        } else if ("".equals(key)) {
                            shortName = "";
                        } else {
                            shortName = null;
                        }
                        if (shortName != null) {
                            if (i > 0) {
                                sb.append(";");
                            }
                            sb.append(shortName);
                        }
                    }
                }
                if (!TextUtils.isEmpty(sb.toString().trim())) {
                    return sb.toString().trim();
                }
                return "";
            }
        },
        ATM {
            final Map<String, String> categoryMap = new LinkedHashMap<>();

            {
                // This single code is also the fallback when no saved bank choice matches.
                categoryMap.put("1603", "");
            }

            @Override
            public final List<String> categories() {
                // The saved bank value is filtered against the single code 1603, which is returned
                // when nothing matches.
                return filterCategories(loadCategoryValue("bank_storage_value"), this.categoryMap);
            }

            @Override
            public final String keywords() {
                return "";
            }

            @Override
            public final String categoryString() {
                // The saved value is returned as is when present; otherwise the default code 1603
                // is returned.
                String loadCategoryValue = loadCategoryValue("bank_storage_value");
                if (TextUtils.isEmpty(loadCategoryValue)) {
                    return "1603";
                }
                return loadCategoryValue;
            }

            @Override
            public final int iconId() {
                return 1;
            }
        },
        GARAGE {
            final Map<String, String> categoryMap = new LinkedHashMap<>();

            {
                categoryMap.put("03", AppContextHolder.getContext().getString(R.string.navi_repair));
            }

            @Override
            public final List<String> categories() {
                // There is no saved value to read, so filterCategories always returns this map's
                // single key, 03.
                return filterCategories(null, this.categoryMap);
            }

            @Override
            public final String keywords() {
                return "";
            }

            @Override
            public final String categoryString() {
                return "03";
            }

            @Override
            public final int iconId() {
                return 3;
            }
        },
        WC {
            final Map<String, String> categoryMap = new LinkedHashMap<>();

            {
                categoryMap.put("2003", AppContextHolder.getContext().getString(R.string.navi_search_wc));
            }

            @Override
            public final String keywords() {
                return "";
            }

            @Override
            public final String categoryString() {
                return "2003";
            }

            @Override
            public final List<String> categories() {
                // Null input falls back to the map's first key, so this always returns the single
                // code 2003.
                return filterCategories(null, this.categoryMap);
            }

            @Override
            public final int iconId() {
                return 0;
            }
        },
        PARKING {
            @Override
            public final String keywords() {
                return "";
            }

            @Override
            public final String categoryString() {
                return "1509";
            }

            @Override
            public final int iconId() {
                return 6;
            }

            @Override
            public final List<String> categories() {
                // Parking has no category map, so callers get null instead of a list.
                return null;
            }
        },
        CHARGE {
            @Override
            public final String keywords() {
                return "";
            }

            @Override
            public final String categoryString() {
                return "";
            }

            @Override
            public final int iconId() {
                return 10;
            }

            @Override
            public final List<String> categories() {
                return null;
            }
        };

        /**
         * 保留str中("|"分隔)出现在map里的key，一个都没有时取map的第一个key
         */
        static List<String> filterCategories(String str, Map<String, String> map) {
            ArrayList arrayList = new ArrayList();
            if (!TextUtils.isEmpty(str)) {
                String[] split = str.split("\\|");
                int length = split.length;
                for (int i = 0; i < length; i++) {
                    String part = split[i];
                    Iterator it = map.entrySet().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Map.Entry entry = (Map.Entry) it.next();
                        if (part.equals(entry.getKey())) {
                            arrayList.add(entry.getKey());
                            // Map keys are unique, so the search for this part stops at its first
                            // match.
                            break;
                        }
                    }
                }
            }
            if (arrayList.size() == 0) {
                arrayList.add(((Map.Entry) map.entrySet().iterator().next()).getKey());
            }
            return arrayList;
        }

        /**
         * Reads one saved bank category value by name from the version 2 bank store, migrating the
         * older store first when the new one is empty. The name is encoded before lookup and the
         * stored value decoded; a missing value decodes to the empty string.
         */
        static String loadCategoryValue(String str) {
            SharedPreferences sharedPrefs = new MapSharePreference(MapSharePreference.SharePreferenceName.BANK_KEY_STORAGE__v2__).sharedPrefs();
            if (sharedPrefs.getAll().isEmpty()) {
                migratePrefs(new MapSharePreference(MapSharePreference.SharePreferenceName.BANK_KEY_STORAGE).sharedPrefs(), sharedPrefs);
            }
            return decodeKey(sharedPrefs.getString(encodeKey(str), ""));
        }

        @Deprecated
        private static String obscureKey700(String str) {
            // XORs every char with the same constant, and the mask keeps the result within char
            // range. Applying it twice returns the input, so the same method both hides and
            // reveals text.
            char[] charArray = str.toCharArray();
            for (int i = 0; i < charArray.length; i++) {
                charArray[i] = (char) ((charArray[i] ^ 94) & 65535);
            }
            return new String(charArray);
        }

        /**
         * Null or empty input is returned unchanged. Otherwise the XOR-ed text is UTF-8 encoded
         * and then Base64-encoded with flag 2, android.util.Base64's NO_WRAP, so the result has no
         * line breaks. If UTF-8 were unsupported, the XOR-ed text alone is returned.
         */
        static String encodeKey(String str) {
            String encoded;
            if (str == null || str.length() <= 0) {
                return str;
            }
            String obscured = obscureKey700(str);
            try {
                encoded = Base64.encodeToString(obscured.getBytes("UTF-8"), 2);
            } catch (UnsupportedEncodingException e) {
                encoded = obscured;
            }
            return encoded;
        }

        /**
         * Reverses encodeKey: decode Base64 with the same flag, read the bytes as UTF-8, then XOR
         * again. Null or empty input is returned as is, and so is the input if UTF-8 is
         * unsupported.
         */
        static String decodeKey(String str) {
            String decoded;
            if (str != null && str.length() > 0) {
                try {
                    decoded = new String(Base64.decode(str, 2), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    return str;
                }
                str = obscureKey700(decoded);
            }
            return str;
        }

        /**
         * Copies an older store, whose keys and string values are only XOR-ed, into the new store
         * in encodeKey form: each key and value is un-XOR-ed and then encoded. Non-string values
         * are not carried over. The source is cleared afterwards, even when it was empty, so a
         * later call finds nothing to move. A null target returns before anything is read or
         * cleared.
         */
        static void migratePrefs(SharedPreferences sourcePrefs, SharedPreferences targetPrefs) {
            if (targetPrefs == null) {
                return;
            }
            Map<String, ?> all = sourcePrefs.getAll();
            int size = all.size();
            if (size > 0) {
                SharedPreferences.Editor edit = targetPrefs.edit();
                for (Map.Entry entry : all.entrySet()) {
                    String plainKey = obscureKey700((String) entry.getKey());
                    Object value = entry.getValue();
                    if (value instanceof String) {
                        String plainValue = obscureKey700((String) value);
                        edit.putString(encodeKey(plainKey), encodeKey(plainValue));
                    }
                }
                // All copied entries go into the store in one apply, which writes to disk
                // asynchronously.
                edit.apply();
            }
            sourcePrefs.edit().clear().apply();
        }

        /**
         * Saved category codes for this type, or null for types that have no category map.
         */
        public abstract List<String> categories();

        /**
         * Category code string placed in along-route requests by buildSearchRequest.
         */
        public abstract String categoryString();

        public abstract int iconId();

        /**
         * Keyword text for along-route and around searches; every constant other than GAS_STATION
         * always returns an empty string.
         */
        public abstract String keywords();
    }
}
