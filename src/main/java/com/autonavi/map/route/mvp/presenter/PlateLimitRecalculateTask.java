/*
 * Runnable that reaches the presenter through a RoutePreferenceHandler and asks it to recalculate
 * the route.
 */
package com.autonavi.map.route.mvp.presenter;

final class PlateLimitRecalculateTask implements Runnable {
	final RouteCarResultMapPresenter.RoutePreferenceHandler handler;

	PlateLimitRecalculateTask(RouteCarResultMapPresenter.RoutePreferenceHandler handler)
	{
		this.handler = handler;
	}

	public final void run()
	{
		handler.presenter.recalculateRoute();
	}
}
