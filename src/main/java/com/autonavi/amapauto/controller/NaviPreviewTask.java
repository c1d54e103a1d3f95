/*
 * Runnable that switches route preview on the navigation screen by starting
 * DriveNavigationFragment with a preview flag.
 */
package com.autonavi.amapauto.controller;

import com.autonavi.auto.drive.navi.fragment.DriveNavigationFragment;
import com.autonavi.framework.NodeFragmentBundle;

final class NaviPreviewTask implements Runnable {
    final AutoIntentController controller;
    final int mode;

    NaviPreviewTask(AutoIntentController controller, int mode) {
        this.controller = controller;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (this.controller.getCurrentFragment() instanceof DriveNavigationFragment) {
            NodeFragmentBundle bundle = new NodeFragmentBundle();
            bundle.putBoolean("doNaviPreview", true);
            // mode 0 shows the preview, and every other value, such as 1, hides it. Nothing
            // happens unless the navigation fragment is current.
            bundle.putBoolean("isShowPreview", this.mode == 0);
            this.controller.startFragment(DriveNavigationFragment.class, bundle);
        }
    }
}
