package com.autonavi.minimap.mainmap;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.minimap.map.AutoMapView;

/**
 * The car position of one map view: the last position and heading shown for the car. reset()
 * forgets them, release() lets go of the view when the map is destroyed.
 */
public class AutoMapCarPosition {
    private AutoMapView mapView;
    private GeoPoint position;
    private int angle;

    public AutoMapCarPosition(AutoMapView mapView) {
        this.mapView = mapView;
    }

    public synchronized void setPosition(GeoPoint position, int angle) {
        this.position = position;
        this.angle = angle;
    }

    public synchronized GeoPoint getPosition() {
        return position;
    }

    public synchronized int getAngle() {
        return angle;
    }

    public synchronized void reset() {
        position = null;
        angle = 0;
    }

    public synchronized void release() {
        mapView = null;
    }
}
