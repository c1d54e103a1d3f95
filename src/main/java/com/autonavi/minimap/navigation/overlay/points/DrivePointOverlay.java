/*
 * Concrete, raw-typed driving point overlay with no behavior of its own.
 */
package com.autonavi.minimap.navigation.overlay.points;

import com.autonavi.ae.gmap.GLMapView;

public class DrivePointOverlay extends DriveBasePointOverlay {
    public DrivePointOverlay(GLMapView mapView) {
        super(mapView);
    }
}
