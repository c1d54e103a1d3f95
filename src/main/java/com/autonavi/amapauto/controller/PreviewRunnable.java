/*
 * Opens the navigation preview for AutoIntentController. With no current fragment, or with a
 * DriveSimNavigationFragment, it only sends a message through the controller's adapterService.
 * With a DriveNavigationFragment it starts that fragment again through fragment_manager_service,
 * passing preview flags in a NodeFragmentBundle. Any other fragment type gets no response at all.
 */
package com.autonavi.amapauto.controller;

import com.autonavi.auto.drive.navi.fragment.DriveNavigationFragment;
import com.autonavi.auto.drive.navi.fragment.DriveSimNavigationFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.service.inter.IFragmentContainerManager;

import unnamed.AppContextHolder2;
import unnamed.ServiceRegistry;

final class PreviewRunnable implements Runnable {
	PreviewRunnable(AutoIntentController controller, int flag) {
		this.controller = controller;
		this.flag = flag;
	}

	@Override
	public final void run() {
		AutoIntentController controller;
		AutoNodeFragment autoNodeFragment;
		controller = this.controller;
		autoNodeFragment = this.controller.getCurrentFragment();
		if (autoNodeFragment == null) {
			controller.adapterService.notifyMessageResult("当前不在导航中，无法查看全览");
			return;
		}
		if ((autoNodeFragment instanceof DriveSimNavigationFragment))
			controller.adapterService.notifyMessageResult("当前不在导航中，无法查看全览");
		else if ((this.controller.getCurrentFragment() instanceof DriveNavigationFragment)) {
			NodeFragmentBundle nodeFragmentBundle;
			IFragmentContainerManager iFragmentContainerManager;
			nodeFragmentBundle = new NodeFragmentBundle();
			nodeFragmentBundle.putBoolean("viewPreview", true);
			// flag 0 sends isShowPreview true and any other value sends false, while viewPreview
			// is always true.
			nodeFragmentBundle.putBoolean("isShowPreview", (this.flag == 0));
			iFragmentContainerManager = (IFragmentContainerManager) ((ServiceRegistry) AppContextHolder2.appContext).getService("fragment_manager_service");
			iFragmentContainerManager.startFragment(DriveNavigationFragment.class,
					nodeFragmentBundle);
		}
	}

	final AutoIntentController controller;
	final int flag;
}
