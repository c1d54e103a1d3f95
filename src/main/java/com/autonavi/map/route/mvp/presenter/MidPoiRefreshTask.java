/*
 * Runnable that brings the presenter's UI in line with current route state: it shows the current
 * mid POI count on the view and re-sends any pending points to the manager's POI listener. Each
 * part is skipped when its target is null.
 */
package com.autonavi.map.route.mvp.presenter;

import com.autonavi.common.model.POI;

import java.util.ArrayList;

import unnamed.RouteCarResultManager;
import unnamed.RouteCarResultMapView;

final class MidPoiRefreshTask implements Runnable {
	final RouteCarResultMapPresenter presenter;

	MidPoiRefreshTask(RouteCarResultMapPresenter presenter) {
		this.presenter = presenter;
	}

	public final void run() {
		if (presenter.routeView != null) {
			ArrayList<POI> midPois = presenter.routeResult.getMidPois();
			int index = 0;
            // A null mid POI list is shown as a count of 0.
            if (midPois != null) {
                index = midPois.size();
            }
			((RouteCarResultMapView) presenter.routeView)
					.updateMidPoiCount(index);
		}
		if (presenter.routeMapControl != null) {
			RouteCarResultManager calcManager = presenter.routeMapControl;
			// Only a non-null, non-empty pending array is passed to the listener.
			if ((calcManager.pendingPois != null)
					&& (calcManager.pendingPois.length > 0))
				calcManager.poiListener
						.onPointsUpdated(calcManager.pendingPois);
		}
	}
}
