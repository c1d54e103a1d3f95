/*
 * Turns a finished keyword search into UI actions. On success it records the result in
 * SearchController and SearchParams, may toast a city switch, dispatches the result to a
 * ResultListener according to online or offline state and query type, and saves the keyword to
 * search history. On failure it shows a no-result or search-error screen through
 * SearchErrorHandler, and a null result is turned into error(0, "", taskId). Both callback and
 * error re-run themselves on the main thread when called from another thread. These methods read
 * the public fields, so callers must set callBack, keyword, history, sourceType, viewBounds and
 * searchFlag before the search completes.
 */
package com.autonavi.auto.search.callback;

import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;

import com.autonavi.adcode.AdCode;
import com.autonavi.amapauto.R;
import com.autonavi.auto.search.controller.SearchController;
import com.autonavi.auto.search.server.SearchServerImpl;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.task.AutoExector;
import com.autonavi.framework.widget.ProgressDlg;
import com.autonavi.gbl.search.model.GAdareaExtraInfo;
import com.autonavi.minimap.search.callback.AbsSearchCallBack;
import com.autonavi.minimap.search.model.SearchConst;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

import unnamed.AdareaSearchService;
import unnamed.AppContext;
import unnamed.LocationManager;
import unnamed.OfflineSearchService;
import unnamed.PoiItem;
import unnamed.RouteAddressItem;
import unnamed.SearchCallBackParam;
import unnamed.SearchContext;
import unnamed.SearchErrorHandler;
import unnamed.SearchHistoryDao;
import unnamed.SearchParams;
import unnamed.SearchResponseParser;
import unnamed.StatisticsLogger;
import unnamed.SuggestConfig;
import unnamed.TaskExecutor;
import unnamed.TaskRunner;
import unnamed.Logger;
import unnamed.NetworkUtil;
import unnamed.ToastUtil;
import unnamed.ModuleRegistry;

public class SearchCallBackEx extends AbsSearchCallBack {
    /**
     * Receives the dispatched result; if it is null at delivery time, a SearchCallBackParam is
     * built from searchContext, keyword and sourceType. Its searchRect, centerPoint, searchType,
     * searchCity and urlWrapper are read only when it is that subtype.
     */
    public SearchParams.ResultListener callBack;
    /**
     * 是否可以跳转
     */
    private boolean enableJump = true;
    /**
     * Passed through unchanged to SearchErrorHandler on failure.
     */
    public int searchFlag = 0;
    private SearchContext searchContext;
    /**
     * History entry saved after a result. When the caller has not set it, it is created from the
     * result's request keywords, or from keyword on the error path.
     */
    public PoiItem history;
    public String keyword;
    public boolean pending = false;
    public SearchConst.SearchFor searchFor = SearchConst.SearchFor.DEFAULT;
    /**
     * A value of 2 lets the offline city check use the callback's centerPoint instead of the
     * current location.
     */
    public int sourceType = -1;
    /**
     * When set, its centre is converted to an ad code for SearchParams.adCode, which the offline
     * no-result branch uses to check city data; it is also passed to the error screens.
     */
    public Rect viewBounds = null;

    public SearchCallBackEx(SearchContext context) {
        searchContext = context;
    }

    /**
     * Takes effect only when callBack is already a SearchCallBackParam; otherwise the rect is
     * dropped.
     */
    public final void setSearchRect(Rect rect) {
        if (callBack != null) {
            if (callBack instanceof SearchCallBackParam) {
                ((SearchCallBackParam) this.callBack).searchRect = rect;
            }
        }
    }

    @Override
    public void callback(final SearchResult object, final int taskId) {
        // This is written again when the call is re-posted, so the timing logged at the end
        // measures only the main-thread run.
        SearchServerImpl.START_TIME = System.currentTimeMillis();
        if (Looper.getMainLooper() != Looper.myLooper()) {
            TaskRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    SearchCallBackEx.this.callback(object, taskId);
                }
            });
            return;
        }
        if (object != null) {
            object.mKeyword = this.keyword;
        }
        SearchController.getInstance().resetAll();
        SearchController.getInstance().setSearchResult(object);
        ((SearchResponseParser.Service) null).getResultHolder().result = object;
        if (object == null) {
            this.error(0, "", taskId);
        } else {
            SearchParams params = SearchParams.getInstance();
            params.keyword = this.keyword;
            if (this.viewBounds != null) {
                int adCode = (int) SuggestConfig.getInstance().getAdCodeService().getAdcode(this.viewBounds.centerX(), this.viewBounds.centerY());
                params.adCode = adCode;
            }
            // Created lazily, so a search started without a listener still dispatches through a
            // default SearchCallBackParam.
            if (this.callBack == null) {
                this.callBack = new SearchCallBackParam(this.searchContext, this.keyword, this.sourceType, false, 0);
            }
            ProgressDlg loadingDialog = getLoadingDialog();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // Without a network connection, the current city is compared with the first POI's city
            // and a switch is toasted when they differ. The current city comes from the last known
            // address, falling back to a reverse lookup of the map centre. The exception is
            // sourceType 2 with a known centerPoint, which looks up that point instead.
            if (!NetworkUtil.isConnected(this.searchContext.getActivity().getApplicationContext())) {
                GeoPoint geoPoint;
                RouteAddressItem routeAddressItem;
                if (this.callBack == null || !(this.callBack instanceof SearchCallBackParam)) {
                    geoPoint = null;
                } else {
                    SearchCallBackParam searchCallBackParam = (SearchCallBackParam) this.callBack;
                    geoPoint = searchCallBackParam.centerPoint;
                }
                if (this.sourceType != 2 || geoPoint == null) {
                    LocationManager locationManager = LocationManager.getInstance();
                    routeAddressItem = locationManager.lastAddress;
                    if (routeAddressItem == null) {
                        LocationManager.getInstance();
                        routeAddressItem = LocationManager.getAddress(GeoPoint.glGeoPoint2GeoPoint(this.searchContext.getMapContainer().getMapCenter()), this.searchContext.getDataProvider().getAreaData());
                    }
                } else {
                    LocationManager.getInstance();
                    routeAddressItem = LocationManager.getAddress(geoPoint, this.searchContext.getDataProvider().getAreaData());
                }
                if (routeAddressItem != null && !TextUtils.isEmpty(routeAddressItem.cityName)) {
                    String currentCity = routeAddressItem.cityName;
                    ArrayList<POI> poiResults = object.searchInfo.poiResults;
                    if (poiResults != null && poiResults.size() > 0) {
                        POI poiFirst = poiResults.get(0);
                        if (poiFirst != null) {
                            int selectCityAdcode;
                            try {
                                // The POI's ad code string is tried first; a value of 0 or an
                                // unparsable string falls back to the ad code of the POI's point.
                                selectCityAdcode = Integer.parseInt(poiFirst.getAdCode());
                                if (selectCityAdcode == 0) {
                                    selectCityAdcode = poiFirst.getPoint().getAdCode();
                                }
                            } catch (Exception e) {
                                selectCityAdcode = poiFirst.getPoint().getAdCode();
                            }
                            // The city name falls back from the POI, to its point, and then to the
                            // area record for the ad code; that last step is taken only for a
                            // non-zero ad code.
                            String selectCityName = poiFirst.getCityName();
                            if (TextUtils.isEmpty(selectCityName)) {
                                selectCityName = poiFirst.getPoint().getCity();
                                if (TextUtils.isEmpty(selectCityName) && selectCityAdcode != 0) {
                                    AdareaSearchService adareaSearchService = (AdareaSearchService) ((ModuleRegistry) AppContext.application).getModule("module_service_search");
                                    GAdareaExtraInfo adareaInfo = adareaSearchService.getAdareaInfo(selectCityAdcode);
                                    if (adareaInfo != null) {
                                        selectCityName = adareaInfo.getPzCityName();
                                    }
                                }
                            }
                            // Example: current city A and a first POI in city B with an ad code
                            // other than -1 show the switch_to text followed by B. Equal names
                            // show nothing.
                            if (selectCityAdcode != -1 && !TextUtils.isEmpty(selectCityName) && !currentCity.equals(selectCityName)) {
                                ToastUtil.show(AppContext.application.getString(R.string.switch_to) + selectCityName);
                            }
                        }
                    }
                }
            } else if (object.mWrapper.pagenum == 1 // 只有第一页进行toast提示
                    && object.responseHeader.errorCode != 7
                    && !TextUtils.isEmpty(object.searchInfo.lqiiInfo.targetViewCity) // 城市非空
                    && (object.searchInfo.lqiiInfo.queryType != 5 || TextUtils.isEmpty(object.searchInfo.lqiiInfo.changeQueryTip))) {
                // With a connection, the toast shows only when all of these hold: the page is 1,
                // the error code is not 7, a target view city is set, and either the query type is
                // not 5 or there is no change-query tip.
                ToastUtil.show(AppContext.application.getString(R.string.switch_to) + object.searchInfo.lqiiInfo.targetViewCity);
            }
            // 按查询类型分发结果
            SearchParams.ResultListener listener = this.callBack;
            PoiItem historyItem = this.history;
            int searchQueryType = object.searchInfo.lqiiInfo.queryType;
            // requestFlag is true for error codes 1 and 7, and it is passed to the ID, around and
            // keyword handlers.
            boolean requestFlag = object.responseHeader.errorCode == 1 || object.responseHeader.errorCode == 7;
            // Offline results are routed as follows. Query type 1 goes to the ID handler, and any
            // POIs go to onOfflineResult. An empty list is split by whether offline data for
            // params.adCode is ready; an ad code of 0 or less, or a missing offline service,
            // counts as not ready and gives onOfflineNoData.
            if (listener != null && !object.responseHeader.isOnLine) {
                if (searchQueryType == 1) {
                    listener.onIdSearchResult(object, requestFlag);
                } else if (object.searchInfo.poiResults != null && object.searchInfo.poiResults.size() > 0) {
                    listener.onOfflineResult(object);
                } else {
                    int offlineAdCode = params.adCode;
                    boolean cityDataReady;
                    if (offlineAdCode <= 0) {
                        cityDataReady = false;
                    } else {
                        OfflineSearchService offlineSearchService = (OfflineSearchService) ((ModuleRegistry) AppContext.application).getModule("module_service_offline");
                        cityDataReady = offlineSearchService != null ? offlineSearchService.isCityDataReady(offlineAdCode) : false;
                    }
                    if (!cityDataReady) {
                        listener.onOfflineNoData(object);
                    } else {
                        listener.onOfflineNoResult(object);
                    }
                }
            } else if (listener != null && object.responseHeader.errorCode != 1) {
                listener.onOnlineError(object);
            } else {
                ArrayList<String> wordSuggest = object.searchInfo.wordSuggest;
                ArrayList<POI> resultPois = object.searchInfo.poiResults;
                // Word suggestions are used only when there are no POIs. When city suggestions are
                // also present, the whole result goes to onCitySuggest instead.
                if (wordSuggest != null && wordSuggest.size() > 0
                        && (resultPois == null || resultPois.size() == 0)) {
                    if (object.searchInfo.citySuggestion.size() == 0) {
                        if (listener != null) {
                            listener.onWordSuggest(wordSuggest);
                        }
                    } else if (listener != null) {
                        listener.onCitySuggest(object);
                    }
                } else {
                    Logger.debug(SearchParams.TAG, "querytype={?},requestflag={?}",
                            new Object[]{Integer.valueOf(searchQueryType), Boolean.valueOf(requestFlag)});
                    // Type 1 goes to onIdSearchResult, types 2 to 5 go to onAroundSearchResult,
                    // and any other value goes to onKeywordSearchResult; only the last two receive
                    // the history item.
                    switch (searchQueryType) {
                        case 1:
                            if (listener != null) {
                                listener.onIdSearchResult(object, requestFlag);
                            }
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            if (listener != null) {
                                listener.onAroundSearchResult(object, requestFlag, historyItem);
                            }
                            break;
                        default:
                            if (listener != null) {
                                listener.onKeywordSearchResult(object, requestFlag, historyItem);
                            }
                            break;
                    }
                }
            }
            int queryType = object.searchInfo.lqiiInfo.queryType;
            ArrayList<POI> poiResultWithGeo = SearchController.getInstance().getPoiResultWithGeo(object, 1);
            boolean callTaxi = object.searchInfo.lqiiInfo.callTaxi == 1;
            String directJumpUrl = object.searchInfo.lqiiInfo.dirctJumpUrl;
            // The condition is grouped as (error code not 7 and query type not 4) or (jumpable
            // content and enableJump). Jumpable content means a non-empty geo POI list, query type
            // 1, a taxi flag or a direct jump URL. Example: error code 7 with no POIs, type 0, no
            // taxi flag and no URL saves no history.
            if (object.responseHeader.errorCode != 7 && queryType != 4 || (poiResultWithGeo != null && poiResultWithGeo.size() > 0 || queryType == 1 || callTaxi || !TextUtils.isEmpty(directJumpUrl)) && this.enableJump) {
                // 执行添加数据库操作
                if (this.history == null) {
                    this.history = new PoiItem();
                    this.history.name = object.mWrapper.keywords;
                }
                // A history entry named with the LocationMe string is not saved. Any other entry
                // is stamped as type 0 with the current time and a trimmed name.
                if (!AppContext.application.getString(R.string.LocationMe).equals(this.history.name)) {
                    this.history.type = 0;
                    this.history.updateTime = new Date();
                    if (!TextUtils.isEmpty(this.history.name)) {
                        this.history.name = this.history.name.trim();
                    }
                    // The database write runs on the SEARCH executor and reads this.history only
                    // when it runs, so any change to the field before then changes what is saved.
                    TaskExecutor.getExecutor(AutoExector.SEARCH).execute(new Runnable() {
                        @Override
                        public void run() {
                            SearchHistoryDao.getInstance().save(SearchCallBackEx.this.history);
                        }
                    });
                }
            }
            Logger.debug("SearchCallBackEx", "callback time : {?}", new Object[]{String.valueOf(System.currentTimeMillis() - SearchServerImpl.START_TIME)});
        }
    }

    @Override
    public void error(final int errorCode, final String errorMessage, final int taskId) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            TaskRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    SearchCallBackEx.this.error(errorCode, errorMessage, taskId);
                }
            });
            return;
        }
        super.error(errorCode, errorMessage, taskId);
        ProgressDlg loadingDialog = getLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Only error code 0 produces UI; any other code is just logged after the base class
        // handling above.
        if (errorCode == 0) {
            if (this.history == null) {
                this.history = new PoiItem();
                this.history.name = this.keyword;
            }
            String searchCity;
            int searchType;
            PoiSearchUrlWrapper urlWrapper;
            RouteAddressItem routeAddressItem = null;
            // Search type, city and request wrapper come from a SearchCallBackParam listener;
            // otherwise they stay 0 or null.
            if (this.callBack == null || !(this.callBack instanceof SearchCallBackParam)) {
                searchCity = null;
                searchType = 0;
                urlWrapper = null;
            } else {
                SearchCallBackParam tempCallBack = (SearchCallBackParam) this.callBack;
                searchType = tempCallBack.searchType;
                searchCity = tempCallBack.searchCity;
                urlWrapper = tempCallBack.urlWrapper;
                if (TextUtils.isEmpty(searchCity)) {
                    Logger.debug("SearchCallBackEx", "[error]  searchCity == null..", new Object[0]);
                    // An empty search city is filled from the last known address only while
                    // offline. routeAddressItem is set only on this path, so the 515 case below
                    // can clear the city only here.
                    if (!NetworkUtil.isConnected(this.searchContext.getContext())) {
                        LocationManager locationManager = LocationManager.getInstance();
                        routeAddressItem = locationManager.lastAddress;
                        if (routeAddressItem != null) {
                            searchCity = routeAddressItem.cityName;
                        }
                    }
                } else {
                    Logger.debug("SearchCallBackEx", "[error]  searchCity = {?}", new Object[]{searchCity});
                }
            }
            if (!TextUtils.isEmpty(errorMessage)) {
                try {
                    // Message codes: 513 only logs; 515 logs a statistics event and drops the city
                    // when the address's ad code is a province with child cities; 517 shows the
                    // search-error screen and returns. Other numbers, non-numeric text and a JSON
                    // failure in 515 all fall through to the no-result screen.
                    switch (Integer.parseInt(errorMessage)) {
                        case 513:
                            Logger.debug("SearchCallBackEx", "errorType == EGBLErr.GBL_SEARCH_ONLINE_NO_DATA", new Object[0]);
                            break;
                        case 515:
                            if (routeAddressItem != null && AdCode.isProvinceWithChildCity(routeAddressItem.adCode)) {
                                searchCity = null;
                            }
                            JSONObject jSONObject = new JSONObject();
                            jSONObject.put("keyword", this.keyword);
                            StatisticsLogger.log("P00036", "B017", jSONObject);
                            break;
                        case 517:
                            SearchErrorHandler.showSearchError(this.searchContext, this.history != null ? this.history.name : null, searchType, this.searchFlag, this.viewBounds, urlWrapper);
                            return;
                    }
                } catch (Exception e) {
                }
            }
            // Reached for every code-0 error except 517, including a null result passed to
            // callback().
            SearchErrorHandler.showNoResult(this.searchContext, this.history != null ? this.history.name : null, searchCity, searchType, this.searchFlag, this.viewBounds);
            return;
        }

        Logger.debug("SearchCallBackEx", "error code = {?}", new Object[]{Integer.valueOf(errorCode)});
    }

    @Override
    public void error(Throwable throwable, boolean isOk, int taskId) {
        // A Throwable becomes code 0 with its message, so it takes the code-0 path; a numeric
        // message such as "517" selects the search-error screen.
        this.error(0, throwable.getMessage(), taskId);
    }
}
