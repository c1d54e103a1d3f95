package com.autonavi.map.route.mvp.presenter;

final class RouteCarResultMapPresenter$RoutePreferenceHandler$1 implements Runnable {
	final RouteCarResultMapPresenter.RoutePreferenceHandler handler;

	RouteCarResultMapPresenter$RoutePreferenceHandler$1(RouteCarResultMapPresenter.RoutePreferenceHandler handler)
	{
		this.handler = handler;
	}

	/**
	 * Recalculates the route from the presenter's current state when run.
	 */
	public final void run()
	{
		handler.presenter.recalculateRoute();
	}
}
