package com.autonavi.minimap.map;

import android.content.Context;

import com.sydedex.minimap.map.gmap.GLMapView;
import com.sydedex.minimap.map.gmap.gloverlay.GLOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * An overlay of the map: the app-side list of items (E) and the GL layer (T) that draws them.
 * The GL layer is made by iniGLOverlay when the overlay is constructed.
 */
public abstract class BaseMapOverlay<T extends GLOverlay, E> {
    protected Context mContext;
    protected GLMapView mMapView;
    protected T mGLOverlay;
    protected final List<E> mItemList = new ArrayList<E>();

    public BaseMapOverlay(Context context, GLMapView mapView) {
        this.mContext = context;
        this.mMapView = mapView;
        iniGLOverlay();
    }

    /** Creates mGLOverlay. */
    protected abstract void iniGLOverlay();

    public abstract void addItem(E item);

    /** Registers the marker textures the overlay draws with again (after a style change). */
    public void resumeMarker() {
    }

    public T getGLOverlay() {
        return mGLOverlay;
    }

    public int getSize() {
        return mItemList.size();
    }

    public E getItem(int index) {
        if (index < 0 || index >= mItemList.size()) {
            return null;
        }
        return mItemList.get(index);
    }

    public List<E> getItems() {
        return mItemList;
    }

    public void removeItem(int index) {
        if (index >= 0 && index < mItemList.size()) {
            mItemList.remove(index);
        }
    }

    /** Empties the overlay: its items and the GL layer. */
    public boolean clear() {
        mItemList.clear();
        if (mGLOverlay != null) {
            mGLOverlay.removeAll();
        }
        return true;
    }

    public void removeAll() {
        clear();
    }

    public void setVisible(boolean visible) {
        if (mGLOverlay != null) {
            mGLOverlay.setVisible(visible);
        }
    }

    public boolean isVisible() {
        return mGLOverlay != null && mGLOverlay.isVisible();
    }

    public boolean isClickable() {
        return mGLOverlay != null && mGLOverlay.isClickable();
    }

    public void setClickable(boolean clickable) {
        if (mGLOverlay != null) {
            mGLOverlay.setClickable(clickable);
        }
    }

    public void setMinDisplayLevel(int level) {
        if (mGLOverlay != null) {
            mGLOverlay.setMinDisplayLevel(level);
        }
    }

    public void setAnimatorType(int type) {
        if (mGLOverlay != null) {
            mGLOverlay.setAnimatorType(type);
        }
    }
}
