package com.autonavi.minimap.map;

import android.content.Context;

import com.sydedex.minimap.map.gmap.GLMapView;

/**
 * Markers of the traffic events reported around the user.
 */
public class LocalReportOverlay extends BasePointOverlay {
    public LocalReportOverlay(Context context, GLMapView mapView, AMarker defaultMarker) {
        super(context, mapView, defaultMarker);
    }
}
