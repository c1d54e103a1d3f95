package com.autonavi.minimap.map;

import android.content.Context;

import com.sydedex.minimap.map.gmap.GLMapView;
import com.sydedex.minimap.map.gmap.gloverlay.GLNaviOverlay;

/**
 * The navigation overlay (the car on its route). A tap on it is handed to its tap listener.
 */
public class AutoNaviOverlay extends BaseMapOverlay<GLNaviOverlay, Object> {

    /** Told when the navigation overlay is tapped. */
    public interface OnTapListener {
        void onTap(AutoNaviOverlay overlay);
    }

    private OnTapListener onTapListener;

    public AutoNaviOverlay(Context context, GLMapView mapView) {
        super(context, mapView);
    }

    @Override
    protected void iniGLOverlay() {
        mGLOverlay = new GLNaviOverlay(mMapView, hashCode());
    }

    @Override
    public void addItem(Object item) {
        if (item != null) {
            mItemList.add(item);
        }
    }

    public void setOnTapListener(OnTapListener listener) {
        this.onTapListener = listener;
    }

    /** The overlay was tapped. */
    public void onTap() {
        if (onTapListener != null) {
            onTapListener.onTap(this);
        }
    }
}
