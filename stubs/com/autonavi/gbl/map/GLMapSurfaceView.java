// Stand-in for the map engine's surface view (com.autonavi.gbl.map.GLMapSurfaceView, the view a native renderer draws into): a SurfaceView that hands its surface's life and size to the map view object; nothing is drawn.
package com.autonavi.gbl.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.autonavi.gbl.map.glinterface.GLGeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The view of a map. It holds the map view object (GMapView) and the engines shown in it, tells
 * the object's surface listener about the surface, and runs queued events on the UI thread.
 */
public class GLMapSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    protected GMapView glMapView;
    private final List<Integer> mapEngines = new ArrayList<Integer>();
    private final List<GScreenShotListener> screenShotListeners = new ArrayList<GScreenShotListener>();

    public GLMapSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public GMapView getGLMapView() {
        return glMapView;
    }

    public void setGLMapView(GMapView mapView) {
        this.glMapView = mapView;
    }

    /** Shows the engine in this view. */
    protected synchronized void addMapEngine(int engineId) {
        if (!mapEngines.contains(engineId)) {
            mapEngines.add(engineId);
        }
    }

    private synchronized int firstEngine() {
        return mapEngines.isEmpty() ? -1 : mapEngines.get(0);
    }

    /** Resizes the engine; false when there is no map view or no such engine. */
    public boolean setEngineSize(int engineId, int width, int height) {
        return glMapView != null && glMapView.setEngineSize(engineId, width, height);
    }

    /** The view's size changed: every engine shown takes the new size. */
    public void onViewSizeChanged(int width, int height) {
        List<Integer> ids;
        synchronized (this) {
            ids = new ArrayList<Integer>(mapEngines);
        }
        for (int id : ids) {
            setEngineSize(id, width, height);
        }
    }

    /** Runs the event on the UI thread, after what is queued there already. */
    public void queueEvent(Runnable event) {
        if (event != null) {
            post(event);
        }
    }

    /** The level-20 map point under the screen pixel of the view's first engine. */
    public GLGeoPoint screenToGlPoint(int x, int y) {
        int id = firstEngine();
        return glMapView != null && id >= 0 ? glMapView.screenToGlPoint(id, x, y) : null;
    }

    public int getZoomLevel() {
        int id = firstEngine();
        GLMapState state = glMapView != null && id >= 0 ? glMapView.getMapState(id) : null;
        return state != null ? (int) state.getMapZoomer() : 0;
    }

    public int getMinLevel() {
        return 3;
    }

    public int getMaxLevel() {
        return 20;
    }

    public synchronized void registerScreenShotListener(GScreenShotListener listener) {
        if (listener != null && !screenShotListeners.contains(listener)) {
            screenShotListeners.add(listener);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        GMapSurfaceListener listener = glMapView != null ? glMapView.getMapSurfaceListener() : null;
        if (listener != null) {
            listener.onSurfaceCreated();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        onViewSizeChanged(width, height);
        GMapSurfaceListener listener = glMapView != null ? glMapView.getMapSurfaceListener() : null;
        if (listener != null) {
            listener.onSurfaceChanged(width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        GMapSurfaceListener listener = glMapView != null ? glMapView.getMapSurfaceListener() : null;
        if (listener != null) {
            listener.onSurfaceDestroy();
        }
    }
}
