/*
 * Runnable that reaches the presenter through a RoutePreferenceHandler and asks it to recalculate
 * the route.
 */
package com.autonavi.map.route.mvp.presenter;

final class PreferenceRecalculateTask implements Runnable {
	final RouteCarResultMapPresenter.RoutePreferenceHandler handler;

	PreferenceRecalculateTask(RouteCarResultMapPresenter.RoutePreferenceHandler handler)
	{
		this.handler = handler;
	}

	public final void run()
	{
		handler.presenter.recalculateRoute();
	}
}
