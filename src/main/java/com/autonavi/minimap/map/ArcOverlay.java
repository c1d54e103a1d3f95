package com.autonavi.minimap.map;

import android.content.Context;

import com.sydedex.minimap.map.gmap.GLMapView;

/**
 * A line overlay whose lines are drawn as arcs between their points (the arc of a car route
 * from the start to the end).
 */
public class ArcOverlay extends LinerOverlay {

    public ArcOverlay(Context context, GLMapView mapView) {
        super(context, mapView);
    }
}
