/*
 * Runnable that sets the map to an absolute zoom level. During real navigation it passes the value
 * and direction to DriveNavigationFragment in a bundle; otherwise it sets the zoom directly on the
 * given MapView.
 */
package com.autonavi.amapauto.controller;

import com.autonavi.auto.drive.navi.fragment.DriveNavigationFragment;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragmentBundle;

import unnamed.MapView;

final class ZoomLevelTask extends AutoIntentController.IntRunnable {
    final AutoIntentController controller;
    final int zoomType;
    final MapView mapView;
    final int rawValue;

    ZoomLevelTask(AutoIntentController controller, int value, int zoomType, MapView mapView, int rawValue) {
        // The value is stored by the inner IntRunnable superclass, which is bound to this
        // controller instance, and run reads it back as this.value.
        controller.super(value);
        this.controller = controller;
        this.zoomType = zoomType;
        this.mapView = mapView;
        this.rawValue = rawValue;
    }

    @Override
    public final void run() {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putBoolean("doZoom", true);
        bundle.putInt("zoomValue", this.value);
        // zoomType 0 means zoom in, and any other value is sent as zoom out.
        bundle.putBoolean("isZoomIn", this.zoomType == 0);
        if (AutoIntentController.isRealNavigating()) {
            this.controller.startFragment(DriveNavigationFragment.class, bundle);
        } else {
            this.mapView.setZoom((float) this.value);
        }
        // rawValue is only logged; value is the level actually applied.
        Logger.logDebug("AutoIntentController", "doZoom zoom: {?},value: {?},mValue: {?}", Integer.valueOf(this.zoomType), Integer.valueOf(this.rawValue), Integer.valueOf(this.value));
    }
}
