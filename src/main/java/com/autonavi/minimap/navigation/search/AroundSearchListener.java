/*
 * Receives the result of a POI search around a point on the search service's thread and re-posts
 * it to the controller's main-thread handler. There, the progress dialog is closed and the
 * controller's listener is told. A success is passed to AroundSearchResultTask, and an error is
 * handled by an inline runnable. It acts the same way as
 * NavigationSearchController.AroundSearchCallback.
 */
package com.autonavi.minimap.navigation.search;

import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

import unnamed.OfflineReverseGeocoder;

public final class AroundSearchListener implements OfflineReverseGeocoder.SearchListener {
    final NavigationSearchController controller;
    final NavigationSearchController.SearchType searchType;

    public AroundSearchListener(NavigationSearchController controller, NavigationSearchController.SearchType searchType) {
        this.controller = controller;
        this.searchType = searchType;
    }

    @Override
    public final void callback(Object data, int requestID, int reserveData) {
        // The cast expects the service to deliver a SearchResult here; any other type throws
        // ClassCastException before anything is posted.
        SearchResult searchResult = (SearchResult) data;
        controller.mainHandler.post(new AroundSearchResultTask(this, searchResult, requestID));
    }

    @Override
    public final void error(int errorCode, int reserved, String message, boolean flag) {
        final int code = errorCode;
        controller.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                // Parking searches never open poiProgress (see searchAroundPoi), so only other
                // types close it.
                if (searchType != NavigationSearchController.SearchType.PARKING) {
                    if (controller.poiProgress != null) {
                        controller.poiProgress.dismiss();
                    }
                }
                NavigationSearchController.SearchListener searchListener = (NavigationSearchController.SearchListener) controller.listenerRef.get();
                if (searchListener != null) {
                    // Codes 515 and 513 are reported as an empty result, not an error. The list is
                    // null, the result type is 3 for parking or 2 otherwise, and the code goes
                    // where a request id normally goes.
                    if (code == 515 || code == 513) {
                        int pageSize = 2;
                        if (searchType == NavigationSearchController.SearchType.PARKING) {
                            pageSize = 3;
                        }
                        searchListener.onSearchResult(null, searchType, pageSize, code, false);
                        return;
                    }
                    searchListener.onSearchError(searchType, code);
                }
            }
        });
    }
}
