/*
 * Serves search requests by sending them to a native search engine singleton and linking each
 * returned task id to the caller's callback. Each native call follows one pattern: convert the
 * parameters and call the engine with the search mode's ordinal. A result of -2 is reported to the
 * callback as an Exception carrying that code. Any other result has the callback attached to that
 * task id, is logged, and is returned so the caller can cancel it with abortSearch. Keyword, id
 * and around searches check their arguments first and report error 3 or 2 with -1.
 */
package com.autonavi.minimap.searchservice;

import android.graphics.Rect;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;
import com.autonavi.gbl.search.model.GAdareaExtraInfo;
import com.autonavi.gbl.search.model.GCustomRequest;
import com.autonavi.gbl.search.model.GFCoord;
import com.autonavi.gbl.search.model.GSearchAlongWayParam;
import com.autonavi.gbl.search.model.GSearchUrlWrapper;
import com.autonavi.minimap.search.model.SearchMode;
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

import unnamed.AppContext;
import unnamed.Logger;
import unnamed.SearchConfig;
import unnamed.SearchEngine;
import unnamed.SearchParamConverter;
import unnamed.SearchRequestCache;
import unnamed.SearchService;
import unnamed.StringUtil;

@KeepClassMembers
@KeepImplementations
@KeepName
public class SearchServerImpl implements SearchService {
    /**
     * Static and shared by all instances. Each startSearch overwrites it with the wall-clock start
     * time in milliseconds.
     */
    public static long START_TIME = 0;

    /**
     * A null parameter reports error 2 with an empty message and returns null. Otherwise
     * SearchConfig.useNewNetwork chooses between two request builders, and the request is wrapped
     * in a NetWorkCancel.
     */
    private NetWorkCancel startSearch(final ParamEntity paramEntity, final AbsSearchCallBackWithOutDataParse absSearchCallBackWithOutDataParse) {
        START_TIME = System.currentTimeMillis();
        if (paramEntity == null) {
            if (absSearchCallBackWithOutDataParse != null) {
                absSearchCallBackWithOutDataParse.error(2, "");
            }
            return null;
        } else if (SearchConfig.useNewNetwork) {
            return new NetWorkCancel(AppContext.createRequest(absSearchCallBackWithOutDataParse, paramEntity));
        } else {
            return new NetWorkCancel(AppContext.createRequestLegacy(absSearchCallBackWithOutDataParse, paramEntity));
        }
    }

    public int searchByKeyword(String str, String str2, Rect rect, final AbsSearchCallBack absSearchCallBack, SearchMode searchMode) {
        // An empty keyword (str2) reports error 3 and returns -1 without starting. Otherwise a
        // plain search, kind 0, is started.
        if (!StringUtil.isEmpty(str2)) {
            return startSearch(SearchUrlWrapperFactory.keywordSearch(str, str2, rect, null), absSearchCallBack, null, null, 0, searchMode);
        }
        absSearchCallBack.error(3, null, -1);
        return -1;
    }

    @Override
    public int searchByPoiId(String str, String str2, final AbsSearchCallBack absSearchCallBack, SearchMode searchMode) {
        // Both ids are required. If either is empty, error 3 is reported and no search starts.
        if (StringUtil.isEmpty(str2) || StringUtil.isEmpty(str)) {
            absSearchCallBack.error(3, null, -1);
            return -1;
        }
        return startSearch(SearchUrlWrapperFactory.idSearch(str, str2), absSearchCallBack, null, null, 0, searchMode);
    }

    public int searchAround(String str, String str2, GeoPoint geoPoint, final AbsSearchCallBack absSearchCallBack, SearchMode searchMode) {
        // A null callback returns -1 with no report. A missing point or either empty string
        // reports error 2 with a message.
        if (absSearchCallBack == null) {
            return -1;
        }
        if (geoPoint == null || StringUtil.isEmpty(str) || StringUtil.isEmpty(str2)) {
            absSearchCallBack.error(2, "请求参数不能为空", -1);
            return -1;
        }
        return startSearch(SearchUrlWrapperFactory.arroundSearch(str, str2, geoPoint), absSearchCallBack, null, null, 0, searchMode);
    }

    @Override
    public int search(PoiSearchUrlWrapper poiSearchUrlWrapper, AbsSearchCallBack absSearchCallBack, SearchMode searchMode) {
        // The wrapper is passed on as a ParamEntity with kind 0, no MCC path and no custom
        // request.
        return startSearch(poiSearchUrlWrapper, absSearchCallBack, null, null, 0, searchMode);
    }

    public int search(ParamEntity paramEntity, AbsSearchCallBack absSearchCallBack, SearchMode searchMode) {
        if (absSearchCallBack == null) {
            return -1;
        }
        return startSearch(paramEntity, absSearchCallBack, null, null, 0, searchMode);
    }

    public int searchByMccPath(ParamEntity paramEntity, AbsSearchCallBack absSearchCallBack, String str, SearchMode searchMode) {
        // Kind 1 carries the MCC path through to the engine.
        return startSearch(paramEntity, absSearchCallBack, str, null, 1, searchMode);
    }

    public int searchByCustom(ParamEntity paramEntity, AbsSearchCallBack absSearchCallBack, GCustomRequest gCustomRequest, SearchMode searchMode) {
        // Kind 2 carries the custom request through to the engine.
        return startSearch(paramEntity, absSearchCallBack, null, gCustomRequest, 2, searchMode);
    }

    /**
     * Only a PoiSearchUrlWrapper is actually searched; any other ParamEntity returns -1 without a
     * callback. A null parameter reports error 2 and returns -1. Kind i chooses the route: 1 sets
     * the MCC path on the engine before searching, and any other value searches directly. For
     * example, searchByMccPath with a wrapper returns the engine's task id, and with a plain
     * ParamEntity it returns -1.
     */
    private int startSearch(ParamEntity paramEntity, NetWorkCallBack netWorkCallBack, String str, GCustomRequest gCustomRequest, int i, SearchMode searchMode) {
        PoiSearchUrlWrapper poiSearchUrlWrapper;
        int i2 = -1;
        START_TIME = System.currentTimeMillis();
        if (paramEntity == null) {
            if (netWorkCallBack != null) {
                netWorkCallBack.error(2, null, -1);
            }
        } else {
            if (paramEntity instanceof PoiSearchUrlWrapper) {
                poiSearchUrlWrapper = (PoiSearchUrlWrapper) paramEntity;
                ((SearchRequestCache.Instance) null).getRequest().pendingWrapper = poiSearchUrlWrapper;
            } else {
                poiSearchUrlWrapper = null;
            }
            if (poiSearchUrlWrapper != null) {
                if (1 == i) {
                    SearchEngine searchEngine = SearchEngine.getInstance();
                    GSearchUrlWrapper gSearchUrlWrapper = SearchParamConverter.convert(poiSearchUrlWrapper);
                    // The path is set on the engine before the search call in this branch only.
                    searchEngine.nativeSetMccPath(str);
                    i2 = searchEngine.nativeSearchByUrlWrapper(gSearchUrlWrapper, gCustomRequest, i, searchMode.ordinal());
                    // On -2 no callback is attached, so only this error reaches the caller.
                    if (i2 == -2) {
                        netWorkCallBack.error(new Exception(String.valueOf(i2)), false, i2);
                    } else {
                        // Linking the task id to the callback lets the engine's results find their
                        // way back to the caller.
                        searchEngine.attachCallback(i2, netWorkCallBack);
                        Logger.log("BLSearch", "nativeSetMccPath nativeSearchByUrlWrapper start taskId={?}", new Object[]{Integer.valueOf(i2)});
                    }
                } else {
                    SearchEngine searchEngine2 = SearchEngine.getInstance();
                    // Same as the kind 1 branch, but the MCC path is not set on the engine.
                    i2 = searchEngine2.nativeSearchByUrlWrapper(SearchParamConverter.convert(poiSearchUrlWrapper), gCustomRequest, i, searchMode.ordinal());
                    if (i2 == -2) {
                        netWorkCallBack.error(new Exception(String.valueOf(i2)), false, i2);
                    } else {
                        searchEngine2.attachCallback(i2, netWorkCallBack);
                        Logger.log("BLSearch", "searchByUrlWrapper start taskId={?}", new Object[]{Integer.valueOf(i2)});
                    }
                }
            }
        }
        // The task id, -2 on engine failure, or -1 when nothing was started.
        return i2;
    }

    @Override
    public int searchInputSuggestion(AosInputSuggestionParam aosInputSuggestionParam, SearchBaseCallBack searchBaseCallBack, SearchMode searchMode) {
        SearchEngine instance = SearchEngine.getInstance();
        int nativeSearchInputSuggestion = instance.nativeSearchInputSuggestion(SearchParamConverter.convert(aosInputSuggestionParam), searchMode.ordinal());
        if (nativeSearchInputSuggestion == -2) {
            searchBaseCallBack.error(new Exception(String.valueOf(nativeSearchInputSuggestion)), false, nativeSearchInputSuggestion);
        } else {
            instance.attachCallback(nativeSearchInputSuggestion, searchBaseCallBack);
            Logger.log("BLSearch", "nativeSearchInputSuggestion start taskId={?}", new Object[]{Integer.valueOf(nativeSearchInputSuggestion)});
        }
        return nativeSearchInputSuggestion;
    }

    public int abortSearch() {
        return SearchEngine.getInstance().cancelTask(-1);
    }

    @Override
    public int abortSearch(int i) {
        // i is a task id returned by one of the search methods.
        return SearchEngine.getInstance().cancelTask(i);
    }

    @Override
    public int searchByAlongWay(GSearchAlongWayParam gSearchAlongWayParam, SearchBaseCallBack searchBaseCallBack, SearchMode searchMode) {
        SearchEngine instance = SearchEngine.getInstance();
        int nativeSearchByAlongWay = instance.nativeSearchByAlongWay(gSearchAlongWayParam, searchMode.ordinal());
        if (nativeSearchByAlongWay == -2) {
            searchBaseCallBack.error(new Exception(String.valueOf(nativeSearchByAlongWay)), false, nativeSearchByAlongWay);
        } else {
            instance.attachCallback(nativeSearchByAlongWay, searchBaseCallBack);
            Logger.log("BLSearch", "nativeSearchByAlongWay start taskId={?}", new Object[]{Integer.valueOf(nativeSearchByAlongWay)});
        }
        return nativeSearchByAlongWay;
    }

    @Override
    public int searchAroundPoiRecommend(float f, float f2, String str, int i, int i2, SearchBaseCallBack searchBaseCallBack) {
        // The coordinate is built from f and f2 in the order given.
        GFCoord gFCoord = new GFCoord(f, f2);
        SearchEngine instance = SearchEngine.getInstance();
        int nativeSearchAroundPoiRecommend = instance.nativeSearchAroundPoiRecommend(gFCoord, str, i, i2);
        if (nativeSearchAroundPoiRecommend == -2) {
            searchBaseCallBack.error(new Exception(String.valueOf(nativeSearchAroundPoiRecommend)), false, nativeSearchAroundPoiRecommend);
        } else {
            instance.attachCallback(nativeSearchAroundPoiRecommend, searchBaseCallBack);
            Logger.log("BLSearch", "nativeSearchAroundPoiRecommend start taskId={?}", new Object[]{Integer.valueOf(nativeSearchAroundPoiRecommend)});
        }
        return nativeSearchAroundPoiRecommend;
    }

    @Override
    public int searchNearestPoi(float f, float f2, SearchBaseCallBack searchBaseCallBack, SearchMode searchMode) {
        GFCoord gFCoord = new GFCoord(f, f2);
        SearchEngine instance = SearchEngine.getInstance();
        int nativeSearchNearestPoi = instance.nativeSearchNearestPoi(gFCoord, searchMode.ordinal());
        if (nativeSearchNearestPoi == -2) {
            searchBaseCallBack.error(new Exception(String.valueOf(nativeSearchNearestPoi)), false, nativeSearchNearestPoi);
        } else {
            instance.attachCallback(nativeSearchNearestPoi, searchBaseCallBack);
            Logger.log("BLSearch", "nativeSearchNearestPoi start taskId={?}", new Object[]{Integer.valueOf(nativeSearchNearestPoi)});
        }
        return nativeSearchNearestPoi;
    }

    public int searchDeepInfo(String str, GeoPoint geoPoint, SearchBaseCallBack searchBaseCallBack, SearchMode searchMode) {
        // A null point sends a null coordinate. Longitude and latitude are narrowed to float.
        GFCoord gFCoord = geoPoint != null ? new GFCoord((float) geoPoint.getLongitude(), (float) geoPoint.getLatitude()) : null;
        SearchEngine instance = SearchEngine.getInstance();
        int nativeSearchPoiDeepinfo = instance.nativeSearchPoiDeepinfo(str, gFCoord, searchMode.ordinal());
        if (nativeSearchPoiDeepinfo == -2) {
            searchBaseCallBack.error(new Exception(String.valueOf(nativeSearchPoiDeepinfo)), false, nativeSearchPoiDeepinfo);
        } else {
            instance.attachCallback(nativeSearchPoiDeepinfo, searchBaseCallBack);
            Logger.log("BLSearch", "nativeSearchPoiDeepinfo start taskId={?}", new Object[]{Integer.valueOf(nativeSearchPoiDeepinfo)});
        }
        return nativeSearchPoiDeepinfo;
    }

    @Override
    public GAdareaExtraInfo getAdareaInfo(int i) {
        // The call goes straight to the engine without checking or converting anything.
        return SearchEngine.getInstance().nativeGetAdareaInfo(i);
    }

    public String getEngineVersion() {
        return SearchEngine.getEngineVersion();
    }

    @Override
    public String getDataVersion(int i) {
        return SearchEngine.getInstance().nativeGetDataVersion(i);
    }

    public String getGBLVersion() {
        return SearchEngine.getGblVersion();
    }

    @Override
    public boolean dbExists(int i) {
        return SearchEngine.getInstance().nativeDbExists(i);
    }

    @Override
    public void release() {
        // Release goes through the engine's static method, not through getInstance.
        SearchEngine.release();
    }
}
