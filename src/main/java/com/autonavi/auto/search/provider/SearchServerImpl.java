/*
 * Exposes search requests to the rest of the program and forwards them to the `SearchEngine`
 * singleton. Each query returns an integer task id: the engine's native call creates it, and the
 * caller's callback is registered against it. A returned id of -2 is reported through the callback
 * instead. Two string-driven entry points do more: they resolve a center point, open the main map
 * fragment, then search through a `SearchCallBackEx`. The class also aborts tasks, reads engine
 * and data versions, and forwards result operations to the current result-map presenter.
 */
package com.autonavi.auto.search.provider;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;

import com.autonavi.auto.search.callback.SearchCallBackEx;
import com.autonavi.auto.search.fragment.AutoSearchResultMapFragment;
import com.autonavi.auto.search.fragment.presenter.SearchMapPresenter;
import com.autonavi.service.api.Locator;
import com.autonavi.service.module.search.model.SuperId;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;
import com.autonavi.framework.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.gbl.search.model.GAdareaExtraInfo;
import com.autonavi.gbl.search.model.GCustomRequest;
import com.autonavi.gbl.search.model.GDetailPoiParam;
import com.autonavi.gbl.search.model.GFCoord;
import com.autonavi.gbl.search.model.GSearchAlongWayParam;
import com.autonavi.gbl.search.model.GSearchUrlWrapper;
import com.autonavi.minimap.search.model.SearchConst;
import com.autonavi.minimap.search.model.SearchMode;
import com.autonavi.minimap.searchservice.SearchUrlWrapperFactory;
import com.autonavi.minimap.searchservice.callback.AbsSearchCallBack;
import com.autonavi.minimap.searchservice.callback.AbsSearchCallBackWithOutDataParse;
import com.autonavi.minimap.searchservice.callback.SearchBaseCallBack;
import com.autonavi.minimap.searchservice.network.NetWorkCallBack;
import com.autonavi.minimap.searchservice.network.NetWorkCancel;
import com.autonavi.minimap.searchservice.requestparams.AosInputSuggestionParam;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;

import proguard.annotation.KeepClassMembers;
import proguard.annotation.KeepImplementations;
import proguard.annotation.KeepName;

import unnamed.MapEnvironment;
import unnamed.CoordConverter;
import unnamed.SearchEngine;
import unnamed.SearchParamConverter;
import unnamed.SearchService;
import unnamed.SearchUtils;
import unnamed.PoiJsonParser;
import unnamed.NumberParser;
import unnamed.SearchResultListener;
import unnamed.AppContext;
import unnamed.PointConverter;
import unnamed.LogUtil;
import unnamed.MapActivity;
import unnamed.ServiceManager;
import unnamed.FragmentManagerService;

/**
 * Stateless apart from the static `START_TIME`, so any instance behaves the same; engine state
 * lives in `SearchEngine.getInstance()`.
 */
@KeepClassMembers
@KeepImplementations
@KeepName
public class SearchServerImpl implements SearchService {
    /**
     * Public and static, and overwritten with the current wall-clock millis at the start of every
     * `startSearch` call, so it only holds the time of the latest request.
     */
    public static long START_TIME = 0L;

    /**
     * String-driven keyword search: `lat`, `lon` and `dev` are parsed here, while `city`, `from`
     * and `flag` are not read. Returns silently if there is no activity or no center could be
     * resolved.
     */
    @Override
    public void searchByKeyword(String poiName, String lat, String lon, String dev, String city, String from, String flag) {

        // Both services are looked up on every call rather than cached, so this method reflects
        // whatever the service manager holds at call time.
        FragmentManagerService fragmentManagerService = (FragmentManagerService) ((ServiceManager) AppContext.instance).getService("fragment_manager_service");
        Locator locator = (Locator) ((ServiceManager) AppContext.instance).getService("locator_service");
        Activity activity = fragmentManagerService.getActivity();
        if (null == activity) return;

        // Any coordinate that parses to exactly 0 makes the branch below fall back to the
        // locator's latest position, so a missing coordinate is treated the same as an absent one.
        double latParam = NumberParser.parseDouble(lat);
        double lonParam = NumberParser.parseDouble(lon);
        int type = NumberParser.parseInt(dev, 0);
        GeoPoint center = null;
        try {
            if (!(latParam == 0 || lonParam == 0)) {
                Point point = CoordConverter.toScreenPoint(latParam, lonParam);
                // With `dev` equal to 1, the screen point goes through
                // `PointConverter.toGeoPoint`; any other value, including the parse default 0,
                // uses the point's x and y directly as `GeoPoint` coordinates.
                if (type == 1) {
                    center = PointConverter.toGeoPoint(point.x, point.y);
                } else {
                    center = new GeoPoint(point.x, point.y);
                }
            } else {
                center = locator.getLatestPosition();
            }
        } catch (Exception e) {
            center = locator.getLatestPosition();
        }

        // This check comes before opening the fragment, so with no location at all the UI is left
        // unchanged.
        if (null == center) return;
        // The main map fragment is opened before the visible rect is read below, so the search
        // uses that map view's bounds.
        NodeFragmentBundle bundle = new NodeFragmentBundle("plugin.minimap.MainMapFragment", "com.autonavi.amapauto");
        bundle.putObject("key_action", "actiono_back_scheme");
        fragmentManagerService.openFragment(bundle);

        Rect rect = ((MapActivity) activity).getMapView().getVisibleRect();
        MapEnvironment.init();
        String cityCode = MapEnvironment.getCityCode();
        PoiSearchUrlWrapper urlWrapper = SearchUrlWrapperFactory.keywordSearch(cityCode, poiName,
                rect, center);
        // Marks this request with operate mode 1; the other keyword path in this class leaves the
        // factory's value as is.
        urlWrapper.search_operate = 1;
        SearchCallBackEx searchCallBackEx = new SearchCallBackEx((MapActivity) activity);
        searchCallBackEx.searchType = 0;
        searchCallBackEx.keyword = poiName;
        searchCallBackEx.rect = rect;
        searchCallBackEx.searchFor = SearchConst.SearchFor.DEFAULT;
        // The result listener takes the activity, the raw `poiName` and type 1, which matches the
        // keyword search type here.
        searchCallBackEx.callBack = new SearchResultListener((MapActivity) activity, poiName, 1, false, 0);
        search(urlWrapper, searchCallBackEx, SearchMode.SEARCH_MODE_AUTO);
    }

    /**
     * Same center resolution as the keyword variant, but builds an around-search with a fixed
     * scene id and a `SuperId` built just for this request.
     */
    @Override
    public void searchAround(String poiName, String lat, String lon, String dev, String city, String from, String flag, String goTo) {
        FragmentManagerService fragmentManagerService = (FragmentManagerService) ((ServiceManager) AppContext.instance).getService("fragment_manager_service");
        Locator locator = (Locator) ((ServiceManager) AppContext.instance).getService("locator_service");
        Activity activity = fragmentManagerService.getActivity();
        if (null == activity) return;

        double latParam = NumberParser.parseDouble(lat);
        double lonParam = NumberParser.parseDouble(lon);
        int type = NumberParser.parseInt(dev, 0);
        GeoPoint center = null;
        try {
            if (!(latParam == 0 || lonParam == 0)) {
                Point point = CoordConverter.toScreenPoint(latParam, lonParam);
                if (type == 1) {
                    center = PointConverter.toGeoPoint(point.x, point.y);
                } else {
                    center = new GeoPoint(point.x, point.y);
                }
            } else {
                center = locator.getLatestPosition();
            }
        } catch (Exception e) {
            center = locator.getLatestPosition();
        }

        if (null == center) return;
        NodeFragmentBundle bundle = new NodeFragmentBundle("plugin.minimap.MainMapFragment", "com.autonavi.amapauto");
        bundle.putObject("key_action", "actiono_back_scheme");
        // The fragment is opened even if the factory below returns null, in which case the method
        // returns after the map is shown.
        fragmentManagerService.openFragment(bundle);

        MapEnvironment.init();
        String cityCode = MapEnvironment.getCityCode();
        PoiSearchUrlWrapper urlWrapper = SearchUrlWrapperFactory.arroundSearch(cityCode, poiName, center);

        if (urlWrapper == null) {
            return;
        }
        urlWrapper.search_sceneid = "101500";
        // `SuperId` is a shared singleton: it is reset first so bits from an earlier request do
        // not leak into this scene id.
        SuperId.getInstance().reset();
        SuperId.getInstance().setBit1("a");
        SuperId.getInstance().setBit2("01");
        SuperId.getInstance().setBit3("05");
        urlWrapper.superid = SuperId.getInstance().getScenceId();

        SearchCallBackEx searchCallBackEx = new SearchCallBackEx((MapActivity) activity);
        searchCallBackEx.searchType = 2;
        searchCallBackEx.searchFor = SearchConst.SearchFor.DEFAULT;
        searchCallBackEx.flag = false;
        // Uses the keyword as stored in the wrapper, not `poiName`, so any change the factory made
        // is carried into the callback.
        searchCallBackEx.keyword = urlWrapper.keywords;
        searchCallBackEx.callBack = new SearchResultListener((MapActivity) activity, poiName, 2, false, 0);
        // The search range is a square extending 100 units each way from the center, e.g. center
        // (1000, 2000) gives Rect(900, 1900, 1100, 2100).
        searchCallBackEx.setSearchRange(new Rect(center.x - 100, center.y - 100, center.x + 100, center.y + 100));
        search(urlWrapper, searchCallBackEx, SearchMode.SEARCH_MODE_AUTO);
    }

    /**
     * Programmatic keyword search with no center point; an empty keyword is reported as error code
     * 3 and returns -1 without touching the engine.
     */
    public int searchByKeyword(String cityCode, String keywords, Rect rect,
                               AbsSearchCallBack callBack, SearchMode searchMode) {
        int taskId = -1;
        // `callBack` is used without a null check, so callers must always pass one.
        if (SearchUtils.isEmpty(keywords)) {
            callBack.error(3, null, -1);
        } else {
            PoiSearchUrlWrapper wrapper = SearchUrlWrapperFactory.keywordSearch(cityCode, keywords,
                    rect, null);
            taskId = startSearch(wrapper, callBack, null, null, 0,
                    searchMode);
        }
        return taskId;
    }

    /**
     * Both the POI id and the city code are required; either one empty yields error 3 and task id
     * -1.
     */
    @Override
    public int searchByPoiId(String cityCode, String poiid, AbsSearchCallBack callBack,
                             SearchMode searchMode) {
        int taskId = -1;
        if (SearchUtils.isEmpty(poiid) || SearchUtils.isEmpty(cityCode)) {
            callBack.error(3, null, -1);
        } else {
            PoiSearchUrlWrapper wrapper = SearchUrlWrapperFactory.idSearch(cityCode, poiid);
            taskId = startSearch(wrapper, callBack, null, null, 0,
                    searchMode);
        }
        return taskId;
    }

    /**
     * Unlike the other entry points, a null callback returns -1 without any search at all. A
     * missing location, city or key reports error 2 with a message.
     */
    public int searchAround(String cityCode, String key, GeoPoint location,
                            AbsSearchCallBack callBack, SearchMode searchMode) {
        int taskId = -1;
        if (callBack != null) {
            if (null == location || SearchUtils.isEmpty(cityCode) || SearchUtils.isEmpty(key)) {
                callBack.error(2, "请求参数不能为空", -1);
            } else {
                PoiSearchUrlWrapper wrapper = SearchUrlWrapperFactory.arroundSearch(cityCode, key,
                        location);
                taskId = startSearch(wrapper, callBack, null, null, 0,
                        searchMode);
            }
        }

        return taskId;
    }

    /**
     * Normal search (type 0) with no MCC path or custom request; a null wrapper is handled inside
     * `startSearch`.
     */
    @Override
    public int search(PoiSearchUrlWrapper urlWrapper, AbsSearchCallBack callBack, SearchMode searchMode) {
        int taskId = startSearch((ParamEntity) urlWrapper, callBack, null, null,
                0, searchMode);
        return taskId;
    }

    /**
     * Null callback short-circuits to -1 here, before `startSearch` can report anything.
     */
    public int search(ParamEntity wrapper, AbsSearchCallBack callBack, SearchMode searchMode) {
        if (callBack == null) {
            return -1;
        }
        return startSearch((ParamEntity) wrapper, callBack, null, null,
                0, searchMode);
    }

    /**
     * Search type 1: `startSearch` sets `mccPath` on the engine before issuing the request.
     */
    public int searchByMccPath(ParamEntity urlWrapper, AbsSearchCallBack callBack,
                               String mccPath, SearchMode searchMode) {
        return startSearch((ParamEntity) urlWrapper, callBack, mccPath, null,
                1, searchMode);
    }

    /**
     * Search type 2: the custom request is handed to the engine along with the converted wrapper.
     */
    @Override
    public int searchByCustom(ParamEntity urlWrapper, AbsSearchCallBack callBack, GCustomRequest gCustomRequest, SearchMode searchMode) {
        return startSearch((ParamEntity) urlWrapper, callBack, null, gCustomRequest,
                2, searchMode);
    }

    /**
     * searchType: 0 normal, 1 with MCC path, 2 custom request.
     */
    private int startSearch(ParamEntity urlWrapper, NetWorkCallBack callBack,
                            String mccPath, GCustomRequest gCustomRequest,
                            int searchType, SearchMode searchMode) {
        // -1 is returned both for a null wrapper and for a wrapper that is not a
        // `PoiSearchUrlWrapper`; only the null case notifies the callback.
        int taskId = -1;
        START_TIME = System.currentTimeMillis();
        PoiSearchUrlWrapper wrapper = null;
        if (urlWrapper == null) {
            if (null != callBack) {
                callBack.error(2, null, -1);
            }
            return taskId;
        } else {
            // Only a `PoiSearchUrlWrapper` can be converted for the engine; other `ParamEntity`
            // subtypes skip every branch below and yield -1 silently.
            if (urlWrapper instanceof PoiSearchUrlWrapper) {
                wrapper = (PoiSearchUrlWrapper) urlWrapper;
                // Stores the wrapper in the shared parser holder before the request starts, so
                // later result parsing sees this request's parameters; concurrent searches
                // overwrite it.
                PoiJsonParser.Holder.get().urlWrapper = wrapper;
            }
        }
        if (null != wrapper) {
            // The two branches differ only in setting the MCC path first; both pass `searchType`
            // through to the engine unchanged.
            if (1 == searchType) {
                SearchEngine engineService = SearchEngine.getInstance();
                GSearchUrlWrapper wrapper1 = SearchParamConverter.convert(wrapper);
                // The path is set on the shared engine right before the request, so it must come
                // before `nativeSearchByUrlWrapper` to apply to this task.
                engineService.nativeSetMccPath(mccPath);
                taskId = engineService.nativeSearchByUrlWrapper(wrapper1, gCustomRequest, searchType, searchMode.ordinal());
                // -2 means the engine could not create a task, so nothing is registered and the
                // callback gets an exception whose message is "-2".
                if (taskId == -2) {
                    LogUtil.d("BLSearch", "nativeSetMccPath SEARCH_TASKID_UNKOWN_ERROR " + "taskId = " + taskId, new Object[0]);
                    callBack.error(new Exception(String.valueOf(taskId)), false, taskId);
                } else {
                    // Registering by id lets the engine route the asynchronous result back to this
                    // callback; any id other than -2 is registered.
                    engineService.registerCallback(taskId, callBack);
                    LogUtil.d("BLSearch", "nativeSetMccPath nativeSearchByUrlWrapper start taskId={?}", taskId);
                }
            } else {
                SearchEngine engineService = SearchEngine.getInstance();

                taskId = engineService.nativeSearchByUrlWrapper(SearchParamConverter.convert(wrapper),
                        gCustomRequest, searchType, searchMode.ordinal());
                if (taskId == -2) {
                    LogUtil.d("BLSearch", "searchByUrlWrapper SEARCH_TASKID_UNKOWN_ERROR " + "taskId = " + taskId, new Object[0]);
                    callBack.error(new Exception(String.valueOf(taskId)), false, taskId);
                } else {
                    engineService.registerCallback(taskId, callBack);
                    LogUtil.d("BLSearch", "searchByUrlWrapper start taskId={?}", taskId);
                }
            }
        }
        return taskId;
    }

    /**
     * The suggestion, along-way, recommend, nearest, detail and deep-info methods all repeat one
     * pattern: call a native method, treat -2 as failure, otherwise register the callback under
     * the id.
     */
    @Override
    public int searchInputSuggestion(AosInputSuggestionParam aosInputSuggestionParam, SearchBaseCallBack callBack, SearchMode searchMode) {
        SearchEngine engineService = SearchEngine.getInstance();
        int taskId = engineService.nativeSearchInputSuggestion(SearchParamConverter.convert(aosInputSuggestionParam), searchMode.ordinal());
        if (taskId == -2) {
            LogUtil.d("BLSearch", "nativeSearchInputSuggestion SEARCH_TASKID_UNKOWN_ERROR " + "taskId = " + taskId, new Object[0]);
            callBack.error(new Exception(String.valueOf(taskId)), false, taskId);
        } else {
            engineService.registerCallback(taskId, callBack);
            LogUtil.d("BLSearch", "nativeSearchInputSuggestion start taskId={?}", taskId);
        }
        return taskId;
    }

    /**
     * Passes -1 as the task id to the engine's abort and returns its result.
     */
    @Override
    public int abortSearch() {
        SearchEngine engineService = SearchEngine.getInstance();
        return engineService.abort(-1);
    }

    /**
     * Aborts one task by the id that an earlier search call returned.
     */
    @Override
    public int abortSearch(int taskId) {
        SearchEngine engineService = SearchEngine.getInstance();
        return engineService.abort(taskId);
    }

    /**
     * The debug log also records the calling thread id, which makes it possible to match the start
     * of an along-way task with its callback.
     */
    @Override
    public int searchByAlongWay(GSearchAlongWayParam param, SearchBaseCallBack callBack, SearchMode searchMode) {
        SearchEngine engineService = SearchEngine.getInstance();
        int taskId = engineService.nativeSearchByAlongWay(param, searchMode.ordinal());
        if (taskId == -2) {
            LogUtil.d("BLSearch", "nativeSearchByAlongWay SEARCH_TASKID_UNKOWN_ERROR " + "taskId = " + taskId, new Object[0]);
            callBack.error(new Exception(String.valueOf(taskId)), false, taskId);
        } else {
            engineService.registerCallback(taskId, callBack);
            LogUtil.d("BLSearch", "nativeSearchByAlongWay start taskId={?}, ThreadId={?}", taskId,
                    Thread.currentThread().getId());
        }
        return taskId;
    }

    /**
     * The float coordinates are wrapped as-is in a `GFCoord`; `startIndex` and `pageSize` page
     * through the recommendations, and no search mode is passed.
     */
    @Override
    public int searchAroundPoiRecommend(float x, float y, String recommendInfo, int startIndex, int pageSize
            , SearchBaseCallBack callBack) {
        GFCoord coord = new GFCoord(x, y);
        SearchEngine engineService = SearchEngine.getInstance();
        int taskId = engineService.nativeSearchAroundPoiRecommend(coord, recommendInfo, startIndex, pageSize);
        if (taskId == -2) {
            LogUtil.d("BLSearch", "nativeSearchAroundPoiRecommend SEARCH_TASKID_UNKOWN_ERROR " + "taskId = " +
                    "" + taskId, new Object[0]);
            callBack.error(new Exception(String.valueOf(taskId)), false, taskId);
        } else {
            engineService.registerCallback(taskId, callBack);
            LogUtil.d("BLSearch", "nativeSearchAroundPoiRecommend start taskId={?}", taskId);
        }
        return taskId;
    }

    /**
     * Wraps x and y in a `GFCoord` and passes the mode ordinal, so reordering `SearchMode`
     * constants changes what the engine receives.
     */
    @Override
    public int searchNearestPoi(float x, float y, SearchBaseCallBack callBack, SearchMode searchMode) {
        GFCoord coord = new GFCoord(x, y);
        SearchEngine engineService = SearchEngine.getInstance();
        int taskId = engineService.nativeSearchNearestPoi(coord, searchMode.ordinal());
        if (taskId == -2) {
            LogUtil.d("BLSearch", "nativeSearchNearestPoi SEARCH_TASKID_UNKOWN_ERROR " + "taskId = " +
                    taskId, new Object[0]);
            callBack.error(new Exception(String.valueOf(taskId)), false, taskId);
        } else {
            engineService.registerCallback(taskId, callBack);
            LogUtil.d("BLSearch", "nativeSearchNearestPoi start taskId={?}", taskId);
        }
        return taskId;
    }

    /**
     * The param object goes straight to the engine with no conversion or validation here.
     */
    public int searchDetailPoi(GDetailPoiParam param, SearchBaseCallBack callBack, SearchMode
            searchMode) {
        SearchEngine engineService = SearchEngine.getInstance();
        int taskId = engineService.nativeSearchDetailPoi(param, searchMode.ordinal());
        if (taskId == -2) {
            LogUtil.d("BLSearch", "nativeSearchDetailPoi SEARCH_TASKID_UNKOWN_ERROR " + "taskId = " +
                    taskId, new Object[0]);
            callBack.error(new Exception(String.valueOf(taskId)), false, taskId);
        } else {
            engineService.registerCallback(taskId, callBack);
            LogUtil.d("BLSearch", "nativeSearchDetailPoi start taskId={?}", taskId);
        }
        return taskId;
    }

    /**
     * `point` may be null: the engine then gets a null coordinate and only the POI id.
     */
    public int searchDeepInfo(String poiId, GeoPoint point, SearchBaseCallBack callBack, SearchMode searchMode) {
        GFCoord coord = null;
        if (point != null) {
            // Longitude becomes x and latitude y, narrowed from double to float, so precision
            // beyond float range is lost.
            float x = (float) point.getLongitude();
            float y = (float) point.getLatitude();
            coord = new GFCoord(x, y);
        }
        SearchEngine engineService = SearchEngine.getInstance();
        int taskId = engineService.nativeSearchPoiDeepinfo(poiId, coord, searchMode.ordinal());
        if (taskId == -2) {
            LogUtil.d("BLSearch", "nativeSearchPoiDeepinfo SEARCH_TASKID_UNKOWN_ERROR " + "taskId = " +
                    taskId, new Object[0]);
            callBack.error(new Exception(String.valueOf(taskId)), false, taskId);
        } else {
            engineService.registerCallback(taskId, callBack);
            LogUtil.d("BLSearch", "nativeSearchPoiDeepinfo start taskId={?}", taskId);
        }
        return taskId;
    }

    /**
     * Synchronous lookup straight from the engine, with no task id or callback.
     */
    @Override
    public GAdareaExtraInfo getAdareaInfo(int adareaID) {
        SearchEngine engineService = SearchEngine.getInstance();
        return engineService.nativeGetAdareaInfo(adareaID);
    }

    /**
     * Static engine version, read without getting the engine instance.
     */
    public String getEngineVersion() {
        return SearchEngine.getVersion();
    }

    /**
     * Synchronous; `dataTypes` is passed to the engine untouched.
     */
    @Override
    public String getDataVersion(int dataTypes) {
        SearchEngine engineService = SearchEngine.getInstance();
        return engineService.nativeGetDataVersion(dataTypes);
    }

    /**
     * Static, like `getEngineVersion`, but returns the GBL version string.
     */
    public String getGBLVersion() {
        return SearchEngine.getGblVersion();
    }

    /**
     * Asks the engine whether the database with the given id is present.
     */
    @Override
    public boolean dbExists(int dbId) {
        SearchEngine engineService = SearchEngine.getInstance();
        return engineService.nativeDbExists(dbId);
    }

    /**
     * Network variant that bypasses the native engine: a null wrapper reports error 2 with an
     * empty message and returns null instead of a cancel handle.
     */
    private NetWorkCancel startSearch(ParamEntity urlWrapper, AbsSearchCallBackWithOutDataParse callBack) {
        START_TIME = System.currentTimeMillis();
        if (urlWrapper == null) {
            if (null != callBack) {
                callBack.error(2, "");
            }
            return null;
        }
        // The returned `NetWorkCancel` wraps the network callback that `AppContext` builds from
        // the wrapper and callback.
        return new NetWorkCancel(AppContext.buildNetWorkCallBack(callBack, urlWrapper));
    }

    /**
     * Releases the static engine; calls made after this depend on how `SearchEngine` handles
     * re-initialisation.
     */
    @Override
    public void release() {
        SearchEngine.release();
    }

    /**
     * Forwards a result operation to the search presenter, but only when the current fragment is
     * an `AutoSearchResultMapFragment`; otherwise the call does nothing.
     */
    @Override
    public void searchResultOperate(int operate, int resultType, int resultNum) {
        FragmentManagerService fragmentManagerService = (FragmentManagerService) ((ServiceManager) AppContext.instance).getService("fragment_manager_service");
        NodeFragment currFragment = fragmentManagerService.getCurrentFragment();
        // The `instanceof` test already rejects null, and it also guards the presenter cast to
        // `SearchMapPresenter` that follows.
        if (currFragment != null && currFragment instanceof AutoSearchResultMapFragment) {
            ((SearchMapPresenter) ((AutoSearchResultMapFragment) currFragment).getPresenter()).searchResultOperate(operate, resultType, resultNum);
        }
    }
}
