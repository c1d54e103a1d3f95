/*
 * Handles wakeup results. A positive result posts a RouteChoiceFocusTask for the chosen type, but
 * only while the presenter's shouldUploadRoute is set. A negative result resets cruise command
 * state.
 */
package com.autonavi.map.route.mvp.presenter;

import com.autonavi.core.utils.Logger;

import unnamed.CruiseCommandManager;
import unnamed.ThreadUtils;
import unnamed.VoiceWakeupListener;

final class RouteChoiceWakeupListener implements VoiceWakeupListener {
	final RouteChoiceVoiceCallback outer;

	RouteChoiceWakeupListener(RouteChoiceVoiceCallback outer) {
		this.outer = outer;
	}

	@Override
	public final void onPositiveOperation(int type, String text) {
		Logger.logDebug("CallIfly",
				"onFinish doPositiveVoiceOperation type = {?},mCountFinshedAndCanClick = {?}",
				Integer.valueOf(type),
				Boolean.valueOf(outer.presenter.shouldUploadRoute));

		if (outer.presenter.shouldUploadRoute) {
			// The focus change runs later as a posted task, which checks the fragment's state at
			// that time.
			ThreadUtils.post(new RouteChoiceFocusTask(this, type));
		}
	}

	@Override
	public final void onNegativeOperation(int type) {
		Logger.logDebug("CallIfly",
				"onFinish doNegativeVoiceOperation type = {?}",
				Integer.valueOf(type));

		CruiseCommandManager.reset();
	}
}
