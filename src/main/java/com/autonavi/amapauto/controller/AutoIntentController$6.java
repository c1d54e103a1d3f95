package com.autonavi.amapauto.controller;

import com.autonavi.auto.drive.navi.fragment.DriveNavigationFragment;
import com.autonavi.framework.NodeFragmentBundle;

/**
 * Opens navigation settings in the navigation fragment. Does nothing unless that fragment is
 * already current.
 */
final class AutoIntentController$6 implements Runnable {
    final AutoIntentController controller;

    AutoIntentController$6(AutoIntentController controller) {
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
