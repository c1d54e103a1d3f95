/*
 * Wi-Fi guide button handler: opens the Wi-Fi settings screen through Utils.openWifiActivity,
 * tells the container callback when one is set, and logs the click.
 */
package com.autonavi.map.core;

import android.view.View;

import com.autonavi.common.utils.Utils;
import com.autonavi.sdk.log.LogManager;

public final class WifiSettingsClickListener implements View.OnClickListener {
	final AutoMapContainer container;
	
	public WifiSettingsClickListener(AutoMapContainer container) {
		this.container = container;
	}

	@Override
	public final void onClick(View view) {
        Utils.openWifiActivity(container.getContext());
        if(container.callback != null) {
            container.callback.onWifiClicked();
        }
        LogManager.actionLogAuto("P00001", "B037");
    }
}
