package com.autonavi.eaglet.multiscreen;

import android.view.Surface;

/**
 * Receives the surfaces and touches of the extra screens (the native multi-screen renderer
 * implements it, see MultiScreenImpl).
 */
public interface IMultiScreenHandler {

    int handleSurfaceCreated(int screenId, Surface surface, EagletViewInfo eagletViewInfo);

    int handleSurfaceChanged(int screenId, Surface surface, EagletViewInfo eagletViewInfo);

    int handleSurfaceDestroy(int screenId);

    void handleSurfaceStatusChanged(int screenId, int status);

    void handleTouchEvent(int screenId, int[] pointerIds, float[] xs, float[] ys, int action);
}
