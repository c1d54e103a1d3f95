/*
 * Locate button handler: outside the 1000 ms window it logs the click, marks cameraFree and
 * animates the map to the car.
 */
package com.autonavi.map.core;

import android.os.SystemClock;
import android.view.View;

import com.autonavi.sdk.log.LogManager;

/**地图上的定位图标按钮*/
public final class LocateCarClickListener implements View.OnClickListener {

	final AutoMapContainer container;
	
	public LocateCarClickListener(AutoMapContainer container) {
		this.container = container;
	}
	
	 @Override
     public final void onClick(View view) {
         final long clickTime = SystemClock.uptimeMillis();
         // Reads lastClickTime but does not update it.
         if (clickTime - this.container.lastClickTime >= 1000L) {
             LogManager.actionLogAuto("P00001", "B008");
             this.container.cameraFree = true;
             this.container.locateToCar(true);
         }
     }

}
