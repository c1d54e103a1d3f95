package com.autonavi.minimap.map;

import android.content.Context;

import com.sydedex.minimap.map.gmap.GLMapView;

/**
 * A point overlay for stations and route points (the current position on a route, the tips of
 * the main line): the points of a {@link BasePointOverlay} with their own markers.
 */
public class StationOverlay extends BasePointOverlay {

    public StationOverlay(Context context, GLMapView mapView, AMarker defaultMarker) {
        super(context, mapView, defaultMarker);
    }
}
