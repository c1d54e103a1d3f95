/*
 * Feeds one page of POI results back to a list view, answering both from the HTTP cache and from a
 * fresh search. Its cache key is built from the request wrapper's string form with CacheKeyUtil,
 * which is the same derivation the success path uses to key online results into
 * SearchCacheManager. The success and error handlers re-post themselves to the main thread and
 * dismiss the loading dialog. They touch the view only while it is still referenced, active and
 * not stopped.
 */
package com.autonavi.auto.search.callback;

import android.os.Looper;
import android.text.TextUtils;

import com.autonavi.auto.search.controller.SearchController;
import com.autonavi.auto.search.view.SearchPoiListView;
import com.autonavi.common.Callback;
import com.autonavi.common.sdk.http.cache.HttpCacheEntry;
import com.autonavi.framework.widget.ProgressDlg;
import com.autonavi.minimap.search.callback.AbsSearchCallBack;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.CacheKeyUtil;
import unnamed.SearchCacheManager;
import unnamed.TaskRunner;

public class TurnPageCallback extends AbsSearchCallBack implements Callback.CacheCallback, Callback.CachePolicyCallback, Callback.CancelCallback, Callback.CacheKeyCallback {
    private String cacheKey;
    private String loadingMessage = "";
    /**
     * Chooses SearchController.reset() over resetFlag() for a non-empty result; the constructor
     * sets it true.
     */
    private boolean resetFirst;
    /**
     * When true, cache hits and results are no longer delivered and getLoadingMessage() returns
     * null; the constructor sets it false.
     */
    private boolean stopped;
    private PoiSearchUrlWrapper urlWrapper;
    private WeakReference<SearchPoiListView> viewRef;

    @Override
    public final boolean onCacheLoaded(Object obj, HttpCacheEntry httpCacheEntry) {
        SearchResult searchResult = (SearchResult) obj;
        SearchPoiListView view = this.viewRef.get();
        if (view == null) {
            return false;
        }
        if (!view.cacheExpired) {
            if (view.cacheDisabled) {
                return false;
            }
            if (!this.stopped) {
                // The cached result is given the current request wrapper before delivery.
                searchResult.mWrapper = this.urlWrapper;
                if (view.isActive()) {
                    SearchController.getInstance().setFocusedPoiIndex(0);
                    SearchController.getInstance().setFocusChildIndex(-1);
                    callback(searchResult);
                }
            }
        } else {
            SearchCacheManager.getInstance().cache.clear();
            return false;
        }
        return true;
    }

    public TurnPageCallback(SearchPoiListView searchPoiListView, String loading, PoiSearchUrlWrapper urlWrapper) {
        this.loadingMessage = loading;
        this.urlWrapper = urlWrapper;
        // urlWrapper must be non-null here, since its toString() forms the key.
        this.cacheKey = CacheKeyUtil.create(urlWrapper.toString());
        this.stopped = false;
        this.resetFirst = true;
        this.viewRef = new WeakReference<>(searchPoiListView);
    }

    @Override //AbsSearchCallBack
    public void callback(final SearchResult result, final int page) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            TaskRunner.runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    TurnPageCallback.this.callback(result, page);
                }
            });
            return;
        }
        ProgressDlg loadingDialog = getLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // 结果关键字为空时使用请求关键字
        if (result != null && TextUtils.isEmpty(result.mKeyword) && result.mWrapper != null) {
            result.mKeyword = result.mWrapper.keywords;
        }
        if (result != null && result.mWrapper != null) {
            if (result.responseHeader.isOnLine) {
                SearchCacheManager.getInstance().cache.put(CacheKeyUtil.create(result.mWrapper.toString()), result);
            } else {
                // An offline result is keyed by keywords, city, longitude and latitude joined in
                // that order, and a copy of its POI list is stored; the wrapper is then set back
                // to page 1.
                SearchCacheManager.getInstance().cache.put(CacheKeyUtil.create(result.mWrapper.keywords + result.mWrapper.city + result.mWrapper.longitude + result.mWrapper.latitude), new ArrayList<>(result.searchInfo.poiResults));
                result.mWrapper.pagenum = 1;
            }
        }

        SearchPoiListView poiListView = this.viewRef.get();
        if (!this.stopped && poiListView != null && poiListView.isActive()) {
            // Unlike ResultFilterCallback, a null or empty result is still handed to the view;
            // only the controller reset is skipped for it.
            if (!(result == null || result.searchInfo.poiResults.size() == 0)) {
                if (this.resetFirst) {
                    SearchController.getInstance().reset();
                } else {
                    SearchController.getInstance().resetFlag();
                }
            }
            SearchController.getInstance().setFocusedPoiIndex(0);
            SearchController.getInstance().setFocusChildIndex(-1);
            poiListView.callback(result);
        }
    }

    @Override // AbsSearchCallBack
    public void error(final Throwable errorMessage, final boolean isOk, final int page) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            TaskRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TurnPageCallback.this.error(errorMessage, isOk, page);
                }
            });
            return;
        }
        ProgressDlg loadingDialog = getLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The throwable is forwarded only while the view is active and not stopped.
        SearchPoiListView poiListView = this.viewRef.get();
        if (!this.stopped && poiListView != null && poiListView.isActive()) {
            poiListView.error(errorMessage, isOk);
        }
    }

    @Override // AbsSearchCallBack
    public void error(final int errorCode, final String errorMessage, final int page) {
        // The base class handling runs only on the main thread, so a call from another thread
        // reaches it once, on the re-posted run.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            super.error(errorCode, errorMessage);
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            TaskRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TurnPageCallback.this.error(errorCode, errorMessage, page);
                }
            });
        } else if (this.viewRef != null) {
            SearchPoiListView view = this.viewRef.get();
            if (view != null) {
                view.error(null, false);
            }
        }
    }

    /**
     * 获取正在加载的提示
     *
     * @return 正在加载的提示
     */
    @Override
    public String getLoadingMessage() {
        if (this.stopped) {
            return null;
        }
        return this.loadingMessage;
    }

    @Override
    public final String getCacheKey() {
        return this.cacheKey;
    }

    @Override
    public final CachePolicy getCachePolicy() {
        // The Any policy is returned for every request; onCacheLoaded() still refuses an entry
        // when the view's cache is expired or disabled.
        return CachePolicy.Any;
    }

    @Override
    public final void onCancel() {
        // Cancellation is forwarded only to a view that is still referenced and active.
        SearchPoiListView view = this.viewRef.get();
        if (view != null && view.isActive()) {
            view.onCancel();
        }
    }
}
