/*
 * Runs on the controller's main handler to deliver a successful around-POI search. For non-parking
 * types it first closes poiProgress, then converts the SearchResult into POIs and calls
 * onSearchResult.
 */
package com.autonavi.minimap.navigation.search;

import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

import unnamed.SearchResultConverter;

final class AroundSearchResultTask implements Runnable {
    final AroundSearchListener parent;
    final SearchResult searchResult;
    final int requestID;

    AroundSearchResultTask(AroundSearchListener parent, SearchResult searchResult, int i) {
        this.parent = parent;
        this.searchResult = searchResult;
        this.requestID = i;
    }

    @Override
    public final void run() {
        if (this.parent.searchType != NavigationSearchController.SearchType.PARKING) {
            if (this.parent.controller.poiProgress != null) {
                this.parent.controller.poiProgress.dismiss();
            }
        }
        // The listener is weakly referenced and may already have been collected; in that case the
        // result is dropped.
        NavigationSearchController.SearchListener searchListener = (NavigationSearchController.SearchListener) this.parent.controller.listenerRef.get();
        if (searchListener != null) {
            // Parking converts with a limit argument of 3 and reports result type 3. Other types
            // use 10 and type 2, the same numbers searchAroundPoi puts in pagesize.
            if (this.parent.searchType == NavigationSearchController.SearchType.PARKING) {
                searchListener.onSearchResult(SearchResultConverter.toPois(this.searchResult, 3), this.parent.searchType, 3, this.requestID, false);
            } else {
                searchListener.onSearchResult(SearchResultConverter.toPois(this.searchResult, 10), this.parent.searchType, 2, this.requestID, false);
            }
        }
    }
}
