/*
 * When the voice prompt finishes, starts wakeup listening with a RouteChoiceWakeupListener, but
 * only if adapter flag 15141 is true.
 */
package com.autonavi.map.route.mvp.presenter;

import com.autonavi.core.utils.Logger;

import unnamed.ModuleServiceAdapter;
import unnamed.VoiceCallback;

final class RouteChoiceVoiceCallback implements VoiceCallback {
	final RouteCarResultMapPresenter presenter;
	final ModuleServiceAdapter adpater;

	RouteChoiceVoiceCallback(RouteCarResultMapPresenter presenter, ModuleServiceAdapter adpater) {
		this.presenter = presenter;
		this.adpater = adpater;
	}

	@Override
	public final void onFinish() {
		Logger.logDebug("CallIfly", "onFinish");
		if (adpater.getBooleanValue(15141)) {
	        // The second argument is the path count plus 7, e.g. 3 paths give 10.
	        adpater.startWakeup(new RouteChoiceWakeupListener(this), presenter.routeResult.getCalcRouteResult().getPathCount() + 7);
		}
	}
}
