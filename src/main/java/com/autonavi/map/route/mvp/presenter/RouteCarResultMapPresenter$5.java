package com.autonavi.map.route.mvp.presenter;

final class RouteCarResultMapPresenter$5 implements Runnable {
	final RouteCarResultMapPresenter presenter;

	RouteCarResultMapPresenter$5(RouteCarResultMapPresenter presenter) {
		this.presenter = presenter;
	}

	/**
	 * Runs refreshAfterDelay on whichever thread this task is posted to.
	 */
	public final void run() {
		presenter.refreshAfterDelay();
	}
}
