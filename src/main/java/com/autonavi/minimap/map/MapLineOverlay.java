package com.autonavi.minimap.map;

import android.content.Context;

import com.sydedex.minimap.map.gmap.GLMapView;

/**
 * The main map's own line layer (lines the map pages draw over the base map).
 */
public class MapLineOverlay extends LinerOverlay {
    public MapLineOverlay(Context context, GLMapView mapView) {
        super(context, mapView);
    }
}
