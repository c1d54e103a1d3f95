/*
 * Base class for driving point overlays. It narrows getFocus and getGLOverlay to the item type and
 * to GLPointOverlay. getBound computes the smallest rectangle that holds every item's geo point.
 */
package com.autonavi.minimap.navigation.overlay.points;

import android.graphics.Rect;

import com.autonavi.ae.gmap.GLMapView;
import com.autonavi.ae.gmap.gloverlay.GLPointOverlay;
import com.autonavi.minimap.base.overlay.PointOverlay;

import unnamed.PointItemBase;

public abstract class DriveBasePointOverlay<E extends PointItemBase> extends PointOverlay<E> {
    @Override
    public E getFocus() {
        // Unchecked cast that generic erasure removes, so a focus of the wrong type fails only
        // where the caller uses it.
        return (E) super.getFocus();
    }

    public DriveBasePointOverlay(GLMapView mapView) {
        super(mapView);
    }

    @Override
    public GLPointOverlay getGLOverlay() {
        return (GLPointOverlay) super.getGLOverlay();
    }

    @Override
    public void addItem(E item) {
        super.addItem(item);
    }

    /**
     * Returns null when there are no items, or when reading any item throws, for example on a null
     * geo point.
     */
    public Rect getBound() {
        Rect rect;
        if (getSize() == 0) {
            rect = null;
        } else {
            // Each extreme starts at the opposite limit so the first item sets all four. Points
            // (3,5) and (1,9) give left 1, top 5, right 3, bottom 9.
            int maxX = Integer.MIN_VALUE;
            int minY = Integer.MAX_VALUE;
            int minX = Integer.MAX_VALUE;
            int maxY = Integer.MIN_VALUE;
            int i = 0;
            try {
                for (; i < this.mItemList.size(); i++) {
                    PointItemBase item = this.mItemList.get(i);
                    minX = Math.min(minX, item.getGeoPoint().x);
                    minY = Math.min(minY, item.getGeoPoint().y);
                    maxX = Math.max(maxX, item.getGeoPoint().x);
                    maxY = Math.max(maxY, item.getGeoPoint().y);
                }
                rect = new Rect();
                rect.set(minX, minY, maxX, maxY);
            } catch (Exception e) {
                rect = null;
            }
        }
        return rect;
    }
}
