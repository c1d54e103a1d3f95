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

    /** Takes out the events that were fetched for another zoom level than the given one. */
    public void removeSpecificItems(int zoomLevel) {
        for (int i = getSize() - 1; i >= 0; i--) {
            BasePointOverlayItem item = getItem(i);
            if (item instanceof TrafficOverlayItem && ((TrafficOverlayItem) item).getZoomLevel() != zoomLevel) {
                removeItem(i);
            }
        }
    }

    /** Takes the item out of this overlay. */
    public void hidItem(BasePointOverlayItem item) {
        removeItem(item);
    }
}
