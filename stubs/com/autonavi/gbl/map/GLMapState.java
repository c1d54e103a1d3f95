// Stand-in for the map engine's map state (com.autonavi.gbl.map.GLMapState, a native camera state): keeps centre, zoom, angles and viewport, and projects between screen pixels and level-20 map pixels in plain Java.
package com.autonavi.gbl.map;

import android.graphics.Point;
import android.graphics.PointF;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A map camera: the level-20 pixel point at the screen anchor, the zoom level, the map angle and
 * the camera tilt, over a viewport of a width and height. One level-20 pixel is 2^(zoom-20) screen
 * pixels; the map angle turns the map around the anchor. The tilt is kept but not projected.
 */
public class GLMapState {
    private static final AtomicLong NEXT_INSTANCE = new AtomicLong(1);
    private static final ConcurrentHashMap<Long, GLMapState> INSTANCES = new ConcurrentHashMap<Long, GLMapState>();

    private final long instance;
    private int centerX;
    private int centerY;
    private float zoomer = 13.0f;
    private float angle;
    private float cameraDegree;
    private int anchorX;
    private int anchorY;
    private double scale;
    private double sin;
    private double cos = 1;

    public GLMapState() {
        instance = NEXT_INSTANCE.getAndIncrement();
        INSTANCES.put(instance, this);
        recalculate();
    }

    /** The handle the engine knows this state by (for nativeScreenToP20Point). */
    public long getNativeInstance() {
        return instance;
    }

    public synchronized void setMapGeoCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    public synchronized Point getMapGeoCenter() {
        return new Point(centerX, centerY);
    }

    public synchronized void setMapZoomer(float level) {
        zoomer = level;
    }

    public synchronized float getMapZoomer() {
        return zoomer;
    }

    public synchronized void setMapAngle(float angle) {
        this.angle = angle;
    }

    public synchronized float getMapAngle() {
        return angle;
    }

    public synchronized void setCameraDegree(float degree) {
        cameraDegree = degree;
    }

    public synchronized float getCameraDegree() {
        return cameraDegree;
    }

    /** Sets the screen point the map centre is shown at (usually the viewport centre). */
    public synchronized void setScreenAnchor(int x, int y) {
        anchorX = x;
        anchorY = y;
    }

    /** Applies the values set to the projection. */
    public synchronized void recalculate() {
        scale = Math.pow(2, 20 - zoomer);
        double rad = Math.toRadians(angle);
        sin = Math.sin(rad);
        cos = Math.cos(rad);
    }

    /** The level-20 map pixel under the screen pixel (x, y). */
    public synchronized void screenToP20Point(int x, int y, Point out) {
        if (out == null) {
            return;
        }
        double dx = (x - anchorX) * scale;
        double dy = (y - anchorY) * scale;
        out.x = (int) Math.round(centerX + dx * cos - dy * sin);
        out.y = (int) Math.round(centerY + dx * sin + dy * cos);
    }

    /** The screen pixel the level-20 map pixel (x, y) shows at. */
    public synchronized void p20ToScreenPoint(int x, int y, PointF out) {
        if (out == null) {
            return;
        }
        double dx = x - centerX;
        double dy = y - centerY;
        out.x = (float) (anchorX + (dx * cos + dy * sin) / scale);
        out.y = (float) (anchorY + (-dx * sin + dy * cos) / scale);
    }

    /** How many level-20 map pixels one screen pixel covers. */
    public synchronized double getP20PerPixel() {
        return scale;
    }

    /** Copies the camera of the other state into this one. */
    public synchronized void copyFrom(GLMapState other) {
        if (other == null) {
            return;
        }
        synchronized (other) {
            centerX = other.centerX;
            centerY = other.centerY;
            zoomer = other.zoomer;
            angle = other.angle;
            cameraDegree = other.cameraDegree;
            anchorX = other.anchorX;
            anchorY = other.anchorY;
        }
        recalculate();
    }

    /** Frees the state; its handle no longer resolves. */
    public void recycle() {
        INSTANCES.remove(instance);
    }

    /** The level-20 map pixel under the screen pixel, for the state with the handle. */
    public static void nativeScreenToP20Point(long instance, int x, int y, Point out) {
        GLMapState state = INSTANCES.get(instance);
        if (state != null) {
            state.screenToP20Point(x, y, out);
        }
    }
}
