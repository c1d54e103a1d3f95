package com.autonavi.amapauto.jni;

import android.view.Surface;

import unnamed.SurfaceRenderer;

/**
 * Observer of the native multi-screen surface callbacks, under the callbacks' own names.
 * MultiScreenNative takes it as a SurfaceRenderer: each renderer method hands over to the
 * callback that MultiScreenNative calls it for.
 */
public interface IMulitScreenObserver extends SurfaceRenderer {
    int onSurfaceChanged(int id, Surface surface, ViewInfo viewInfo);

    int onSurfaceCreated(int id, Surface surface, ViewInfo viewInfo);

    int onSurfaceDestroyed(int id);

    void onSurfaceStatus(int id, int status);

    void onTouchEvent(int id, int[] pointerIds, float[] xs, float[] ys, int pointerCount);

    @Override
    default int attachSurface(int id, Surface surface, ViewInfo viewInfo) {
        return onSurfaceCreated(id, surface, viewInfo);
    }

    @Override
    default int detachSurface(int id, Surface surface, ViewInfo viewInfo) {
        return onSurfaceChanged(id, surface, viewInfo);
    }

    @Override
    default void drawFrame(int id, int[] intArgs, float[] firstFloats, float[] secondFloats, int extra) {
        onTouchEvent(id, intArgs, firstFloats, secondFloats, extra);
    }

    @Override
    default int getRenderState(int id) {
        return onSurfaceDestroyed(id);
    }

    @Override
    default void setViewport(int id, int value) {
        onSurfaceStatus(id, value);
    }
}
