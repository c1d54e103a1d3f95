package com.autonavi.minimap.map;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;

/**
 * One point of a point overlay: where it is (20-level pixels), the POI it stands for if any,
 * and the marker it is drawn with (null: the overlay's default marker).
 */
public class BasePointOverlayItem {
    protected GeoPoint mPoint;
    protected POI mPoi;
    protected AMarker mMarker;

    public BasePointOverlayItem(GeoPoint point, AMarker marker) {
        this.mPoint = point;
        this.mMarker = marker;
    }

    public BasePointOverlayItem(POI poi, AMarker marker) {
        this.mPoi = poi;
        this.mPoint = poi != null ? poi.getPoint() : null;
        this.mMarker = marker;
    }

    public GeoPoint getPoint() {
        return mPoint;
    }

    public POI getPOI() {
        return mPoi;
    }

    public AMarker getMarker() {
        return mMarker;
    }
}
