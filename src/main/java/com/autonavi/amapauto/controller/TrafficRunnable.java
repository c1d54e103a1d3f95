/*
 * Applies a traffic on/off choice for AutoIntentController, where flag 0 means on and any other
 * value off. During real navigation the choice goes to DriveNavigationFragment as doTraffic and
 * isChecked arguments. Otherwise it is set directly on the main map view.
 */
package com.autonavi.amapauto.controller;

import com.autonavi.auto.drive.navi.fragment.DriveNavigationFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.map.main.MainMapView;

final class TrafficRunnable implements Runnable {
	TrafficRunnable(AutoIntentController controller, int flag) {
		this.controller = controller;
		this.flag = flag;
	}

	@Override
	public final void run() {
		AutoIntentController controller = this.controller;
		NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle();
		nodeFragmentBundle.putBoolean("doTraffic", true);
		nodeFragmentBundle.putBoolean("isChecked", (this.flag == 0));
		if (AutoIntentController.isRealNavigating()) {
			controller.startFragment(DriveNavigationFragment.class, nodeFragmentBundle);
		} else {
			MainMapView mainMapView = (MainMapView) AutoIntentController.getMainMapFragment(controller).getMvpView();
			mainMapView.setTrafficEnabled(this.flag == 0, true, true);
		}

	}

	final AutoIntentController controller;
	final int flag;
}
