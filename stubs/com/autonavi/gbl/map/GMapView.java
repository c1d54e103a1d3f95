// Stand-in for the map engine's map view object (com.autonavi.gbl.map.GMapView, native renderer): keeps the engines, their cameras and the surface and render listeners; nothing is drawn, and a frame counts as drawn once an engine is attached to a screen.
package com.autonavi.gbl.map;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.autonavi.gbl.map.glinterface.GLGeoPoint;

import java.util.HashMap;
import java.util.Map;

/**
 * The renderer behind a map surface view. Each engine created gets an id and a camera (the
 * default state set before it is created); the camera projects screen pixels to level-20 map
 * pixels. The render callback hears state 2 (a frame drawn) once an engine is attached to a
 * screen, as a renderer reports its first frame.
 */
public class GMapView {
    private static final int RENDER_STATE_FRAME_DRAWN = 2;

    private final Map<Integer, GLMapState> engines = new HashMap<Integer, GLMapState>();
    private int nextEngineId = 1;
    private int defaultCenterX;
    private int defaultCenterY;
    private int defaultLevel = 13;
    private int defaultAngle;
    private int defaultPitch;
    private int attachedEngine = -1;
    private boolean renderPaused;
    private GMapSurfaceListener surfaceListener;
    private GRenderMapCB renderMapCB;
    private long nativeInstance;

    public GMapView() {
        nativeInstance = System.identityHashCode(this);
    }

    /** The handle the map controls are bound to. */
    public long getNativeInstance() {
        return nativeInstance;
    }

    /** The camera the next engine starts with. */
    public synchronized void setMapStateDefault(int mode, int reserved, int pitch, int level, int angle, int centerX,
            int centerY) {
        defaultPitch = pitch;
        defaultLevel = level;
        defaultAngle = angle;
        defaultCenterX = centerX;
        defaultCenterY = centerY;
    }

    /** Creates an engine of the type over the frame; returns its id. */
    public synchronized int createEngineWithFrame(int type, Rect frame, int screenWidth, int screenHeight) {
        int id = nextEngineId++;
        GLMapState state = new GLMapState();
        state.setMapGeoCenter(defaultCenterX, defaultCenterY);
        state.setMapZoomer(defaultLevel);
        state.setMapAngle(defaultAngle);
        state.setCameraDegree(defaultPitch);
        Rect r = frame != null ? frame : new Rect(0, 0, screenWidth, screenHeight);
        state.setScreenAnchor(r.centerX(), r.centerY());
        state.recalculate();
        engines.put(id, state);
        return id;
    }

    /** Resizes the engine's viewport; false for an unknown engine. */
    public synchronized boolean setEngineSize(int engineId, int width, int height) {
        GLMapState state = engines.get(engineId);
        if (state == null) {
            return false;
        }
        state.setScreenAnchor(width / 2, height / 2);
        state.recalculate();
        return true;
    }

    public synchronized GLMapState getMapState(int engineId) {
        return engines.get(engineId);
    }

    public void attachEngineToScreen(int engineIndex, int screenId) {
        GRenderMapCB cb;
        synchronized (this) {
            attachedEngine = engineIndex;
            cb = renderMapCB;
        }
        if (cb != null) {
            cb.OnRenderMap(engineIndex, RENDER_STATE_FRAME_DRAWN);
        }
    }

    public synchronized void detachEngineFromScreen(int engineIndex, int screenId) {
        if (attachedEngine == engineIndex) {
            attachedEngine = -1;
        }
    }

    /** Touches go to the engine's gestures; none are handled here. */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public synchronized void renderPause() {
        renderPaused = true;
    }

    public synchronized void renderResume() {
        renderPaused = false;
    }

    public synchronized boolean isRenderPaused() {
        return renderPaused;
    }

    public void setNaviRenderFps(int fps) {
    }

    public void setZoomScaleRatio(float ratio) {
    }

    public void setMapSurfaceListener(GMapSurfaceListener listener) {
        surfaceListener = listener;
    }

    public GMapSurfaceListener getMapSurfaceListener() {
        return surfaceListener;
    }

    public void setMapWidgetListener(MapWidgetListener listener) {
    }

    public void setRenderMapCB(GRenderMapCB cb) {
        int attached;
        synchronized (this) {
            renderMapCB = cb;
            attached = attachedEngine;
        }
        if (cb != null && attached >= 0) {
            cb.OnRenderMap(attached, RENDER_STATE_FRAME_DRAWN);
        }
    }

    /** The level-20 map point under the screen pixel of the engine; null for an unknown engine. */
    public GLGeoPoint screenToGlPoint(int engineId, int x, int y) {
        GLMapState state = getMapState(engineId);
        if (state == null) {
            return null;
        }
        Point p = new Point();
        state.screenToP20Point(x, y, p);
        return new GLGeoPoint(p.x, p.y);
    }
}
