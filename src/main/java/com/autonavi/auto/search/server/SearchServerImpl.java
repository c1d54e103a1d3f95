/*
 * Implements four search service interfaces over a shared engine singleton. Keyword, around, id,
 * along-route, suggestion, recommendation, nearest, detail and deep-info requests each become
 * native engine tasks. Each path builds or converts a parameter object and asks
 * SearchEngine.getInstance() for a task id. When the id is -2 it reports the failure to the
 * callback at once; otherwise it binds the callback to that id so the engine can deliver results
 * later. The string-based entry points first resolve a center point, falling back to the locator's
 * latest position, then close a map fragment and send results to a SearchResultCallback on the top
 * AutoActivity, while the later SearchService2 methods mostly adapt ints, requests and listeners
 * onto the same paths.
 */
package com.autonavi.auto.search.server;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.autonavi.auto.search.fragment.AutoSearchHomeFragment;
import com.autonavi.auto.search.fragment.AutoSearchResultMapFragment;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.task.AutoExector;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.gbl.search.model.GAdareaExtraInfo;
import com.autonavi.gbl.search.model.GCustomRequest;
import com.autonavi.gbl.search.model.GDetailPoiParam;
import com.autonavi.gbl.search.model.GFCoord;
import com.autonavi.gbl.search.model.GInputSuggestionParam;
import com.autonavi.gbl.search.model.GSearchAlongWayParam;
import com.autonavi.gbl.search.model.GSearchUrlWrapper;
import com.autonavi.service.inter.IFragmentContainerManager;
import com.autonavi.service.api.Locator;
import com.autonavi.minimap.search.model.SearchMode;
import com.autonavi.service.module.search.model.SuperId;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;
import com.autonavi.minimap.search.model.param.AosInputSuggestionParam;
import com.autonavi.service.module.search.model.param.SearchUrlWrapperFactory;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

import proguard.annotation.KeepClassMembers;
import proguard.annotation.KeepImplementations;
import proguard.annotation.KeepName;

import unnamed.SearchService;
import unnamed.AutoActivity;
import unnamed.ServiceRegistry;
import unnamed.AlongWayCallback;
import unnamed.OfflineReverseGeocoder;
import unnamed.DetailPoiCallback;
import unnamed.HomePointTask;
import unnamed.AutoSearchHomePresenter;
import unnamed.InputSuggestionCallback;
import unnamed.NearestPoiCallback;
import unnamed.RecommendCallback;
import unnamed.ISearchService;
import unnamed.SearchEngine;
import unnamed.UserLocationProvider;
import unnamed.SearchParamConverter;
import unnamed.SearchResultCallback;
import unnamed.SearchServer;
import unnamed.AroundSearchParam;
import unnamed.SearchCallbacks;
import unnamed.SearchRequest;
import unnamed.SearchRequestResult;
import unnamed.SearchService2;
import unnamed.AppContextHolder2;
import unnamed.CoordinateConverter;
import unnamed.Wgs84ToGcj02Converter;
import unnamed.NumberParser;
import unnamed.ResultMapPresenter;
import unnamed.TaskExecutor;
import unnamed.Logger;

@KeepClassMembers
@KeepImplementations
@KeepName
public class SearchServerImpl implements SearchServer, SearchService2, ISearchService, SearchService {
    private static final String TAG = "SearchServerImpl";
    /**
     * Wall-clock millis of the most recent startSearch call, static and public so it is shared
     * across instances; it is written before the null check, so even a request rejected for a null
     * wrapper resets it.
     */
    public static long START_TIME = 0;

    /**
     * Entry point taking every value as a string: the center is parsed and resolved to a GeoPoint,
     * and the search runs only when both an activity and a point exist; otherwise the call returns
     * quietly with no callback.
     */
    @Override
    public void searchByKeyword(String keywords, String centerLat, String centerLon, String devStr, String city,
                                String isFilter, String errorCode) {
        Logger.log(
                TAG,
                "searchByKeyword keywords = {?}, lat = {?}, lon = {?}, dev = {?}, city = {?}, maxCount = {?}, sortOrder = {?} ",
                keywords, centerLat, centerLon, devStr, city, isFilter, errorCode);
        // Both services are looked up by name from the shared registry on every call; nothing is
        // cached in fields.
        IFragmentContainerManager fragmentManagerService = (IFragmentContainerManager) ((ServiceRegistry) AppContextHolder2.serviceRegistry)
                .getService("fragment_manager_service");
        Locator locatorService = (Locator) ((ServiceRegistry) AppContextHolder2.serviceRegistry).getService("locator_service");
        Activity activity = fragmentManagerService.getActivity();
        if (activity != null) {
            GeoPoint geo = null;
            double getCenterLat = NumberParser.parseDouble(centerLat);
            double getCenterLon = NumberParser.parseDouble(centerLon);
            // devStr selects the coordinate handling; a value NumberParser cannot read becomes the
            // default 0, which takes the plain branch below.
            int lonLatType = NumberParser.parseInt(devStr, 0);
            try {
                // A parsed value of exactly 0 in either coordinate counts as no center, so lat "0"
                // with lon "116.4" falls back to the latest located position rather than using the
                // given point.
                if (getCenterLat != 0 && getCenterLon != 0) {
                    Point centerPoint = CoordinateConverter.convert(getCenterLat, getCenterLon);
                    // Only lonLatType 1 goes through Wgs84ToGcj02Converter; every other value,
                    // including the default 0, wraps the converted point's x and y in a GeoPoint
                    // unchanged.
                    if (lonLatType == 1) {
                        geo = Wgs84ToGcj02Converter.convert(centerPoint.x, centerPoint.y);
                    } else {
                        geo = new GeoPoint(centerPoint.x, centerPoint.y);
                    }
                } else {
                    geo = locatorService.getLatestPosition();
                }
            } catch (Exception e) {
                geo = locatorService.getLatestPosition();
            }
            // With neither a usable given point nor a latest position the request is dropped, and
            // the caller hears nothing.
            if (geo != null) {
                // A close request for the main map fragment, carrying the key_action extra, is
                // sent before the search starts, and only once a point is known.
                NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle(
                        "plugin.minimap.MainMapFragment", "com.autonavi.amapauto");
                nodeFragmentBundle.putObject("key_action", "actiono_back_scheme");
                fragmentManagerService.closeFragment(nodeFragmentBundle);
                AutoActivity auto = (AutoActivity) activity;
                // The keyword search is bounded by the activity's screen rectangle from its
                // delegate, together with the resolved center.
                Rect rect = auto.getDelegate().getScreenRect();
                PoiSearchUrlWrapper poiSearchUrlWrapper = SearchUrlWrapperFactory.keywordSearch(
                        UserLocationProvider.getUserLoc(), keywords, rect, geo);
                // search_operate is set only on this keyword path; the around path stamps scene
                // and superid fields instead.
                poiSearchUrlWrapper.search_operate = 1;
                // The task id returned by search is discarded; results and errors reach the
                // SearchResultCallback built on this activity and wrapper.
                search(poiSearchUrlWrapper,
                        new SearchResultCallback(auto, poiSearchUrlWrapper, 0, 1), SearchMode.SEARCH_MODE_AUTO);
            }

        }
    }

    /**
     * Resolves the center exactly as searchByKeyword above, step for step; it differs in the
     * wrapper it builds, the scene fields it stamps and the fixed bounds it gives the callback.
     */
    @Override
    public void searchAround(String keywords, String centerLat, String centerLon, String devStr, String city,
                             String dis, String maxCount, String sortOrder) {
        Logger.log(
                TAG,
                "searchAround keywords = {?}, centerLat = {?}, centerLon = {?}, devStr = {?}, city = {?}, range = {?}, maxCount = {?}, sortOrder = {?}",
                keywords, centerLat, centerLon, devStr, city, dis, maxCount, sortOrder);
        IFragmentContainerManager fragmentManagerService = (IFragmentContainerManager) ((ServiceRegistry) AppContextHolder2.serviceRegistry)
                .getService("fragment_manager_service");
        Locator locatorService = (Locator) ((ServiceRegistry) AppContextHolder2.serviceRegistry).getService("locator_service");
        Activity activity = fragmentManagerService.getActivity();
        if (activity != null) {
            GeoPoint geo = null;
            double getCenterLat = NumberParser.parseDouble(centerLat);
            double getCenterLon = NumberParser.parseDouble(centerLon);
            int lonLatType = NumberParser.parseInt(devStr, 0);
            try {
                if (getCenterLat != 0 && getCenterLon != 0) {
                    Point centerPoint = CoordinateConverter.convert(getCenterLat, getCenterLon);
                    if (lonLatType == 1) {
                        geo = Wgs84ToGcj02Converter.convert(centerPoint.x, centerPoint.y);
                    } else {
                        geo = new GeoPoint(centerPoint.x, centerPoint.y);
                    }
                } else {
                    geo = locatorService.getLatestPosition();
                }
            } catch (Exception e) {
                geo = locatorService.getLatestPosition();
            }
            if (geo != null) {
                NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle(
                        "plugin.minimap.MainMapFragment", "com.autonavi.amapauto");
                nodeFragmentBundle.putObject("key_action", "actiono_back_scheme");
                fragmentManagerService.closeFragment(nodeFragmentBundle);
                AutoActivity auto = (AutoActivity) activity;
                PoiSearchUrlWrapper poiSearchUrlWrapper = SearchUrlWrapperFactory.arroundSearch(
                        UserLocationProvider.getUserLoc(), keywords, geo);
                // arroundSearch may return null; then nothing is searched and no callback is made.
                if (poiSearchUrlWrapper != null) {
                    poiSearchUrlWrapper.search_sceneid = "101500";
                    // The reset comes first so that no part left from an earlier request leaks
                    // into the scene id read below.
                    SuperId.getInstance().reset();
                    SuperId.getInstance().setBit1("a");
                    SuperId.getInstance().setBit2("01");
                    SuperId.getInstance().setBit3("05");
                    poiSearchUrlWrapper.superid = SuperId.getInstance().getScenceId();
                    // The last constructor argument is 2 here against 1 in the keyword path, and
                    // this callback also receives explicit bounds.
                    SearchResultCallback searchResultCallback = new SearchResultCallback(auto, poiSearchUrlWrapper,
                            0, 2);
                    // Square of 100 units each way around the center, in the point's own x/y
                    // units; geo (1000, 2000) gives Rect(900, 1900, 1100, 2100).
                    Rect rect = new Rect(geo.x - 100, geo.y - 100, geo.x + 100, geo.y + 100);
                    searchResultCallback.setBounds(rect);
                    search(poiSearchUrlWrapper, searchResultCallback, SearchMode.SEARCH_MODE_AUTO);
                }
            }
        }
    }

    /**
     * Builds a keyword wrapper with the given bounds and no center point, sets city on it, and
     * runs a plain type 0 search.
     */
    public int searchByKeyword(String keywords, String city, Rect bounds, OfflineReverseGeocoder.SearchListener poiSearchCallback,
                               SearchMode searchMode) {
        PoiSearchUrlWrapper poiSearchUrlWrapper = SearchUrlWrapperFactory.keywordSearch(UserLocationProvider.getUserLoc(), keywords, bounds, null);
        poiSearchUrlWrapper.city = city;
        return startSearch(poiSearchUrlWrapper, poiSearchCallback, null, null, 0, searchMode);
    }

    /**
     * Looks up a single POI by id through the plain search path; city is set on the wrapper after
     * the factory builds it.
     */
    @Override
    public int searchByPoiId(String poiId, String city, OfflineReverseGeocoder.SearchListener poiSearchCallback, SearchMode searchMode) {
        PoiSearchUrlWrapper poiSearchUrlWrapper = SearchUrlWrapperFactory.idSearch(UserLocationProvider.getUserLoc(), poiId);
        poiSearchUrlWrapper.city = city;
        return startSearch(poiSearchUrlWrapper, poiSearchCallback, null, null, 0, searchMode);
    }

    /**
     * Unlike the string-based searchAround, a null wrapper from the factory is passed straight on;
     * startSearch then returns -1 without touching the callback.
     */
    public int searchAround(String city, String keywords, GeoPoint center, OfflineReverseGeocoder.SearchListener poiSearchCallback,
                            SearchMode searchMode) {
        PoiSearchUrlWrapper poiSearchUrlWrapper = SearchUrlWrapperFactory.arroundSearch(UserLocationProvider.getUserLoc(), keywords, center);
        if (poiSearchUrlWrapper != null) {
            poiSearchUrlWrapper.city = city;
        }
        return startSearch(poiSearchUrlWrapper, poiSearchCallback, null, null, 0, searchMode);
    }

    /**
     * Plain type 0 search with no MCC path or custom request; returns the engine task id, -1 for a
     * null wrapper, or -2 after the callback has already been given an error.
     */
    @Override
    public int search(PoiSearchUrlWrapper poiSearchUrlWrapper, OfflineReverseGeocoder.SearchListener poiSearchCallback,
                      SearchMode searchMode) {
        return startSearch(poiSearchUrlWrapper, poiSearchCallback, null, null, 0, searchMode);
    }

    /**
     * Type 1 search, the only path that sets an MCC path on the engine before starting the task.
     */
    public int searchByMccPath(PoiSearchUrlWrapper pPoiSearchUrlWrapper, OfflineReverseGeocoder.SearchListener poiSearchCallback,
                               String pMccPath, SearchMode searchMode) {
        return startSearch(pPoiSearchUrlWrapper, poiSearchCallback, pMccPath, null, 1, searchMode);
    }

    /**
     * Type 2 search: the custom request goes to the engine together with the converted wrapper,
     * and the MCC path stays null.
     */
    @Override
    public int searchByCustom(PoiSearchUrlWrapper poiSearchUrlWrapper, OfflineReverseGeocoder.SearchListener poiSearchCallback,
                              GCustomRequest customSearchRequest, SearchMode searchMode) {
        return startSearch(poiSearchUrlWrapper, poiSearchCallback, null, customSearchRequest, 2,
                searchMode);
    }

    // searchType: 0 普通搜索, 1 MCC 路径搜索, 2 自定义请求搜索
    private int startSearch(PoiSearchUrlWrapper poiSearchUrlWrapper, OfflineReverseGeocoder.SearchListener poiSearchCallback,
                            String pMccPath, GCustomRequest customSearchRequest, int searchType, SearchMode searchMode) {
        // Stamped before validation, so START_TIME reflects the last attempt even when the method
        // returns -1.
        START_TIME = System.currentTimeMillis();
        int taskId;
        // A null wrapper returns -1 without calling the callback, so callers must check the return
        // value to see this failure.
        if (poiSearchUrlWrapper == null) {
            return -1;
        }
        // For type 1 the MCC path is set on the engine instance by a separate call, so it has to
        // come before nativeSearchByUrlWrapper starts the task.
        if (1 == searchType) {
            SearchEngine searchBLEngine = SearchEngine.getInstance();
            // The converter may return null; that null is still passed to the engine, and only the
            // log line is skipped.
            GSearchUrlWrapper searchUrlWrapper = SearchParamConverter.convert(poiSearchUrlWrapper);
            Logger.log("SearchBLEngineManager", "nativeSetMccPath mccPath = {?}", null == pMccPath ? "" : pMccPath);
            searchBLEngine.nativeSetMccPath(pMccPath);
            if (null != searchUrlWrapper) {
                Logger.log("SearchBLEngineManager", "nativeSearchByUrlWrapper_mcc before keywords = {?} querytype = {?}",
                        null == searchUrlWrapper.keywords ? "" : searchUrlWrapper.keywords,
                        null == searchUrlWrapper.query_type ? "" : searchUrlWrapper.query_type);
            }
            // The mode goes to the engine as its ordinal, so the declaration order of the
            // SearchMode constants is part of what the engine receives.
            taskId = searchBLEngine.nativeSearchByUrlWrapper(searchUrlWrapper, customSearchRequest, searchType,
                    searchMode.ordinal());
            // -2 is the engine's unknown-error id: the callback gets error(-2, -2, "", false)
            // synchronously, before this method returns, and nothing is bound. Every other id,
            // other negatives included, is bound so the engine can deliver results to this
            // callback by task id.
            if (taskId == -2) {
                Logger.log("SearchBLEngineManager", "nativeSearchByUrlWrapper_mcc after SEARCH_TASKID_UNKOWN_ERROR taskId = -2");
                poiSearchCallback.error(taskId, taskId, "", false);
            } else {
                searchBLEngine.bindCallback(taskId, poiSearchCallback);
                Logger.log("SearchBLEngineManager", "nativeSearchByUrlWrapper_mcc after taskId={?}", taskId);
            }
        } else {
            // Types 0 and 2 take the same steps as type 1, minus setting the MCC path.
            SearchEngine searchBLEngine = SearchEngine.getInstance();
            GSearchUrlWrapper searchUrlWrapper = SearchParamConverter.convert(poiSearchUrlWrapper);
            if (null != searchUrlWrapper) {
                Logger.log("SearchBLEngineManager", "nativeSearchByUrlWrapper before keywords = {?} querytype = {?} ",
                        null == searchUrlWrapper.keywords ? "" : searchUrlWrapper.keywords,
                        null == searchUrlWrapper.query_type ? "" : searchUrlWrapper.query_type);
            }
            taskId = searchBLEngine.nativeSearchByUrlWrapper(searchUrlWrapper, customSearchRequest, searchType,
                    searchMode.ordinal());
            if (taskId == -2) {
                Logger.log("SearchBLEngineManager", "nativeSearchByUrlWrapper after SEARCH_TASKID_UNKOWN_ERROR taskId = -2");
                poiSearchCallback.error(taskId, taskId, "", false);
            } else {
                searchBLEngine.bindCallback(taskId, poiSearchCallback);
                Logger.log("SearchBLEngineManager", "nativeSearchByUrlWrapper after taskId={?}", taskId);
            }
        }
        return taskId;
    }

    /**
     * Same start-then-bind pattern for input suggestions: the param is converted to the engine
     * type, and a -2 id fails the callback immediately.
     */
    @Override
    public int searchInputSuggestion(AosInputSuggestionParam param, InputSuggestionCallback inputSuggestionCallback,
                                     SearchMode searchMode) {
        SearchEngine searchBLEngine = SearchEngine.getInstance();
        GInputSuggestionParam inputSugParam = SearchParamConverter.convert(param);
        if (null != inputSugParam) {
            Logger.log("SearchBLEngineManager", "nativeSearchInputSuggestion before keywords = {?}", null == inputSugParam.getsKeyWord() ? "" : inputSugParam.getsKeyWord());
        }
        int taskId = searchBLEngine.nativeSearchInputSuggestion(inputSugParam, searchMode.ordinal());
        if (taskId == -2) {
            Logger.log("SearchBLEngineManager", "nativeSearchInputSuggestion after SEARCH_TASKID_UNKOWN_ERROR taskId = -2");
            inputSuggestionCallback.error(taskId, taskId, "", false);
        } else {
            searchBLEngine.bindCallback(taskId, inputSuggestionCallback);
            Logger.log("SearchBLEngineManager", "nativeSearchInputSuggestion after taskId={?}", taskId);
        }
        return taskId;
    }

    /**
     * Takes the engine's parameter type directly, with no conversion; the SearchRequestResult
     * adapter further down also starts its tasks here.
     */
    @Override
    public int searchByAlongWay(GSearchAlongWayParam param, AlongWayCallback alongWayCallback, SearchMode searchMode) {
        SearchEngine searchBLEngine = SearchEngine.getInstance();
        if (null != param) {
            Logger.log("SearchBLEngineManager", "nativeSearchByAlongWay before keywords = {?} category = {?} ",
                    null == param.getpKeyWord() ? "" : param.getpKeyWord(),
                    null == param.getCategory() ? "" : param.getCategory());
        }
        int taskId = searchBLEngine.nativeSearchByAlongWay(param, searchMode.ordinal());
        if (taskId == -2) {
            Logger.log("SearchBLEngineManager", "nativeSearchByAlongWay after SEARCH_TASKID_UNKOWN_ERROR taskId = -2");
            alongWayCallback.error(taskId, taskId, "", false);
        } else {
            searchBLEngine.bindCallback(taskId, alongWayCallback);
            Logger.log("SearchBLEngineManager", "nativeSearchByAlongWay after taskId={?}, ThreadId={?}", taskId, Thread.currentThread().getId());
        }
        return taskId;
    }

    /**
     * No SearchMode is passed to this engine call; size and page number go to the engine
     * unchanged.
     */
    @Override
    public int searchAroundPoiRecommend(float userLoc_x, float userLoc_y, String category, int iSize, int iPageNumber,
                                        RecommendCallback recommendCallback) {
        // The float pair is wrapped in an engine coordinate as given, with no coordinate
        // conversion.
        GFCoord userLoc = new GFCoord(userLoc_x, userLoc_y);
        SearchEngine searchBLEngine = SearchEngine.getInstance();
        Logger.log("SearchBLEngineManager", "nativeSearchAroundPoiRecommend before userLoc_x = {?} userLoc_y = {?} category = {?} ",
                userLoc.getX(), userLoc.getY(), null == category ? "" : category);
        int taskId = searchBLEngine.nativeSearchAroundPoiRecommend(userLoc, category, iSize, iPageNumber);
        if (taskId == -2) {
            Logger.log("SearchBLEngineManager", "nativeSearchAroundPoiRecommend after SEARCH_TASKID_UNKOWN_ERROR taskId = -2");
            recommendCallback.error(taskId, taskId, "", false);
        } else {
            searchBLEngine.bindCallback(taskId, recommendCallback);
            Logger.log("SearchBLEngineManager", "nativeSearchAroundPoiRecommend after taskId={?}", taskId);
        }
        return taskId;
    }

    @Override
    public int searchNearestPoi(float poiLoc_x, float poiLoc_y, NearestPoiCallback nearestPoiCallback,
                                SearchMode searchMode) {
        // As for recommendations, the raw floats become the engine coordinate unchanged; only the
        // mode's ordinal is added.
        GFCoord poiLoc = new GFCoord(poiLoc_x, poiLoc_y);
        SearchEngine searchBLEngine = SearchEngine.getInstance();
        Logger.log("SearchBLEngineManager", "nativeSearchNearestPoi before poiLoc_x = {?} poiLoc_y = {?} ", poiLoc.getX(), poiLoc.getY());
        int taskId = searchBLEngine.nativeSearchNearestPoi(poiLoc, searchMode.ordinal());
        if (taskId == -2) {
            Logger.log("SearchBLEngineManager", "nativeSearchNearestPoi after SEARCH_TASKID_UNKOWN_ERROR taskId = -2");
            nearestPoiCallback.error(taskId, taskId, "", false);
        } else {
            searchBLEngine.bindCallback(taskId, nearestPoiCallback);
            Logger.log("SearchBLEngineManager", "nativeSearchNearestPoi after taskId={?}", taskId);
        }
        return taskId;
    }

    /**
     * The detail param is logged field by field with null guards (an empty string or 0 for missing
     * values), then passed to the engine as is, even when null.
     */
    public int searchDetailPoi(GDetailPoiParam detailPoiParam, DetailPoiCallback detailPoiCallback, SearchMode searchMode) {
        SearchEngine searchBLEngine = SearchEngine.getInstance();
        if (null != detailPoiParam) {
            Logger.log("SearchBLEngineManager", "nativeSearchDetailPoi before poiid = {?} poiname = {?} x = {?} y = {?}",
                    null == detailPoiParam.getpoiid() ? "" : detailPoiParam.getpoiid(),
                    null == detailPoiParam.getpoiname() ? "" : detailPoiParam.getpoiname(),
                    null == detailPoiParam.getpoiloc() ? 0.0F : detailPoiParam.getpoiloc().getX(),
                    null == detailPoiParam.getpoiloc() ? 0.0F : detailPoiParam.getpoiloc().getY());
        }
        int taskId = searchBLEngine.nativeSearchDetailPoi(detailPoiParam, searchMode.ordinal());
        if (taskId == -2) {
            Logger.log("SearchBLEngineManager", "nativeSearchDetailPoi after SEARCH_TASKID_UNKOWN_ERROR taskId = -2");
            detailPoiCallback.error(taskId, taskId, "", false);
        } else {
            searchBLEngine.bindCallback(taskId, detailPoiCallback);
            Logger.log("SearchBLEngineManager", "nativeSearchDetailPoi after taskId={?}", taskId);
        }
        return taskId;
    }

    /**
     * A GeoPoint becomes a GFCoord with longitude as x and latitude as y, narrowed to float; a
     * null point sends a null coordinate to the engine.
     */
    @Override
    public int searchDeepInfo(String poiId, GeoPoint geoPoint, OfflineReverseGeocoder.DeepInfoCallback deepInfoCallback, SearchMode searchMode) {
        GFCoord coord = null;
        if (geoPoint != null) {
            coord = new GFCoord((float) geoPoint.getLongitude(), (float) geoPoint.getLatitude());
        }
        SearchEngine searchBLEngine = SearchEngine.getInstance();
        Logger.log("SearchBLEngineManager", "nativeSearchPoiDeepinfo before poiid = {?} x = {?} y = {?}", null == poiId ? "" : poiId, null == coord ? 0.0F : coord.getX(), null == coord ? 0.0F : coord.getY());
        int taskId = searchBLEngine.nativeSearchPoiDeepinfo(poiId, coord, searchMode.ordinal());
        if (taskId == -2) {
            Logger.log("SearchBLEngineManager", "nativeSearchPoiDeepinfo after SEARCH_TASKID_UNKOWN_ERROR taskId = -2");
            deepInfoCallback.error(taskId, taskId, "", false);
        } else {
            searchBLEngine.bindCallback(taskId, deepInfoCallback);
            Logger.log("SearchBLEngineManager", "nativeSearchPoiDeepinfo after taskId={?}", taskId);
        }
        return taskId;
    }

    /**
     * Passes -1 in place of a task id and returns the engine's result as is.
     */
    @Override
    public int abortSearch() {
        SearchEngine searchBLEngine = SearchEngine.getInstance();
        return searchBLEngine.abort(-1);
    }

    /**
     * Cancels by a task id returned from one of the search methods above.
     */
    @Override
    public int abortSearch(int requestHandle) {
        SearchEngine searchBLEngine = SearchEngine.getInstance();
        return searchBLEngine.abort(requestHandle);
    }

    @Override
    public GAdareaExtraInfo getAdareaInfo(int adind) {
        SearchEngine searchBLEngine = SearchEngine.getInstance();
        return searchBLEngine.nativeGetAdareaInfo(adind);
    }

    /**
     * Version strings come from static engine methods, so no instance is obtained here.
     */
    public String getEngineVersion() {
        return SearchEngine.getVersion();
    }

    @Override
    public String getDataVersion(int iDataType) {
        SearchEngine searchBLEngine = SearchEngine.getInstance();
        return searchBLEngine.nativeGetDataVersion(iDataType);
    }

    public String getGBLVersion() {
        return SearchEngine.getGblVersion();
    }

    @Override
    public boolean dbExists(int dbtype) {
        SearchEngine searchBLEngine = SearchEngine.getInstance();
        return searchBLEngine.nativeDbExists(dbtype);
    }

    /**
     * Destroys the engine singleton that every method here obtains through getInstance() and binds
     * its callbacks on.
     */
    @Override
    public void release() {
        SearchEngine.destroy();
    }


    /**
     * Forwards the three ints to the result map presenter only when the current fragment is an
     * AutoSearchResultMapFragment; on any other page, or none, the call is ignored.
     */
    @Override
    public void searchResultOperate(int type, int param1, int param2) {
        IFragmentContainerManager fragmentManagerService = (IFragmentContainerManager) ((ServiceRegistry) AppContextHolder2.serviceRegistry)
                .getService("fragment_manager_service");
        AutoNodeFragment fragment = fragmentManagerService.getCurrentFragment();
        if (fragment != null) {
            if (fragment instanceof AutoSearchResultMapFragment) {
                ResultMapPresenter presenter = ((ResultMapPresenter) ((AutoSearchResultMapFragment) fragment).getPresenter());
                presenter.operate(type, param1, param2);
            }
        }
    }

    /**
     * Reads the version through the service registered as module_service_search rather than this
     * instance, then parses it as a decimal int: "20" gives 20, an empty or null string gives 0,
     * and "v2" throws NumberFormatException, which is caught and printed, also giving 0.
     */
    @Override
    public int getPoiDataVersion(int iDataType) {
        int result = 0;
        try {
            SearchServer searchService = (SearchServer) ((ServiceRegistry) AppContextHolder2.serviceRegistry).getService("module_service_search");
            String dataVersion = searchService.getDataVersion(iDataType);
            if (!TextUtils.isEmpty(dataVersion)) {
                result = Integer.parseInt(dataVersion);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean isAutoSearchHomeFragment(AutoNodeFragment fragment) {
        return fragment instanceof AutoSearchHomeFragment;
    }

    /**
     * Precondition: fragment must be an AutoSearchHomeFragment, as isAutoSearchHomeFragment
     * checks, or the cast throws ClassCastException; the work runs as a HomePointTask on the
     * SEARCH executor, not on the calling thread.
     */
    @Override
    public void dealThirdMsgSetPoint(AutoNodeFragment fragment, int pointType) {
        AutoSearchHomeFragment homeFragment = (AutoSearchHomeFragment) fragment;
        AutoSearchHomePresenter presenter = (AutoSearchHomePresenter) homeFragment.getPresenter();
        TaskExecutor.getExecutor(AutoExector.SEARCH).execute(new HomePointTask(presenter));
    }

    /********** SearchService2: the search module service as the adapter, protocol and route pages use it **********/

    @Override
    public void openCommonPoiSearch() {
        // Opens the search home page when the fragment manager is registered; otherwise the call
        // does nothing.
        IFragmentContainerManager fragmentManagerService = (IFragmentContainerManager) ((ServiceRegistry) AppContextHolder2.serviceRegistry)
                .getService("fragment_manager_service");
        if (fragmentManagerService != null) {
            fragmentManagerService.openFragment(AutoSearchHomeFragment.class);
        }
    }

    /**
     * The search mode of an int mode: the mode's ordinal, as the engine receives it (0 auto, 1
     * online, 2 offline); any other value is the auto mode.
     */
    private static SearchMode toSearchMode(int mode) {
        SearchMode[] modes = SearchMode.values();
        // The bounds check keeps ints such as -1 or 99 from indexing past the array; both fall
        // back to SEARCH_MODE_AUTO.
        return mode >= 0 && mode < modes.length ? modes[mode] : SearchMode.SEARCH_MODE_AUTO;
    }

    /**
     * The activity on top, through which result pages are opened; null when there is none.
     */
    private static AutoActivity getTopActivity() {
        IFragmentContainerManager fragmentManagerService = (IFragmentContainerManager) ((ServiceRegistry) AppContextHolder2.serviceRegistry)
                .getService("fragment_manager_service");
        // A missing manager, a null activity and an activity of another type all yield null, so
        // callers need only one null check.
        Activity activity = fragmentManagerService == null ? null : fragmentManagerService.getActivity();
        return activity instanceof AutoActivity ? (AutoActivity) activity : null;
    }

    /**
     * Searches and shows the answer in the search pages (the result map, or the error page), as a
     * keyword search of the head unit does. Nothing is searched when no page activity is up.
     */
    @Override
    public void search(PoiSearchUrlWrapper wrapper) {
        AutoActivity host = getTopActivity();
        // Returning here, before startSearch, leaves START_TIME unchanged, unlike the listener
        // overloads.
        if (host == null || wrapper == null) {
            Logger.log(TAG, "search: no page to show the results in, or no wrapper");
            return;
        }
        // The callback is built the same way as in the string-based searchByKeyword, and the task
        // id is discarded.
        search(wrapper, new SearchResultCallback(host, wrapper, 0, 1), SearchMode.SEARCH_MODE_AUTO);
    }

    @Override
    public void search(PoiSearchUrlWrapper wrapper, SearchCallbacks.SearchListener listener) {
        // Always auto mode; the task id is not returned, so a -2 failure reaches the caller only
        // through listener, and a null wrapper is not reported at all.
        startSearch(wrapper, listener, null, null, 0, SearchMode.SEARCH_MODE_AUTO);
    }

    @Override
    public int search(PoiSearchUrlWrapper wrapper, SearchCallbacks.SearchListener listener, int mode) {
        // The int mode maps through toSearchMode, so out-of-range values search in auto mode.
        return startSearch(wrapper, listener, null, null, 0, toSearchMode(mode));
    }

    /**
     * Searches for the pages: the answer is shown in the search pages as for {@link
     * #search(PoiSearchUrlWrapper)}, in the given mode.
     */
    @Override
    public void search(PoiSearchUrlWrapper wrapper, SearchRequest request, int mode) {
        AutoActivity host = getTopActivity();
        if (host == null || wrapper == null) {
            Logger.log(TAG, "search request: no page to show the results in, or no wrapper");
            return;
        }
        // Calls startSearch directly so that the caller's mode applies, where search(wrapper)
        // would fix it to auto.
        startSearch(wrapper, new SearchResultCallback(host, wrapper, 0, 1), null, null, 0, toSearchMode(mode));
    }

    @Override
    public void operateSearchResult(int poiType, int index, int payloadSize) {
        // The three ints are forwarded in the same order to searchResultOperate, whose parameters
        // have other names.
        searchResultOperate(poiType, index, payloadSize);
    }

    @Override
    public void cancelSearch(int requestId) {
        // Thin alias of abortSearch with a task id; the engine's result is not returned, as also
        // holds for the no-argument form below.
        abortSearch(requestId);
    }

    @Override
    public void cancelSearch() {
        abortSearch();
    }

    /**
     * Searches along the route ahead: the keywords around the car, along the route's points; the
     * engine's answer (the POIs) goes to callback.
     */
    @Override
    public int search(SearchRequestResult request, final OfflineReverseGeocoder.SearchCallback callback) {
        // A null request returns -1 without calling callback.
        if (request == null) {
            return -1;
        }
        // The car location becomes a GFCoord as longitude then latitude; without a location the
        // engine gets a null user coordinate.
        GFCoord userLoc = request.location == null ? null
                : new GFCoord((float) request.location.getLongitude(), (float) request.location.getLatitude());
        List<GFCoord> routePoints = new ArrayList<GFCoord>();
        if (!TextUtils.isEmpty(request.points)) {
            // "lon;lat;lon;lat..." as NavigationSearchController joins them
            String[] values = request.points.split(";");
            // Values are read in pairs, and a trailing odd value is dropped: "116.3;39.9;116.4"
            // yields one point, since at i = 2 the test 3 < 3 fails.
            for (int i = 0; i + 1 < values.length; i += 2) {
                // A pair that fails to parse is logged and skipped, so one bad value never aborts
                // the search; the remaining pairs keep their order.
                try {
                    routePoints.add(new GFCoord(Float.parseFloat(values[i].trim()), Float.parseFloat(values[i + 1].trim())));
                } catch (NumberFormatException e) {
                    Logger.log(TAG, "along-route point skipped: {?};{?}", values[i], values[i + 1]);
                }
            }
        }
        // The array is empty when points was empty or held no valid pair.
        GSearchAlongWayParam param = new GSearchAlongWayParam(request.keywords, request.category, userLoc,
                routePoints.toArray(new GFCoord[0]));
        param.setRange(request.radius);
        param.setGasStation(request.gasStation);
        // The anonymous AlongWayCallback only forwards results and errors to the caller's
        // callback, including the synchronous -2 error; ignoreCache picks SEARCH_MODE_ONLINE,
        // otherwise auto.
        return searchByAlongWay(param, new AlongWayCallback() {
            @Override
            public void callback(Object result, int requestId, int reserved) {
                callback.callback(result, requestId, reserved);
            }

            @Override
            public void error(int errorCode, int requestId, String message, boolean isCallbackError) {
                callback.error(errorCode, requestId, message, isCallbackError);
            }
        }, request.ignoreCache ? SearchMode.SEARCH_MODE_ONLINE : SearchMode.SEARCH_MODE_AUTO);
    }

    @Override
    public int searchPoi(PoiSearchUrlWrapper wrapper, OfflineReverseGeocoder.SearchListener listener, int mode) {
        // Same as the int-mode search overload, but typed for
        // OfflineReverseGeocoder.SearchListener.
        return startSearch(wrapper, listener, null, null, 0, toSearchMode(mode));
    }

    /**
     * Searches the keyword around the point of param: at most count POIs (when count is set),
     * within radius meters of the point (when radius is set), go to listener as a List of POI.
     */
    @Override
    public int searchAround(final AroundSearchParam param, final OfflineReverseGeocoder.ListSearchListener listener) {
        if (param == null) {
            return -1;
        }
        // center is final because the callback reuses it as the origin for the radius test.
        final GeoPoint center = new GeoPoint(param.longitude, param.latitude);
        PoiSearchUrlWrapper wrapper = SearchUrlWrapperFactory.arroundSearch(UserLocationProvider.getUserLoc(), param.keyword, center);
        if (wrapper == null) {
            return -1;
        }
        // A positive count becomes the request's page size; zero or a negative count leaves the
        // factory's value.
        if (param.count > 0) {
            wrapper.pagesize = param.count;
        }
        // The wrapping listener filters the engine's result before the caller sees it; errors pass
        // through unchanged.
        return startSearch(wrapper, new OfflineReverseGeocoder.SearchListener() {
            @Override
            public void callback(Object result, int requestId, int reserved) {
                List<POI> pois = new ArrayList<POI>();
                // A result that is not a SearchResult, or has no searchInfo, gives the caller an
                // empty list through callback, not an error.
                if (result instanceof SearchResult && ((SearchResult) result).searchInfo != null) {
                    // One-element array reused as the output of Location.distanceBetween, which
                    // writes the distance in meters to index 0.
                    float[] distance = new float[1];
                    for (POI poi : ((SearchResult) result).searchInfo.poiResults) {
                        GeoPoint point = poi == null ? null : poi.getPoint();
                        // Null POIs and POIs without a point are skipped, since no distance can be
                        // measured for them.
                        if (point == null) {
                            continue;
                        }
                        // The radius filter applies only when radius is positive: with radius 500,
                        // a POI 800 m from the center is skipped and one 300 m away is kept.
                        if (param.radius > 0) {
                            Location.distanceBetween(center.getLatitude(), center.getLongitude(),
                                    point.getLatitude(), point.getLongitude(), distance);
                            if (distance[0] > param.radius) {
                                continue;
                            }
                        }
                        pois.add(poi);
                        // Caps the list at count kept POIs: with count 3 the loop breaks once the
                        // third POI passes the filters.
                        if (param.count > 0 && pois.size() >= param.count) {
                            break;
                        }
                    }
                }
                // The caller always gets a List of POI here, possibly empty, with the engine's
                // request id and reserved value passed through.
                listener.callback(pois, requestId, reserved);
            }

            @Override
            public void error(int errorCode, int requestId, String message, boolean isCallbackError) {
                listener.error(errorCode, requestId, message, isCallbackError);
            }
        }, null, null, 0, SearchMode.SEARCH_MODE_AUTO);
    }
}
