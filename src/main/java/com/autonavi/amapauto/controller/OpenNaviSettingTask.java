/*
 * Runnable that asks the navigation screen to open its settings by starting
 * DriveNavigationFragment with the doNaviSetting flag; when another fragment is current, run does
 * nothing.
 */
package com.autonavi.amapauto.controller;

import com.autonavi.auto.drive.navi.fragment.DriveNavigationFragment;
import com.autonavi.framework.NodeFragmentBundle;

final class OpenNaviSettingTask implements Runnable {
    final AutoIntentController controller;

    OpenNaviSettingTask(AutoIntentController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (this.controller.getCurrentFragment() instanceof DriveNavigationFragment) {
            NodeFragmentBundle bundle = new NodeFragmentBundle();
            bundle.putBoolean("doNaviSetting", true);
            this.controller.startFragment(DriveNavigationFragment.class, bundle);
        }
    }
}
