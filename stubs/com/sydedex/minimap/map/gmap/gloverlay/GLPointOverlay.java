// Stand-in for the minimap renderer's point overlay (com.sydedex.minimap.map.gmap.gloverlay.GLPointOverlay): keeps the points of a layer; nothing is drawn.
package com.sydedex.minimap.map.gmap.gloverlay;

import com.sydedex.minimap.map.gmap.GLMapView;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of marker points, each at a 20-level pixel position with a marker texture id.
 */
public class GLPointOverlay extends GLOverlay {
    private final List<int[]> mPoints = new ArrayList<int[]>();
    private boolean mShowPointTop;
    private int mFocusIndex = -1;

    public GLPointOverlay(GLMapView mapView, int code) {
        super(mapView, code);
    }

    public synchronized void addPointItem(int x, int y, int markerId) {
        mPoints.add(new int[]{x, y, markerId});
    }

    public synchronized void removePointItem(int index) {
        if (index >= 0 && index < mPoints.size()) {
            mPoints.remove(index);
            if (mFocusIndex == index) {
                mFocusIndex = -1;
            } else if (mFocusIndex > index) {
                mFocusIndex--;
            }
        }
    }

    public synchronized void setFocus(int index) {
        mFocusIndex = index;
    }

    public void setShowPointTop(boolean top) {
        this.mShowPointTop = top;
    }

    @Override
    public synchronized void removeAll() {
        mPoints.clear();
        mFocusIndex = -1;
    }
}
