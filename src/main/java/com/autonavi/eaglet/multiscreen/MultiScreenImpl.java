/*
 * Bridges per-screen surface lifecycle and touch input into native code. Each handler passes its
 * arguments unchanged to a matching static native method, keyed by the screen id. The create,
 * change and destroy handlers hand back the native int result. The native methods must be bound
 * before any handler runs, or the call fails with UnsatisfiedLinkError.
 */
package com.autonavi.eaglet.multiscreen;

import android.util.Log;
import android.view.Surface;

import androidx.annotation.Keep;

@Keep
public class MultiScreenImpl implements IMultiScreenHandler {
    public static final String TAG = MultiScreenImpl.class.getSimpleName();

    /**
     * Only the created and changed paths are logged; destroy, status and touch go straight through
     * to native code.
     */
    @Override
    public int handleSurfaceCreated(int screenId, Surface surface, EagletViewInfo eagletViewInfo) {
        Log.d(TAG, "handleSurfaceCreated");
        return surfaceCreatedNative(screenId, surface, eagletViewInfo);
    }

    @Override
    public int handleSurfaceChanged(int screenId, Surface surface, EagletViewInfo eagletViewInfo) {
        Log.d(TAG, "handleSurfaceChanged");
        return surfaceChangedNative(screenId, surface, eagletViewInfo);
    }

    @Override
    public int handleSurfaceDestroy(int screenId) {
        return surfaceDestroyedNative(screenId);
    }

    @Override
    public void handleSurfaceStatusChanged(int screenId, int status) {
        surfaceStatusNative(screenId, status);
    }

    /**
     * Returns nothing, so the native touch handling sends no result back to the caller.
     */
    @Override
    public void handleTouchEvent(int screenId, int[] pointerIds, float[] xs, float[] ys, int action) {
        onTouchEventNative(screenId, pointerIds, xs, ys, action);
    }

    private static native void onTouchEventNative(int screenId, int[] pointerIds, float[] xs, float[] ys, int action);

    private static native int surfaceChangedNative(int screenId, Surface surface, EagletViewInfo eagletViewInfo);

    private static native int surfaceCreatedNative(int screenId, Surface surface, EagletViewInfo eagletViewInfo);

    private static native int surfaceDestroyedNative(int screenId);

    private static native void surfaceStatusNative(int screenId, int status);
}
