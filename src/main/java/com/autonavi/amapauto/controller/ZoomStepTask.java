/*
 * Runnable that zooms the map one step. During real navigation the request goes to
 * DriveNavigationFragment; otherwise the controller's MapView zooms in or out directly.
 */
package com.autonavi.amapauto.controller;

import com.autonavi.auto.drive.navi.fragment.DriveNavigationFragment;
import com.autonavi.framework.NodeFragmentBundle;

final class ZoomStepTask implements Runnable {
    final AutoIntentController controller;
    final int zoomType;

    ZoomStepTask(AutoIntentController controller, int zoomType) {
        this.controller = controller;
        this.zoomType = zoomType;
    }

    @Override
    public final void run() {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putBoolean("doZoom", true);
        bundle.putBoolean("isZoomIn", this.zoomType == 0);
        if (AutoIntentController.isRealNavigating()) {
            this.controller.startFragment(DriveNavigationFragment.class, bundle);
        } else if (this.zoomType == 0) {
            this.controller.getMapView().zoomIn();
        } else if (this.zoomType == 1) {
            this.controller.getMapView().zoomOut();
        }
    }
}
