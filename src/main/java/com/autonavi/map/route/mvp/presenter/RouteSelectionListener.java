/*
 * Responds to the user picking a route on the map. It centres the map on the given point and
 * records the picked index before updating the selected route. It then hides tips, stops the
 * countdown, refreshes the route views, and fills the view's route panel with the jam data. If a
 * traffic tip is showing, it resets the panel controller and traffic panel and dismisses the tip.
 */
package com.autonavi.map.route.mvp.presenter;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.core.utils.Logger;

import unnamed.AppContextHolder2;
import unnamed.RouteCarResultManager;
import unnamed.RouteCarResultMapView;
import unnamed.ModuleServiceAdapter;
import unnamed.ServiceRegistry;

final class RouteSelectionListener implements RouteCarResultManager.RouteSelectListener {
	final RouteCarResultMapPresenter presenter;

	RouteSelectionListener(RouteCarResultMapPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onRouteSelected(int jamLength, int jamLevel,
			int eventCount, int index, GeoPoint point) {
		RouteCarResultMapPresenter mapPresenter = presenter;
		// Below zoom 16 the map zooms in to 16 and centres, e.g. 14 becomes 16; at 16 or above,
		// e.g. 17, it only centres, so it never zooms out.
		if (mapPresenter.fragment.getMapController().getZoomLevel() < 16) {
			mapPresenter.fragment.getMapController()
					.setZoomAndCenter(true, 16.0F, point);
		} else {
			mapPresenter.fragment.getMapController()
					.setCenter(point);
		}

		mapPresenter.lastSelectedIndex = index;
		mapPresenter.updateSelectedRoute();

		mapPresenter.hideRouteTips();
		mapPresenter.needResetRect = false;
		mapPresenter.stopCountdown();
		mapPresenter.refreshRouteViews();

		RouteCarResultMapView view = (RouteCarResultMapView) mapPresenter.routeView;

		// Panel type 0 is the route panel, while traffic events use 1; the fields are set before
		// applyPanelData reads them for the current route.
		view.panelType = 0;
		view.jamLength = jamLength;
		view.jamLevel = jamLevel;
		view.eventCount = eventCount;
		view.applyPanelData(view.routeModel.getCurrentRoute());

		if (view.trafficTip != null) {
			Logger.logDebug("chenwei.RouteCarResultMapView",
					"showTrafficPanel close tip : "
							+ view.trafficTip.getTipText());
			ModuleServiceAdapter miniLayerAdapter = ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext)
					.getServiceImpl("module_service_adapter"));
			// Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE, chosen by adapter flag 11040.
			view.panelController
					.setVisibility(miniLayerAdapter
							.getBooleanValue(11040) ? 0
							: 4);
			// The traffic panel is hidden and then shown again before the tip is dismissed.
			view.trafficPanel.hide();
			view.trafficPanel.show();
			view.trafficTip.dismiss();
		}
	}
}
