/*
 * Network callback that drives the signal icon and reacts to connecting and disconnecting. Losing
 * the network reports false to the container callback, may switch the car overlay and turns
 * traffic off without saving. Any other type picks a level icon, reports true, turns traffic on if
 * it is stored as on and marks the Wi-Fi guide connected.
 */
package com.autonavi.map.core;

import com.autonavi.common.utils.NetworkUtil;
import com.autonavi.minimap.R;

public final class NetworkSignalCallback
	implements NetworkUtil.NetWorlkCallBack
{

	final AutoMapContainer container;

	public NetworkSignalCallback(AutoMapContainer container) {
		this.container = container;
	}

	@Override
	public final void onSignalStrenghChange(int i){
		// Clamped to the icon's levels 0..4, so -1 becomes 0 and 7 becomes 4; signalImage must be
		// bound.
		if (i < 0)
			i = 0;
		else
		if (i > 4)
			i = 4;
		container.signalImage.setImageLevel(i);
	}

	@Override
	public final void onNetChange(int i){
		int j;
		// Types 1, 2 and 3 map to the 2G, 3G and 4G icons; 4 and any unknown type use the Wi-Fi
		// icon.
		if (i == 0)
			j = 0;
		else
		if (i == 1)
			j = R.drawable.auto_2g_level;
		else
		if (i == 2)
			j = R.drawable.auto_3g_level;
		else
		if (i == 3)
			j = R.drawable.auto_4g_level;
		else
		if (i == 4)
			j = R.drawable.auto_wifi_level_day;
		else
			j = R.drawable.auto_wifi_level_day;
		if(i == 0) {
			if(container.signalImage != null) {
				container.signalImage.setImageResource(R.drawable.ic_no_wif_day);
			}
			if(container.callback != null) {
				container.callback.onNetworkStateChanged(false);
			}
			if(container.overlayState != 1 && container.getCarOverlay() != null) {
				container.getCarOverlay().changeOverlay(2);
			}
			container.applyTrafficState(false);
		} else {
			if(container.signalImage != null && j != 0) {
				container.signalImage.setImageResource(j);
			}
			if(container.callback != null) {
				container.callback.onNetworkStateChanged(true);
			}
			container.applyTrafficState(true);

			if(container.wifiGuide != null) {
				container.wifiGuide.setConnected(true);
			}
		}
	}
}
