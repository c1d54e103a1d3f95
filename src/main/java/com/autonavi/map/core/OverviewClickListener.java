/*
 * Overview button handler: unless PoiUtils.isFastClick reports a repeat, it forwards the click to
 * the container callback and logs it.
 */
package com.autonavi.map.core;

import android.view.View;

import com.autonavi.sdk.log.LogManager;

import unnamed.PoiUtils;

public final class OverviewClickListener implements View.OnClickListener {
	final AutoMapContainer container;
	
	public OverviewClickListener(AutoMapContainer container) {
		this.container = container;
	}

	@Override
	public final void onClick(View view) {
		if (!PoiUtils.isFastClick()) {
			if (container.callback != null) {
				container.callback.onOverviewClicked();
			}
			LogManager.actionLogAuto("P00001", "B036");
		}
    }
}
