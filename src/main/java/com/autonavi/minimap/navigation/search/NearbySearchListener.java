/*
 * Receives the list result of a keyword search around a point and re-posts it to the controller's
 * main handler. Successes go to NearbySearchResultTask, and errors go to an inline runnable. It
 * behaves like NavigationSearchController.NearbySearchCallback.
 */
package com.autonavi.minimap.navigation.search;

import java.util.List;

import unnamed.OfflineReverseGeocoder;

public final class NearbySearchListener implements OfflineReverseGeocoder.ListSearchListener {
    final NavigationSearchController controller;
    final NavigationSearchController.SearchType searchType;

    public NearbySearchListener(NavigationSearchController controller, NavigationSearchController.SearchType searchType) {
        this.controller = controller;
        this.searchType = searchType;
    }

    @Override
    public final void callback(Object data, int requestID, int reserveData) {
        // The cast expects a List from the service; the list is handed over without copying.
        List list = (List) data;
        controller.mainHandler.post(new NearbySearchResultTask(this, list, requestID));
    }

    @Override
    public final void error(int errorCode, int reserved, String message, boolean flag) {
        controller.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                // Only non-parking searches open keywordProgress, so parking skips the dismissal.
                if (searchType != NavigationSearchController.SearchType.PARKING) {
                    if (controller.keywordProgress != null) {
                        controller.keywordProgress.dismiss();
                    }
                }
                NavigationSearchController.SearchListener searchListener = (NavigationSearchController.SearchListener) controller.listenerRef.get();
                if (searchListener != null) {
                    // Every error code is reported the same way, through onSearchFailed, and the
                    // code itself is not passed on.
                    searchListener.onSearchFailed(searchType);
                }
            }
        });
    }
}
