/*
 * Route comparison tip overlay that behaves exactly as DrivePointOverlay.
 */
package com.autonavi.minimap.navigation.overlay.points;

import com.autonavi.ae.gmap.GLMapView;

public class DriveRouteCompareTipsOverlay extends DrivePointOverlay {
    public DriveRouteCompareTipsOverlay(GLMapView mapView) {
        super(mapView);
    }
}
