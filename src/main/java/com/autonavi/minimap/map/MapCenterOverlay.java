package com.autonavi.minimap.map;

import android.content.Context;

import com.sydedex.minimap.map.gmap.GLMapView;

/**
 * The marker at the map centre the user picked (one item).
 */
public class MapCenterOverlay extends BasePointOverlay {
    public MapCenterOverlay(Context context, GLMapView mapView, AMarker defaultMarker) {
        super(context, mapView, defaultMarker);
    }
}
