package com.autonavi.minimap.navigation.search;

import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

import unnamed.SearchResultConverter;

final class NavigationSearchController$3$1 implements Runnable {
    final NavigationSearchController$3 parent;
    final SearchResult searchResult;
    final int requestID;

    NavigationSearchController$3$1(NavigationSearchController$3 parent, SearchResult searchResult, int i) {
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
        NavigationSearchController.SearchListener searchListener = (NavigationSearchController.SearchListener) this.parent.controller.listenerRef.get();
        if (searchListener != null) {
            if (this.parent.searchType == NavigationSearchController.SearchType.PARKING) {
                searchListener.onSearchResult(SearchResultConverter.toPois(this.searchResult, 3), this.parent.searchType, 3, this.requestID, false);
            } else {
                searchListener.onSearchResult(SearchResultConverter.toPois(this.searchResult, 10), this.parent.searchType, 2, this.requestID, false);
            }
        }
    }
}
