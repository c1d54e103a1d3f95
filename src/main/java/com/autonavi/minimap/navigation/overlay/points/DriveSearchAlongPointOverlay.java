package com.autonavi.minimap.navigation.overlay.points;

import com.autonavi.ae.gmap.GLMapView;

public class DriveSearchAlongPointOverlay extends DriveBasePointOverlay {
    public DriveSearchAlongPointOverlay(GLMapView mapView) {
        super(mapView);
    }
}
