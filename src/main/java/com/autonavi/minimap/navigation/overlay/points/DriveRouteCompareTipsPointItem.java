/*
 * Point item for a route comparison tip, built only through create. It stores the comparison type,
 * whether the tip belongs to the old route, and which side it is on. Adding it to an overlay first
 * runs the base addToOverlay. It then asks its CompareType for a drawable and creates a marker
 * from that bitmap.
 */
package com.autonavi.minimap.navigation.overlay.points;

import android.graphics.drawable.BitmapDrawable;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.minimap.R;
import com.autonavi.minimap.base.overlay.PointOverlay;

import unnamed.AppContextHolder;

public final class DriveRouteCompareTipsPointItem extends DrivePointItem {
    private int markerId;
    private boolean old;
    private boolean right;
    private CompareType compareType;

    public enum CompareType {
        /**
         * Old-route tips get the same two drawables under both types. Only new-route tips differ:
         * AVOID_JAM uses the tmc line images and TRAFFIC_CONTROL the car-number line images.
         */
        AVOID_JAM {
            @Override
            public final int resID(boolean old, boolean right) {
                return old ? right ? R.drawable.navi_tmc_line_old_right : R.drawable.navi_tmc_line_old_left : right ? R.drawable.navi_tmc_line_new_right : R.drawable.navi_tmc_line_new_left;
            }
        },
        TRAFFIC_CONTROL {
            @Override
            public final int resID(boolean old, boolean right) {
                return old ? right ? R.drawable.navi_tmc_line_old_right : R.drawable.navi_tmc_line_old_left : right ? R.drawable.navi_car_num_line_new_right : R.drawable.navi_car_num_line_new_left;
            }
        };

        public abstract int resID(boolean old, boolean right);
    }

    private DriveRouteCompareTipsPointItem(CompareType compareType, boolean old, GeoPoint geoPoint, boolean right) {
        super(geoPoint);
        this.compareType = compareType;
        this.old = old;
        this.right = right;
        // Every old-route tip uses marker ID 0 and every new-route tip uses 1.
        this.markerId = old ? 0 : 1;
    }

    public static DriveRouteCompareTipsPointItem create(CompareType compareType, boolean old, GeoPoint geoPoint, boolean right) {
        return new DriveRouteCompareTipsPointItem(compareType, old, geoPoint, right);
    }

    @Override
    public final void addToOverlay(PointOverlay overlay) {
        super.addToOverlay(overlay);
        int resid = this.compareType.resID(this.old, this.right);
        // The value passed to createMarker depends only on the side: right tips use 7 and left
        // tips use 8.
        int yOffset = this.right ? 7 : 8;
        // The cast requires the resource to be a BitmapDrawable. The new marker replaces whatever
        // the item's marker field held after the base addToOverlay.
        this.marker = overlay.createMarker(this.markerId, ((BitmapDrawable) AppContextHolder.appContext.getResources().getDrawable(resid)).getBitmap(), yOffset, false);
    }
}
