package com.autonavi.eaglet.uisurface;

import android.content.Context;
import android.view.Surface;

/**
 * JNI bridge to the native event processor of the native HMI (library EagletEx, loaded by the
 * library loader at start). AutoEventProcessor calls it on its AutoMainThread; the pointer that
 * loadCodeNative returns names the loaded native code in every later call.
 */
public class EventProcessorImpl {
    public native long loadCodeNative(boolean isTraceReplay);

    public native void unloadCodeNative(long nativePtr);

    public native void initAutoApplicationNative(Context context);

    public native void onStartNative(long nativePtr);

    public native void onResumeNative(long nativePtr);

    public native void onPauseNative(long nativePtr, boolean dontWait);

    public native void onStopNative(long nativePtr, boolean dontWait);

    public native void onWindowFocusChangedNative(long nativePtr, boolean hasFocus);

    public native void onLowMemoryNative(long nativePtr);

    public native void onConfigurationChangedNative(long nativePtr);

    public native void onTouchEventNative(long nativePtr, int[] pointerIds, float[] xs, float[] ys, int action, long timestamp, int actionIndex);

    public native void onSurfaceCreatedNative(long nativePtr, Surface surface, long timestamp);

    public native void onSurfaceChangedNative(long nativePtr, Surface surface, int format, int width, int height, long timestamp);

    public native void onSurfaceDestroyedNative(long nativePtr, long timestamp, boolean isSurface);

    public native void onSurfaceEventNative(int state, Surface surface);
}
