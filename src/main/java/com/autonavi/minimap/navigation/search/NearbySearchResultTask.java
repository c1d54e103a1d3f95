/*
 * Runs on the controller's main handler to give a successful around-point list to the weakly held
 * listener. For non-parking types it first closes keywordProgress.
 */
package com.autonavi.minimap.navigation.search;

import java.util.List;

final class NearbySearchResultTask implements Runnable {
    final NearbySearchListener parent;
    final List pois;
    final int requestID;

    NearbySearchResultTask(NearbySearchListener parent, List list, int i) {
        this.parent = parent;
        this.pois = list;
        this.requestID = i;
    }

    @Override
    public final void run() {
        if (this.parent.searchType != NavigationSearchController.SearchType.PARKING) {
            if (this.parent.controller.keywordProgress != null) {
                this.parent.controller.keywordProgress.dismiss();
            }
        }
        // Nothing is delivered if the listener has already been garbage-collected.
        NavigationSearchController.SearchListener searchListener = (NavigationSearchController.SearchListener) this.parent.controller.listenerRef.get();
        if (searchListener != null) {
            // Parking reports result type 3 and at most 3 POIs; other types report type 2 and at
            // most 10. Longer lists are cut with subList, a view over the delivered list, so 12
            // POIs from a non-parking search arrive as the first 10 and shorter lists pass
            // unchanged.
            if (this.parent.searchType == NavigationSearchController.SearchType.PARKING) {
                if (this.pois.size() > 3) {
                    searchListener.onSearchResult(this.pois.subList(0, 3), this.parent.searchType, 3, this.requestID, false);
                } else {
                    searchListener.onSearchResult(this.pois, this.parent.searchType, 3, this.requestID, false);
                }
            } else {
                if (this.pois.size() > 10) {
                    searchListener.onSearchResult(this.pois.subList(0, 10), this.parent.searchType, 2, this.requestID, false);
                } else {
                    searchListener.onSearchResult(this.pois, this.parent.searchType, 2, this.requestID, false);
                }
            }
        }
    }
}
