package com.autonavi.minimap.map;

import android.content.Context;
import android.graphics.Rect;

import com.autonavi.common.model.GeoPoint;
import com.sydedex.minimap.map.gmap.GLMapView;
import com.sydedex.minimap.map.gmap.gloverlay.GLOverlay;

/**
 * An overlay of lines (routes, a line from the car to a point). Keeps its lines, the background
 * drawing choice and the day/night style.
 */
public class LinerOverlay extends BaseMapOverlay<GLOverlay, LineItem> {
    private boolean drawBackground;
    private int backgroundColor;
    private boolean nightStyle;
    private boolean lineTipShown;

    public LinerOverlay(Context context, GLMapView mapView) {
        super(context, mapView);
    }

    @Override
    protected void iniGLOverlay() {
        mGLOverlay = new GLOverlay(mMapView, hashCode());
    }

    @Override
    public void addItem(LineItem item) {
        if (item != null) {
            mItemList.add(item);
        }
    }

    /**
     * Adds the line and returns the number of lines the overlay held before it (0 for the first).
     */
    public int addLineItem(LineItem item) {
        int before = mItemList.size();
        addItem(item);
        return before;
    }

    /** Adds a line through the points xs[i], ys[i]. */
    public void addLine(int[] xs, int[] ys, int width, int color, int styleId, int textureId) {
        if (xs == null || ys == null) {
            return;
        }
        int count = Math.min(xs.length, ys.length);
        LineItem item = new LineItem();
        item.points = new GeoPoint[count];
        for (int i = 0; i < count; i++) {
            item.points[i] = new GeoPoint(xs[i], ys[i]);
        }
        item.width = width;
        item.color = color;
        item.styleId = styleId;
        item.texturedid = textureId;
        addItem(item);
        lineTipShown = true;
    }

    public LineItem getLineItem(int index) {
        return getItem(index);
    }

    /** Takes away the tip shown at the end of the last line. */
    public void clearLineTip() {
        lineTipShown = false;
    }

    public void setDrawBackground(boolean draw, int color) {
        this.drawBackground = draw;
        this.backgroundColor = color;
    }

    public void useNightStyle(boolean night) {
        this.nightStyle = night;
    }

    public boolean isNightStyle() {
        return nightStyle;
    }

    /** The smallest rectangle (20-level pixels) holding every point of every line, or null. */
    public Rect getBound() {
        Rect bound = null;
        for (LineItem item : mItemList) {
            if (item.points == null) {
                continue;
            }
            for (GeoPoint p : item.points) {
                if (p == null) {
                    continue;
                }
                if (bound == null) {
                    bound = new Rect(p.x, p.y, p.x, p.y);
                } else {
                    bound.union(p.x, p.y);
                }
            }
        }
        return bound;
    }
}
