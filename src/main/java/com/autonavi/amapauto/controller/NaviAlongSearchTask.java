/*
 * Runnable that forwards an along-route search of the given type to the navigation screen by
 * starting DriveNavigationFragment with a flagged bundle.
 */
package com.autonavi.amapauto.controller;

import com.autonavi.auto.drive.navi.fragment.DriveNavigationFragment;
import com.autonavi.framework.NodeFragmentBundle;

final class NaviAlongSearchTask implements Runnable {
    final AutoIntentController controller;
    final int type;

    NaviAlongSearchTask(AutoIntentController controller, int type) {
        this.controller = controller;
        this.type = type;
    }

    @Override
    public final void run() {
        // Acts only while DriveNavigationFragment is the current fragment; otherwise the request
        // is dropped without any reply.
        if (this.controller.getCurrentFragment() instanceof DriveNavigationFragment) {
            NodeFragmentBundle bundle = new NodeFragmentBundle();
            bundle.putBoolean("naviAlongSearch", true);
            bundle.putInt("type", this.type);
            this.controller.startFragment(DriveNavigationFragment.class, bundle);
        }
    }
}
