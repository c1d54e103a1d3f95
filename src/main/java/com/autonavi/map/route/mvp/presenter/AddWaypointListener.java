/*
 * Forwards waypoint-add events from RouteCarResultManager to the presenter's addWaypoint, passing
 * the searched POI through unchanged.
 */
package com.autonavi.map.route.mvp.presenter;

import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;

import unnamed.RouteCarResultManager;

final class AddWaypointListener implements
		RouteCarResultManager.WaypointListener {
	final RouteCarResultMapPresenter presenter;

	AddWaypointListener(RouteCarResultMapPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onAddWaypoint(ISearchPoiData poiData) {
		presenter.addWaypoint(poiData);
	}
}
