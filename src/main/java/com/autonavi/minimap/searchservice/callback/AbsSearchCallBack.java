/*
 * Base callback for search network requests that yield a SearchResult. Both result callbacks pass
 * straight to NetWorkCallBack, and the loading message shown while a request runs comes from a
 * string resource.
 */
package com.autonavi.minimap.searchservice.callback;

import com.autonavi.amapauto.R;
import com.autonavi.common.Callback;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;
import com.autonavi.minimap.searchservice.network.NetWorkCallBack;

import org.json.JSONObject;

import proguard.annotation.KeepClassMembers;
import proguard.annotation.KeepImplementations;
import proguard.annotation.KeepName;

import unnamed.AppContext;

@KeepName
@KeepClassMembers
@KeepImplementations
public abstract class AbsSearchCallBack extends NetWorkCallBack<SearchResult> implements Callback.LoadingCallback, SearchBaseCallBack<JSONObject, SearchResult> {
    @Override
    public void callback(SearchResult obj) {
        super.callback(obj);

    }

    @Override
    public void callback(SearchResult obj, int progress) {
        super.callback(obj, progress);
    }

    @Override
    public String getLoadingMessage() {
        // Read from the application context on each call.
        return AppContext.context.getResources().getString(R.string.searching);
    }

}
