/*
 * Passes car position updates from MapDefaultCarOverlay to the owning MapDefaultFragment. Each
 * update's latitude and longitude become pixel coordinates through VirtualEarthProjection, wrapped
 * in a GeoPoint. The course reaches the fragment only while it is not paused, and in debug builds
 * the point is also drawn on the fragment's car track overlay.
 */
package com.autonavi.auto;

import android.graphics.Point;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.minimap.map.AMarker;
import com.autonavi.minimap.map.BasePointOverlayItem;
import com.autonavi.minimap.map.OverlayMarker;
import com.autonavi.minimap.map.VirtualEarthProjection;

import unnamed.CarPositionInfo;
import unnamed.Logger2;

final class CarPositionUpdateListener implements MapDefaultCarOverlay.CarPositionListener {
    final MapDefaultFragment fragment;

    CarPositionUpdateListener(MapDefaultFragment mapDefaultFragment) {
        fragment = mapDefaultFragment;
    }

    @Override
    public final void onPositionUpdate(CarPositionInfo carPositionInfo) {
        Point pixels = VirtualEarthProjection.LatLongToPixels(carPositionInfo.latitude, carPositionInfo.longitude, 20);
        GeoPoint geoPoint = new GeoPoint(pixels.x, pixels.y);
        if (!fragment.isPaused()) {
            MapDefaultFragment.updateCarCourse(fragment, carPositionInfo.course);
        }
        // Debug builds mark the recent car positions on the map, keeping at most 30
        if (Logger2.debug) {
            AMarker marker = OverlayMarker.createIconMarker(fragment.getMapView(), 11061, 5);
            fragment.carTrackOverlay.addItem(new BasePointOverlayItem(geoPoint, marker));
            // Only one item is added per update, so one removal keeps the count in bounds: with 30
            // items the add makes 31, which is over 30, and removing index 0 brings it back to 30.
            if (fragment.carTrackOverlay.getItems().size() > 30) {
                fragment.carTrackOverlay.removeItem(0);
            }
        }
    }
}
