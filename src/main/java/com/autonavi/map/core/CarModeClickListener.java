/*
 * Click handler for the car mode button. Outside a 1000 ms window it advances the mode through
 * AutoMapContainer.toggleCarMode, then logs an action code chosen by the carMode preference read
 * afterwards. The window uses the container's lastClickTime, which the zoom buttons share.
 */
package com.autonavi.map.core;

import android.os.SystemClock;
import android.view.View;

import com.autonavi.map.util.MapSharePreference;
import com.autonavi.map.util.MapSharePreference.SharePreferenceKeyEnum;
import com.autonavi.map.util.MapSharePreference.SharePreferenceName;
import com.autonavi.sdk.log.LogManager;

public final class CarModeClickListener implements View.OnClickListener {
	final AutoMapContainer container;
	
	public CarModeClickListener(AutoMapContainer container) {
		this.container = container;
	}
	
	@Override
    public final void onClick(View view) {
        // A lastClickTime of 0 means no click has been accepted yet.
        if (this.container.lastClickTime == 0 || SystemClock.uptimeMillis() - this.container.lastClickTime >= 1000L) {
            this.container.lastClickTime = SystemClock.uptimeMillis();

            this.container.toggleCarMode();
            // Read after the toggle, so this is the new mode, unless useCachedCarMode left the
            // preference untouched.
            int mode = new MapSharePreference(SharePreferenceName.SharedPreferences).getIntValue(SharePreferenceKeyEnum.carMode, 0);
            if (mode == 1) {
            	LogManager.actionLogAuto("P00001", "B044");
            } else if(mode == 0) {
            	LogManager.actionLogAuto("P00001", "B042");
            } else if(mode == 2) {
            	LogManager.actionLogAuto("P00001", "B043");
            }
        }
    }
}
