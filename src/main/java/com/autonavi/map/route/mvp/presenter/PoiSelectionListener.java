/*
 * When a POI is selected through the route manager, clears the result panel first and then passes
 * the POI to the presenter's static handlePoiSelected.
 */
package com.autonavi.map.route.mvp.presenter;

import com.autonavi.common.model.POI;

import unnamed.RouteCarResultManager;
import unnamed.RouteCarResultMapView;

final class PoiSelectionListener implements
		RouteCarResultManager.PoiSelectListener {
	final RouteCarResultMapPresenter presenter;

	PoiSelectionListener(RouteCarResultMapPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onPoiSelected(POI poi) {
		((RouteCarResultMapView) presenter.routeView).clearPanel();
		RouteCarResultMapPresenter.handlePoiSelected(presenter, poi);
	}
}
