/*
 * Receives the outcome of a third-party POI search and forwards it to a SearchListener. Results go
 * to onSearchResult, server errors go to onSearchError and thrown failures go to onNetworkError.
 * The keyword and URL wrapper are kept as public fields alongside the listener.
 */
package com.autonavi.auto.search.provider.callback;

import com.autonavi.minimap.search.callback.AbsSearchCallBack;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

import unnamed.PendingSearchTask;
import unnamed.SearchListener;

/**
 * 第三方搜索接口回调,处理搜索返回结果SearchResult
 */
public class ThirdPartSearchCallback extends AbsSearchCallBack {
    public String keyword;
    public PoiSearchUrlWrapper urlWrapper;
    public SearchListener listener; // 结果回调监听
    private SearchResult error;
    private PendingSearchTask pendingTask = null;

    public ThirdPartSearchCallback(String keyword, PoiSearchUrlWrapper wrapper, SearchListener listener) {
        this.keyword = keyword;
        this.urlWrapper = wrapper;
        this.listener = listener;
    }

    @Override
    public void callback(SearchResult searchResult, int i) {
        // Unlike the base class, this does not turn a null result into an error; it stores the
        // result and passes it to the listener as is.
        this.error = searchResult;
        if (this.listener != null) {
            this.listener.onSearchResult(this.error);
        }
    }

    @Override
    public void error(int i, String str, int i2) {
        super.error(i, str);
        if (this.listener != null) {
            this.listener.onSearchError();
        }
    }

    @Override
    public void error(Throwable th, boolean z, int i) {
        if (this.listener != null) {
            this.listener.onNetworkError();
        }
    }
}
