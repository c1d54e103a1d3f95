package com.autonavi.minimap.map;

import com.autonavi.common.model.GeoPoint;

/**
 * The position mark of the GPS overlay: where the user is, and the heading in degrees.
 */
public class GpsOverlayItem extends BasePointOverlayItem {
    public int angle;

    public GpsOverlayItem(GeoPoint point, AMarker marker) {
        super(point, marker);
    }

    public GpsOverlayItem(GeoPoint point, AMarker marker, int angle) {
        super(point, marker);
        this.angle = angle;
    }
}
