/*
 * Routes surface lifecycle and touch events for external screens either to a SurfaceRenderer
 * observer or to native code. The two lookups return the back surface and the ViewInfo of the
 * ExternalScreen found for an id, or null. Each on* method checks AutoVersion.isAtLeast520() and
 * whether an observer is set on every call, so setting or clearing the observer changes where the
 * next event goes. The observer mapping is fixed as written: created goes to attachSurface,
 * changed to detachSurface, destroyed to getRenderState, status to setViewport and touch to
 * drawFrame. @Keep stops shrinking tools from removing or renaming the class.
 */
package com.autonavi.amapauto.jni;

import android.view.Surface;

import androidx.annotation.Keep;

import unnamed.AutoVersion;
import unnamed.ExternalScreen;
import unnamed.MultiScreenManager;
import unnamed.SurfaceRenderer;

@Keep
public class MultiScreenNative {

    /**
     * Returns null when no external screen is registered under the id.
     */
    public static Surface getMultiScreenUiSurface(int id) {
        Surface surface = null;
        ExternalScreen extScreen = MultiScreenManager.getInstance().findExtScreen(id);
        if (extScreen != null) {
            surface = extScreen.getBackSurface();
        }
        return surface;
    }

    public static ViewInfo getMultiScreenUiViewInfo(int id) {
        ViewInfo viewInfo = null;
        ExternalScreen extScreen = MultiScreenManager.getInstance().findExtScreen(id);
        if (extScreen != null) {
            viewInfo = extScreen.getViewInfo();
        }
        return viewInfo;
    }

    private static native int surfaceDestroyed(int msId);

    public static int onSurfaceDestroyed(int msId) {
        // On the observer path the native surfaceDestroyed is not called, and the returned int
        // comes from getRenderState.
        if (AutoVersion.isAtLeast520() && null != mObserver) {
            return mObserver.getRenderState(msId);
        }
        return surfaceDestroyed(msId);
    }

    private static native void surfaceStatus(int msId, int status);

    public static void onSurfaceStatus(int msId, int status) {
        if (AutoVersion.isAtLeast520() && null != mObserver) {
            mObserver.setViewport(msId, status);
            return;
        }
        surfaceStatus(msId, status);
    }

    private static native void onTouchEventNative(int screenId, int[] finger, float[] pointX, float[] pointY, int pointerCount);

    /**
     * Shared by every on* method. Null, the default, sends every event to its native method.
     */
    private static SurfaceRenderer mObserver = null;

    public static void onTouchEvent(int screenId, int[] finger, float[] pointX, float[] pointY, int pointerCount) {
        if (AutoVersion.isAtLeast520() && null != mObserver) {
            mObserver.drawFrame(screenId, finger, pointX, pointY, pointerCount);
            return;
        }
        onTouchEventNative(screenId, finger, pointX, pointY, pointerCount);
    }

    private static native int surfaceChanged(int msId, Surface surface, ViewInfo viewinfo);

    public static int onSurfaceChanged(int msId, Surface surface, ViewInfo viewInfo) {
        if (AutoVersion.isAtLeast520() && null != mObserver) {
            return mObserver.detachSurface(msId, surface, viewInfo);
        }
        return surfaceChanged(msId, surface, viewInfo);
    }

    private static native int surfaceCreated(int screenId, Surface surface, ViewInfo viewInfo);

    public static int onSurfaceCreated(int screenId, Surface surface, ViewInfo viewInfo) {
        if (AutoVersion.isAtLeast520() && null != mObserver) {
            return mObserver.attachSurface(screenId, surface, viewInfo);
        }
        return surfaceCreated(screenId, surface, viewInfo);
    }

    /**
     * Passing null restores native routing for later calls.
     */
    public static void setMulitScreenObserver(SurfaceRenderer listener) {
        mObserver = listener;
    }
}
