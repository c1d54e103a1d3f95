package com.autonavi.gbl.search.observer;

import com.autonavi.gbl.cobase.cobaseenum.EGErr;
import com.autonavi.gbl.search.model.SearchChargingLiveStatusResult;
import com.autonavi.gbl.search.model.SearchDeepInfoResult;
import com.autonavi.gbl.search.model.SearchDetailInfoResult;
import com.autonavi.gbl.search.model.SearchNaviInfoResult;
import com.autonavi.gbl.search.model.SearchNearestResult;
import com.autonavi.gbl.search.model.SearchSuggestResult;

/**
 * Static entry points that the native search service calls by name to reach the Java observers.
 * Renaming them or changing their signatures breaks those callbacks.
 */
public class SearchObserverJNI {

    /**
     * Does nothing; calling it only triggers class initialization.
     */
    static void swig_jni_init() {
    }

    public static void SwigDirector_IGSearchChargingLiveStatusObserver_onGetChargingLiveStatusResult(
            IGSearchChargingLiveStatusObserver observer, int taskId, @EGErr.EGErr1 int errorCode,
            SearchChargingLiveStatusResult result) {
        observer.onGetChargingLiveStatusResult(taskId, errorCode, result);
    }

    public static void SwigDirector_IGSearchDeepInfoObserver_onGetDeepInfoResult(
            IGSearchDeepInfoObserver observer, int taskId, @EGErr.EGErr1 int errorCode, SearchDeepInfoResult result) {
        observer.onGetDeepInfoResult(taskId, errorCode, result);
    }

    public static void SwigDirector_IGSearchDetailInfoObserver_onGetDetailInfoResult(
            IGSearchDetailInfoObserver observer, int taskId, @EGErr.EGErr1 int errorCode, SearchDetailInfoResult result) {
        observer.onGetDetailInfoResult(taskId, errorCode, result);
    }

    public static void SwigDirector_IGSearchNaviInfoObserver_onGetNaviInfoResult(
            IGSearchNaviInfoObserver observer, int taskId, @EGErr.EGErr1 int errorCode, SearchNaviInfoResult result) {
        observer.onGetNaviInfoResult(taskId, errorCode, result);
    }

    public static void SwigDirector_IGSearchNearestObserver_onGetNearestResult(
            IGSearchNearestObserver observer, int taskId, @EGErr.EGErr1 int errorCode, SearchNearestResult result) {
        observer.onGetNearestResult(taskId, errorCode, result);
    }

    public static void SwigDirector_IGSearchSuggestionObserver_onGetSuggestionResult(
            IGSearchSuggestionObserver observer, int taskId, @EGErr.EGErr1 int errorCode, SearchSuggestResult result) {
        observer.onGetSuggestionResult(taskId, errorCode, result);
    }
}
