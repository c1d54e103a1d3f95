/*
 * Shows a single lane marker on the map and moves it by updating one reused point item.
 */
package com.autonavi.auto.cruise;

import com.autonavi.ae.gmap.GLMapView;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.minimap.R;
import com.autonavi.minimap.base.overlay.PointOverlay;

import unnamed.PointOverlayItem;

public class LaneMarkerOverlay extends PointOverlay<PointOverlayItem> {
	private PointOverlayItem pointOverlayItem = null;
    public LaneMarkerOverlay(GLMapView mapView) {
        super(mapView);
        mOverlayDefaultMarker = createMarker(R.drawable.auto_map_ic_lanemarker, 4);
        // The one item this overlay ever shows; setPoint changes its position instead of building
        // a new item each time.
        pointOverlayItem = new PointOverlayItem(new GeoPoint());
        pointOverlayItem.marker = mOverlayDefaultMarker;
    }
    
    public void setPoint(GeoPoint point) {
    	pointOverlayItem.setPoint(point);
        setItem(pointOverlayItem);
    }
    
    /**
     * Clears any existing item before adding, so the list never holds more than this one item.
     */
    private void setItem(PointOverlayItem item) {
        if (mItemList.size() == 0) {
            addItem(item);
        } else {
            clear();
            addItem(item);
        }
    }
    
    @Override
    public void resumeMarker() {
        // Uses the default marker as the focus marker, so a focused item looks the same as an
        // unfocused one.
        mOverlayFocusMarker = mOverlayDefaultMarker;
    }
}
