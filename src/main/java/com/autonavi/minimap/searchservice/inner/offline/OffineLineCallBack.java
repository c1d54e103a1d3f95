package com.autonavi.minimap.searchservice.inner.offline;

import com.autonavi.service.module.search.model.result.searchresult.SearchResult;
import com.autonavi.minimap.search.callback.NetWorkCallBack;

/**
 * Each result or error reaches the base handler first, then the wrapped callback if one is set. Data must be a
 * SearchResult.
 */
public class OffineLineCallBack extends NetWorkCallBack{
    private NetWorkCallBack wrappedCallBack;

    public OffineLineCallBack() {
    }

    public OffineLineCallBack(NetWorkCallBack wrappedCallBack) {
        this.wrappedCallBack = wrappedCallBack;
    }

    @Override
    public void callback(Object data, int responseId) {
        SearchResult searchResult = (SearchResult) data;
        super.callback(searchResult, responseId);
        if (wrappedCallBack != null) {
            wrappedCallBack.callback(searchResult, responseId);
        }
    }

    @Override
    public void error(int errorCode, String errorMessage, int requestId) {
        super.error(errorCode, errorMessage, requestId);
        if (wrappedCallBack != null) {
            wrappedCallBack.error(errorCode, errorMessage, requestId);
        }
    }
}
