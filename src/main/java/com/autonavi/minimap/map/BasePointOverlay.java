package com.autonavi.minimap.map;

import android.content.Context;
import android.graphics.Rect;

import com.autonavi.common.model.GeoPoint;
import com.sydedex.minimap.map.gmap.GLMapView;
import com.sydedex.minimap.map.gmap.gloverlay.GLPointOverlay;

/**
 * An overlay of marker points. A tap on an item focuses it, moves the map to it (unless
 * setMoveToFocus(false)) and tells the OnTabItemListener.
 */
public class BasePointOverlay extends BaseMapOverlay<GLPointOverlay, BasePointOverlayItem> {

    /** Told when an item of the overlay is tapped. */
    public interface OnTabItemListener {
        void onTipItem(GLMapView mapView, BaseMapOverlay<?, ?> overlay, BasePointOverlayItem item);
    }

    protected AMarker mDefaultMarker;
    private OnTabItemListener mOnTabItemListener;
    private boolean mMoveToFocus = true;
    private int mFocusIndex = -1;

    public BasePointOverlay(Context context, GLMapView mapView, AMarker defaultMarker) {
        super(context, mapView);
        this.mDefaultMarker = defaultMarker;
    }

    @Override
    protected void iniGLOverlay() {
        mGLOverlay = new GLPointOverlay(mMapView, hashCode());
    }

    @Override
    public void addItem(BasePointOverlayItem item) {
        if (item == null || item.getPoint() == null) {
            return;
        }
        mItemList.add(item);
        GeoPoint point = item.getPoint();
        AMarker marker = item.getMarker() != null ? item.getMarker() : mDefaultMarker;
        if (point != null) {
            mGLOverlay.addPointItem(point.x, point.y, marker != null ? marker.mID : -1);
        }
    }

    /** Makes the item the overlay's only item. */
    public void setItem(BasePointOverlayItem item) {
        clear();
        addItem(item);
    }

    public void setItem(int x, int y, AMarker marker) {
        setItem(new BasePointOverlayItem(new GeoPoint(x, y), marker));
    }

    /** The first item, or null when the overlay is empty. */
    public BasePointOverlayItem getItem() {
        return getItem(0);
    }

    @Override
    public void removeItem(int index) {
        if (index < 0 || index >= mItemList.size()) {
            return;
        }
        mItemList.remove(index);
        mGLOverlay.removePointItem(index);
        if (mFocusIndex == index) {
            mFocusIndex = -1;
        } else if (mFocusIndex > index) {
            mFocusIndex--;
        }
    }

    public void removeItem(BasePointOverlayItem item) {
        removeItem(mItemList.indexOf(item));
    }

    @Override
    public boolean clear() {
        mFocusIndex = -1;
        return super.clear();
    }

    /** Drops the focus: no item is focused afterwards. */
    public void clearFocus() {
        mFocusIndex = -1;
        mGLOverlay.setFocus(-1);
    }

    /** The item last tapped, or null. */
    public BasePointOverlayItem getFocus() {
        return getItem(mFocusIndex);
    }

    /** Taps the item at index: focuses it, moves the map to it if asked, tells the listener. */
    public void onTap(int index) {
        BasePointOverlayItem item = getItem(index);
        if (item == null) {
            return;
        }
        mFocusIndex = index;
        mGLOverlay.setFocus(index);
        if (mMoveToFocus && item.getPoint() != null && mMapView != null) {
            mMapView.animateTo(item.getPoint());
        }
        if (mOnTabItemListener != null) {
            mOnTabItemListener.onTipItem(mMapView, this, item);
        }
    }

    public void setOnTabItemListener(OnTabItemListener listener) {
        this.mOnTabItemListener = listener;
    }

    public AMarker getDefaultMarker() {
        return mDefaultMarker;
    }

    public void setDefaultMarker(AMarker marker) {
        this.mDefaultMarker = marker;
    }

    public void setMoveToFocus(boolean moveToFocus) {
        this.mMoveToFocus = moveToFocus;
    }

    public void setShowPointTop(boolean top) {
        mGLOverlay.setShowPointTop(top);
    }

    /** The smallest rectangle (20-level pixels) holding every item, or null when empty. */
    public Rect getBound() {
        Rect bound = null;
        for (BasePointOverlayItem item : mItemList) {
            GeoPoint p = item.getPoint();
            if (p == null) {
                continue;
            }
            if (bound == null) {
                bound = new Rect(p.x, p.y, p.x, p.y);
            } else {
                bound.union(p.x, p.y);
            }
        }
        return bound;
    }
}
