/*
 * Raw-typed driving route overlay whose pause and resume hooks are overridden to do nothing.
 */
package com.autonavi.minimap.navigation.overlay.lines;

import com.autonavi.ae.gmap.GLMapView;

public class DriveRouteOverlay extends DriveBaseRouteOverlay {
    public DriveRouteOverlay(GLMapView mapView) {
        super(mapView);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
