/*
 * Delivers a POI search result to a list view only when it holds POIs, and reports empty or failed
 * searches through ResultStateListener instead. Both callback and error re-post themselves to the
 * main thread when called from another thread, so all dialog, cache and view work runs there. Each
 * result is first stored in SearchCacheManager, and focus state on the SearchController singleton
 * is reset before the view receives it. The view is held weakly, so a collected or inactive view
 * receives nothing.
 */
package com.autonavi.auto.search.callback;

import android.os.Looper;
import android.text.TextUtils;

import com.autonavi.auto.search.controller.SearchController;
import com.autonavi.auto.search.view.SearchPoiListView;
import com.autonavi.common.Callback;
import com.autonavi.framework.widget.ProgressDlg;
import com.autonavi.minimap.search.callback.AbsSearchCallBack;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.CacheKeyUtil;
import unnamed.SearchCacheManager;
import unnamed.TaskRunner;

/**
 * 过滤了空结果的搜索回调
 */
public class ResultFilterCallback extends AbsSearchCallBack implements Callback.CancelCallback {
    /**
     * Held weakly so that this callback does not keep the list view alive; every use checks get()
     * for null.
     */
    private WeakReference<SearchPoiListView> viewRef;
    public ResultStateListener listener;
    private PoiSearchUrlWrapper urlWrapper;
    /**
     * Set true by the constructor; it chooses SearchController.reset() over resetFlag() when
     * results arrive.
     */
    private boolean firstPage;
    @Override
    public void callback(final SearchResult result, final int page) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            TaskRunner.runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    ResultFilterCallback.this.callback(result, page);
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
        // An online result is cached whole under a key made from the request wrapper's string
        // form. An offline result stores a copy of its POI list under a key joined from keywords,
        // city, longitude and latitude in that order, and the wrapper is then set back to page 1.
        if (result != null && result.mWrapper != null) {
            if (result.responseHeader.isOnLine) {
                SearchCacheManager.getInstance().cache.put(CacheKeyUtil.create(result.mWrapper.toString()), result);
            } else {
                SearchCacheManager.getInstance().cache.put(CacheKeyUtil.create(result.mWrapper.keywords + result.mWrapper.city + result.mWrapper.longitude + result.mWrapper.latitude), new ArrayList<>(result.searchInfo.poiResults));
                result.mWrapper.pagenum = 1;
            }
        }

        SearchPoiListView view = this.viewRef.get();
        if (view != null && view.isActive()) {
            // A null result or an empty POI list counts as no results, so the view is only ever
            // called with a non-empty result.
            if (result != null && result.searchInfo.poiResults.size() != 0) {
                if (this.listener != null) {
                    this.listener.onResults();
                }
                if (firstPage) {
                    SearchController.getInstance().reset();
                } else {
                    SearchController.getInstance().resetFlag();
                }
                // Focus moves to the first POI with no child selected, to match the newly
                // delivered list.
                SearchController.getInstance().setFocusedPoiIndex(0);
                SearchController.getInstance().setFocusChildIndex(-1);
                view.callback(result);
            } else if (this.listener != null) {
                this.listener.onNoResults();
            }
        }
    }

    public ResultFilterCallback(SearchPoiListView searchPoiListView, PoiSearchUrlWrapper urlWrapper) {
        this.urlWrapper = urlWrapper;
        firstPage = true;
        this.viewRef = new WeakReference<>(searchPoiListView);
    }

    @Override
    public void error(final int errorCode, final String message, final int taskId) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            TaskRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ResultFilterCallback.this.error(errorCode, message, taskId);
                }
            });
            return;
        }
        super.error(errorCode, message, taskId);
        ProgressDlg dialog = getLoadingDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        // Nothing is reported once the view has been collected or when no listener is set.
        if (this.viewRef.get() != null && listener != null) {
            if (TextUtils.isEmpty(message)) {
                listener.onNoResults();
            }
            // Numeric messages are mapped: 513 and any unlisted number mean no results, while 515
            // and 517 mean a search error. A non-numeric message throws here and the exception is
            // swallowed, so an empty or null message gets only the onNoResults call above.
            try {
                switch (Integer.parseInt(message)) {
                    case 513:
                        listener.onNoResults();
                        return;
                    case 515:
                        listener.onSearchError();
                        return;
                    case 517:
                        listener.onSearchError();
                        return;
                    default:
                        listener.onNoResults();
                        return;
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void error(Throwable throwable, boolean isOk, int taskId) {
        // A Throwable failure becomes error code 0 carrying the throwable's message, so a message
        // such as "515" still reaches the listener as a search error.
        this.error(0, throwable.getMessage(), taskId);
    }

    @Override
    public final void onCancel() {
        SearchPoiListView view = this.viewRef.get();
        if (view != null && view.isActive()) {
            view.onCancel();
        }
    }

    /**
     * 结果状态监听
     */
    public interface ResultStateListener {
        /**
         * 搜索完毕并且没有结果
         */
        void onNoResults();

        /**
         * 有结果可显示
         */
        void onResults();

        /**
         * 搜索出错
         */
        void onSearchError();
    }
}
