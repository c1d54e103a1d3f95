/*
 * Base class for driving route overlays that passes a day or night style switch on to the
 * underlying GLRouteOverlay.
 */
package com.autonavi.minimap.navigation.overlay.lines;

import com.autonavi.ae.gmap.GLMapView;
import com.autonavi.ae.gmap.gloverlay.GLRouteOverlay;
import com.autonavi.minimap.base.overlay.RouteOverlay;

import unnamed.RouteItemBase;

public abstract class DriveBaseRouteOverlay<E extends RouteItemBase> extends RouteOverlay<E> {
    public DriveBaseRouteOverlay(GLMapView mapView) {
        super(mapView);
    }

    public void useNightStyle(boolean isUse) {
        // Does nothing while no native overlay exists, so an early call is silently dropped.
        if (this.mGLOverlay != null) {
            ((GLRouteOverlay) this.mGLOverlay).useNightStyle(isUse);
        }
    }
}
