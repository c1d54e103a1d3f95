package com.autonavi.minimap.map;

import android.content.Context;

import com.sydedex.minimap.map.gmap.GLMapView;

/**
 * Markers of the traffic events. An event opened in the topic overlay is hidden here
 * (hidItem) so it is not drawn twice.
 */
public class TrafficOverlay extends BasePointOverlay {
    public TrafficOverlay(Context context, GLMapView mapView, AMarker defaultMarker) {
        super(context, mapView, defaultMarker);
    }

    /** Takes the item out of this overlay. */
    public void hidItem(BasePointOverlayItem item) {
        removeItem(item);
    }
}
