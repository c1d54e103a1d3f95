/*
 * Turns GpsStatusUtil events into updates of the container's GPS icon, satellite count text and
 * count listener. Setting changes are posted to the top activity's UI thread and dropped when
 * there is none. Location states drive the container's gpsLocateState: 1 means located; otherwise
 * the system GPS setting chooses between locating and closed.
 */
package com.autonavi.map.core;

import android.view.View;

import com.autonavi.auto.util.GpsStatusUtil;
import com.autonavi.common.CC;
import com.autonavi.minimap.R;

import unnamed.Logger2;
import unnamed.PoiUtils;

public final class GpsStatusListener implements GpsStatusUtil.StatusListener {
	final AutoMapContainer container;
	
	public GpsStatusListener(AutoMapContainer container) {
		this.container = container;
	}
	
	/**监听gps设置开关*/
	@Override
	public final void onGpsSwitchChanged(final boolean gpsSettingSwitch) {
		Logger2.log("chz.d", "GpsLocat onGpsSettingChange  = {?}", new Object[] { gpsSettingSwitch });
		if(CC.getTopActivity() != null) {
			CC.getTopActivity().runOnUiThread(new Runnable(){
				@Override
				public void run(){
					container.onGpsSettingChanged(gpsSettingSwitch);
				}
			});
		}
	}
	
	/** Sent satellite changes */
	@Override
	public final void onSatelliteCountChanged(final int num) {
		// The count goes to the listener and, as text, to the status view.
		if(container.gpsCountListener != null) {
			container.gpsCountListener.onGpsCountChanged(num);
		}
		if(container.gpsStatusText !=null) {
			container.gpsStatusText.setText(String.valueOf(num));
		}
	}
	
	/** GPS状态改变,可用 or 不可用 */
	@Override
	public final void onLocationStateChanged(final int newState) {
		if(newState == 1) {
			// Only the first fix after another state changes the views: the animation stops and
			// the located icon shows.
			if(container.gpsLocateState != 1) {
				// 定位成功
				container.gpsLocateState = 1;
				Logger2.log("chz.d", "GpsLocat onGpsStatusChange GPS_LOCALED ", new Object[0]);
				container.stopGpsAnimation();
				container.gpsStatusText.setVisibility(View.VISIBLE);
				container.gpsImage.setImageResource(R.drawable.gps_locat);
				container.gpsStatusText.setTextColor(container.getContext().getResources().getColor(R.color.auto_gps_local_text_color));
			}
		} else if ( PoiUtils.isGpsEnabled(CC.getApplication()) ){
			// No fix yet: with GPS enabled the locating animation runs, otherwise the closed icon
			// is shown.
			container.startGpsLocating();
		}  else {
			container.showGpsClosed();
		}
	}
}
