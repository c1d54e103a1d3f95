/*
 * Runnable that calls the presenter's refreshAfterDelay, so the refresh can be scheduled as a
 * task.
 */
package com.autonavi.map.route.mvp.presenter;

final class DelayedRefreshTask implements Runnable {
	final RouteCarResultMapPresenter presenter;

	DelayedRefreshTask(RouteCarResultMapPresenter presenter) {
		this.presenter = presenter;
	}

	public final void run() {
		presenter.refreshAfterDelay();
	}
}
