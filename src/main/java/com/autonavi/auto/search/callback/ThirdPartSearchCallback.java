/*
 * Receives a third-party POI search response. prepare parses the raw bytes into a
 * SearchResponseParser tagged with the keyword and wrapper, and callback hands the parsed result
 * to the listener. Errors go to the listener's onSearchError.
 */
package com.autonavi.auto.search.callback;

import android.util.Log;

import com.autonavi.common.Callback;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;

import unnamed.SearchCompleteListener;
import unnamed.SearchLogConfig;
import unnamed.SearchResponseParser;

public class ThirdPartSearchCallback implements Callback.PrepareCallback {
    public String keyword;
    public SearchCompleteListener listener;
    private SearchResult searchResult;
    private SearchResponseParser responseParser;
    public PoiSearchUrlWrapper wrapper;

    @Override
    public void callback(Object response) {
        // The generic entry casts to the parser type that prepare returns.
        callback((SearchResponseParser) response);
    }

    @Override
    public Object prepare(Object data) {
        // Expects the raw response as a byte array, and a fresh parser is made on each call.
        byte[] bytes = (byte[]) data;
        this.responseParser = new SearchResponseParser();
        SearchResponseParser parsed = null;
        // When the parser has no result object, nothing is parsed and null is returned. Keyword
        // and wrapper are set before parsing so the parsed result carries them.
        if (this.responseParser.result != null) {
            this.responseParser.result.mKeyword = this.keyword;
            this.responseParser.result.mWrapper = this.wrapper;
            this.responseParser.parser(bytes);
            parsed = this.responseParser;
        }
        return parsed;
    }

    public void callback(SearchResponseParser response) {
        if (SearchLogConfig.enabled) {
            Log.e("ThirdPartSearchProvider", "ThirdPartSearchCallback callback mSearchCompleteListener=" + this.listener);
        }
        // The result is kept in searchResult as well as passed on; with no listener set, it is
        // only kept.
        this.searchResult = response.result;
        if (this.listener != null) {
            this.listener.onSearchComplete(this.searchResult);
        }
    }

    @Override
    public void error(Throwable throwable, boolean isDataCallBack) {
        if (SearchLogConfig.enabled) {
            Log.e("ThirdPartSearchProvider", "ThirdPartSearchCallback error mSearchCompleteListener=" + this.listener);
        }
        if (this.listener != null) {
            this.listener.onSearchError(throwable);
        }
    }
}
