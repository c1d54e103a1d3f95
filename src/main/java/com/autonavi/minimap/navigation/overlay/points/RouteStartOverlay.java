/*
 * Shows the route start bubble. drawStart adds this overlay to the map's bundle for the current
 * engine, turns off clicks, binds the start marker as the navi texture and places it at the given
 * point. remove clears the overlay and takes it back out of the same bundle.
 */
package com.autonavi.minimap.navigation.overlay.points;

import com.autonavi.ae.gmap.GLMapView;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.minimap.R;
import com.autonavi.minimap.base.overlay.AbstractNaviOverlay;
import com.autonavi.minimap.map.AutoMapView;

import unnamed.EdogData;

public class RouteStartOverlay extends AbstractNaviOverlay {
    /**
     * Runs as a field initializer, so the marker is created only after the superclass constructor
     * returns.
     */
    private EdogData mStartPointMarker = createMarker(R.drawable.bubble_start, 9, 0.5f, 0.9459f);

    public RouteStartOverlay(GLMapView mapView) {
        super(mapView);
    }

    public void drawStart(GeoPoint point) {
        this.mMapView.getOverlayBundle(AutoMapView.getEngineId()).addOverlay(this);
        setClickable(false);
        setTexture();
        setPosition(point);
    }

    @Override
    public void addItem(Object obj) {
    }

    public void setPosition(GeoPoint point) {
        this.mGLOverlay.setCarPosition(point.x, point.y, 0);
    }

    public void remove() {
        clear();
        this.mMapView.getOverlayBundle(AutoMapView.getEngineId()).removeOverlay(this);
    }

    protected void setTexture() {
        this.mGLOverlay.SetNaviTexture(this.mStartPointMarker.id, -1, -1, -1, -1);
    }
}
