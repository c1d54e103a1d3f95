/*
 * Runnable that passes route preferences packed into one int to the navigation screen, only while
 * DriveNavigationFragment is the current fragment.
 */
package com.autonavi.amapauto.controller;

import com.autonavi.auto.drive.navi.fragment.DriveNavigationFragment;
import com.autonavi.framework.NodeFragmentBundle;

import unnamed.RouteMethodCodec;

final class NaviRoutePreferTask implements Runnable {
    final AutoIntentController controller;
    final int mode;

    NaviRoutePreferTask(AutoIntentController controller, int mode) {
        this.controller = controller;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (this.controller.getCurrentFragment() instanceof DriveNavigationFragment) {
            NodeFragmentBundle bundle = new NodeFragmentBundle();
            bundle.putBoolean("doNaviRoutePrefer", true);
            // Each flag index from 0 to 3 is tested on mode by RouteMethodCodec.hasFlag and sent
            // as its own boolean, so the fragment gets all four keys on every call, false values
            // included.
            bundle.putBoolean("isAvoidJam", RouteMethodCodec.hasFlag(this.mode, 0));
            bundle.putBoolean("isVoidCharge", RouteMethodCodec.hasFlag(this.mode, 1));
            bundle.putBoolean("isAvoidHighway", RouteMethodCodec.hasFlag(this.mode, 2));
            bundle.putBoolean("usingHighway", RouteMethodCodec.hasFlag(this.mode, 3));
            this.controller.startFragment(DriveNavigationFragment.class, bundle);
        }
    }
}
