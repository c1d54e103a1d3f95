/*
 * Traffic button handler built on AvoidDoubleClickListener. It flips the traffic layer and its
 * label overlays and saves the change, but turning traffic on while offline is refused with a
 * toast. The checkbox is then resynced from the preference.
 */
package com.autonavi.map.core;

import android.view.View;

import com.autonavi.common.CC;
import com.autonavi.common.utils.AvoidDoubleClickListener;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.map.util.MapSharePreference.SharePreferenceKeyEnum;
import com.autonavi.map.util.MapSharePreference.SharePreferenceName;
import com.autonavi.minimap.R;
import com.autonavi.sdk.log.LogManager;

public final class TrafficToggleClickListener extends AvoidDoubleClickListener {
	final AutoMapContainer container;
	
	public TrafficToggleClickListener(AutoMapContainer container){
		this.container = container;
	}
	
	@Override
	public final void onViewClick(View view) {
		boolean traffic = new MapSharePreference(SharePreferenceName.SharedPreferences).getBooleanValue(SharePreferenceKeyEnum.traffic, true);
		// While offline, only turning traffic off is allowed.
		if(!CC.isInternetConnected() && !traffic) {
			ToastHelper.showLongToast(container.getContext().getResources().getString(R.string.map_drawer_traffic_no_network));
		} else {
			traffic = !traffic;
			// toggleTraffic re-reads the old stored value and saves its inverse, which matches
			// traffic here.
			container.setTrafficOverlayEnabled(traffic);
			container.toggleTraffic();
		}
		// Runs in both branches, so a refused click leaves the box showing the stored state.
		container.updateTrafficCheckBox();
		LogManager.actionLogAuto("P00026", "B006");
	}
}
