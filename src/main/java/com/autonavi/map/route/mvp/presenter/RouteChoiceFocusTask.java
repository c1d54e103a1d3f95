/*
 * Runs as a posted task after a voice route choice. If the fragment exists and is active, a choice
 * number above the path count clears the invalid route, and any other number focuses that route.
 * Cruise command state is then reset. When the fragment is missing or inactive, the task only
 * logs.
 */
package com.autonavi.map.route.mvp.presenter;

import com.autonavi.core.utils.Logger;

import unnamed.CruiseCommandManager;

final class RouteChoiceFocusTask implements Runnable {
	final RouteChoiceWakeupListener listener;
	final int type;

	RouteChoiceFocusTask(RouteChoiceWakeupListener listener,
			int type) {
		this.listener = listener;
		this.type = type;
	}

	@Override
	public final void run() {
		Logger.logDebug("CallIfly",
				"onFinish doPositiveVoiceOperation run");
		if ((listener.outer.presenter.fragment != null)
				&& (listener.outer.presenter.fragment.isActive)) {
			// With 3 paths, type 4 clears the invalid route while type 3 focuses route 3; types at
			// or below the count go straight to setFocusRoute.
			if (this.type > listener.outer.presenter.routeResult.getCalcRouteResult()
					.getPathCount()) {
				Logger.logDebug("CallIfly",
						"onFinish doPositiveVoiceOperation run type > mRouteCarResult.getCalcRouteResult().getPathCount()");
				listener.outer.presenter.clearInvalidRoute();
			} else {
				RouteCarResultMapPresenter.setFocusRoute(listener.outer.presenter,
						this.type);
			}
			CruiseCommandManager.reset();
		} else {
			Logger.logDebug("CallIfly",
					"onFinish doPositiveVoiceOperation run mFragment == null || !mFragment.isActive()");
		}
	}
}
