/*
 * Responds to a traffic event. It stops the countdown, refreshes the route views, and fills the
 * view's panel with the event's title, subtype, jam level and event count. If a traffic tip is
 * showing, it closes it the same way route selection does. Unlike route selection, it neither
 * moves the map nor changes the selected route index.
 */
package com.autonavi.map.route.mvp.presenter;

import com.autonavi.core.utils.Logger;

import unnamed.AppContextHolder2;
import unnamed.RouteCarResultManager;
import unnamed.RouteCarResultMapView;
import unnamed.ModuleServiceAdapter;
import unnamed.ServiceRegistry;

final class TrafficEventPanelListener implements
		RouteCarResultManager.TrafficListener {
	final RouteCarResultMapPresenter presenter;

	TrafficEventPanelListener(RouteCarResultMapPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onTrafficEvent(String title, int subtype,
			int jamLevel, int eventCount) {
		RouteCarResultMapPresenter mapPresenter = presenter;
		mapPresenter.needResetRect = false;
		mapPresenter.stopCountdown();
		mapPresenter.refreshRouteViews();

		RouteCarResultMapView view = (RouteCarResultMapView) mapPresenter.routeView;

		// Panel type 1 is the traffic event panel; jamLength is not set here, so the panel keeps
		// its earlier value.
		view.panelType = 1;
		view.panelTitle = title;
		view.panelSubtype = subtype;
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
			// The traffic panel is hidden and shown again, and then the tip is dismissed.
			view.trafficPanel.hide();
			view.trafficPanel.show();
			view.trafficTip.dismiss();
		}
	}
}
