package com.autonavi.minimap.map;

import android.content.Context;

import com.sydedex.minimap.map.gmap.GLMapView;

/**
 * The user's position on the map (one item). Keeps the show mode (0 normal, 1 following with
 * heading), whether the map centre is locked on the position, and the compass heading.
 */
public class GpsOverlay extends BasePointOverlay {

    /** Told when the position mark is tapped. */
    public interface OnTapItemListener {
        void onTap(GpsOverlay overlay, GpsOverlayItem item);
    }

    private int showMode;
    private boolean centerLocked;
    private float sensorDegree;
    private OnTapItemListener onTapItemListener;

    public GpsOverlay(Context context, GLMapView mapView) {
        super(context, mapView, null);
    }

    @Override
    public GpsOverlayItem getItem() {
        BasePointOverlayItem item = super.getItem();
        return item instanceof GpsOverlayItem ? (GpsOverlayItem) item : null;
    }

    public void setShowMode(int mode) {
        this.showMode = mode;
    }

    public int getShowMode() {
        return showMode;
    }

    public void setCenterLocked(boolean locked) {
        this.centerLocked = locked;
    }

    public boolean isCenterLocked() {
        return centerLocked;
    }

    /** The compass heading from the orientation sensor. */
    public void setSensorDegree(float degree) {
        this.sensorDegree = degree;
    }

    /**
     * The heading shown: the item's heading when it has one, else the sensor's, in whole degrees.
     */
    public int getGpsAngle() {
        GpsOverlayItem item = getItem();
        if (item != null && item.angle != 0) {
            return item.angle;
        }
        return (int) sensorDegree;
    }

    public void setOnTapItemListener(OnTapItemListener listener) {
        this.onTapItemListener = listener;
    }

    /** The position mark was tapped. */
    public void onTap() {
        GpsOverlayItem item = getItem();
        if (item != null && onTapItemListener != null) {
            onTapItemListener.onTap(this, item);
        }
    }
}
