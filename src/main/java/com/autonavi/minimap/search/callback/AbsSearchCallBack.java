/*
 * Base for search callbacks that parse network JSON into a SearchResult. Its callback overrides
 * defer to NetWorkCallBack, which reports a null result as error code 0. It adds the loading
 * message shown while searching, read from the app's string resources.
 */
package com.autonavi.minimap.search.callback;

import com.autonavi.amapauto.R;
import com.autonavi.common.Callback;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

import org.json.JSONObject;

import proguard.annotation.KeepClassMembers;
import proguard.annotation.KeepImplementations;
import proguard.annotation.KeepName;

import unnamed.AppContextHolder2;

@KeepClassMembers
@KeepImplementations
@KeepName
public abstract class AbsSearchCallBack extends NetWorkCallBack<SearchResult>implements Callback.LoadingCallback,
        SearchBaseCallBack<JSONObject, SearchResult> {

	@Override
	public void callback(SearchResult searchResult) {
		super.callback(searchResult);
	}
	
	@Override
	public void callback(SearchResult searchResult, int index) {
		super.callback(searchResult, index);
	}

	@Override
	public String getLoadingMessage() {
		return AppContextHolder2.application.getResources().getString(R.string.searching);
	}
}
