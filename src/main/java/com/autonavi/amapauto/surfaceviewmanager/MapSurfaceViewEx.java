/*
 * Wraps the map surface view so that an optional listener sees each surface lifecycle event.
 * Creation records the view's size and then notifies the listener. A later size change logs a
 * warning when the new size differs from that recorded size, and the listener may take over the
 * change, in which case the default handling is skipped. The listener is held weakly, so it fires
 * only while something else keeps it alive.
 */
package com.autonavi.amapauto.surfaceviewmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.autonavi.amapauto.MapSurfaceView;
import com.autonavi.amapauto.framework.AutoLoader;

import java.lang.ref.WeakReference;

import unnamed.SurfaceEventListener;

public class MapSurfaceViewEx extends MapSurfaceView {
    public WeakReference<SurfaceEventListener> surfaceCallbackRef;
    /**
     * These are set only in surfaceCreated and never updated on a change, so every later change is
     * compared against the size at creation.
     */
    public int surfaceWidth;
    public int surfaceHeight;

    public MapSurfaceViewEx(Context context) {
        super(context);
    }

    public MapSurfaceViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapSurfaceViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
        this.surfaceWidth = getWidth();
        this.surfaceHeight = getHeight();
        SurfaceEventListener callback = getSurfaceCallback();
        if (callback != null) {
            callback.onSurfaceCreated(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // For example, a view created at 1920x720 and then changed to 1920x1080 logs the warning,
        // and a change back to 1920x720 does not.
        if (this.surfaceWidth != w || this.surfaceHeight != h) {
            AutoLoader.getInstance().log("SelfChecking WARN: #32419769 map flash due to size changed", false);
        }
        // Without a callback, or when the callback does not handle it, fall back to the default handling
        SurfaceEventListener callback = getSurfaceCallback();
        if (callback != null ? !callback.onSurfaceChanged(holder, format, w, h) : true) {
            super.surfaceChanged(holder, format, w, h);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        SurfaceEventListener callback = getSurfaceCallback();
        // The listener is told of destruction before the base class handles it.
        if (callback != null) {
            callback.onSurfaceDestroyed(holder);
        }
        super.surfaceDestroyed(holder);
    }

    public void redrawSurface() {
        MapSurfaceView.nativeSurfaceRedrawNeeded(getDisplayId(), getHolder().getSurface());
    }

    public SurfaceEventListener getSurfaceCallback() {
        if (this.surfaceCallbackRef != null) {
            return this.surfaceCallbackRef.get();
        }
        return null;
    }

    /**
     * Only a weak reference is kept, so the caller must hold the listener strongly; passing null
     * clears it.
     */
    public void setSurfaceCallback(SurfaceEventListener callback) {
        this.surfaceCallbackRef = new WeakReference<>(callback);
    }
}
