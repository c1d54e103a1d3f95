/*
 * Wraps MapSurfaceView's surface lifecycle callbacks with hooks. A registered ISurfaceCallback is
 * called before and after each surfaceCreated, surfaceChanged and surfaceDestroyed. For
 * surfaceChanged, the before hook can also stop the base handling. The callback is held weakly, so
 * the caller must keep its own reference or the hooks silently stop firing.
 */
package com.autonavi.amapauto.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.autonavi.amapauto.MapSurfaceView;

import java.lang.ref.WeakReference;

public class MapSurfaceViewEx extends MapSurfaceView {
    public static final String TAG = "MapSurfaceViewEx";
    public WeakReference<ISurfaceCallback> mSurfaceCallback;

    public interface ISurfaceCallback {
        void beforeSurfaceCreated(SurfaceHolder holder);
        /**
         * Returning true skips the base surfaceChanged, but afterSurfaceChanged still runs.
         */
        boolean beforeSurfaceChanged(SurfaceHolder holder, int format, int w, int h);
        void beforeSurfaceDestroyed(SurfaceHolder holder);

        void afterSurfaceCreated(SurfaceHolder holder);
        void afterSurfaceChanged(SurfaceHolder holder, int format, int w, int h);
        void afterSurfaceDestroyed(SurfaceHolder holder);
    }

    public MapSurfaceViewEx(Context context) {
        super(context);
    }

    public MapSurfaceViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapSurfaceViewEx(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    public ISurfaceCallback getSurfaceCallback() {
        return mSurfaceCallback != null ? mSurfaceCallback.get() : null;
    }

    /**
     * Replaces any earlier callback; passing null leaves a reference that yields no callback.
     */
    public void setSurfaceCallback(ISurfaceCallback callback) {
        mSurfaceCallback = new WeakReference<>(callback);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        boolean skip = false;

        ISurfaceCallback callback = getSurfaceCallback();
        if (callback != null) {
            skip = callback.beforeSurfaceChanged(holder, format, width, height);
        }

        if (!skip) {
            super.surfaceChanged(holder, format, width, height);
        }

        // Fetched again after the base call, since the callback may have been collected or
        // replaced meanwhile.
        callback = getSurfaceCallback();
        if (callback != null) {
            callback.afterSurfaceChanged(holder, format, width, height);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        ISurfaceCallback callback = getSurfaceCallback();
        if (callback != null) {
            callback.beforeSurfaceCreated(holder);
        }

        super.surfaceCreated(holder);

        callback = getSurfaceCallback();
        if (callback != null) {
            callback.afterSurfaceCreated(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        ISurfaceCallback callback = getSurfaceCallback();
        if (callback != null) {
            callback.beforeSurfaceDestroyed(holder);
        }

        super.surfaceDestroyed(holder);

        callback = getSurfaceCallback();
        if (callback != null) {
            callback.afterSurfaceDestroyed(holder);
        }

    }
    /**
     * Asks the native layer to redraw this view's current surface for its display id.
     */
    public void surfaceRedrawNeeded() {
        nativeSurfaceRedrawNeeded(getDisplayId(), getHolder().getSurface());
    }
}
