package com.autonavi.gbl.map.callback;

import android.content.Context;
import android.graphics.Bitmap;

import javax.microedition.khronos.opengles.GL10;

/**
 * What the map engine calls back on its map view: the GL context and surface life, each drawn
 * frame, exceptions, picked POIs, screenshots, and the app context and UI thread it needs.
 */
public interface GLMapCoreCallback {
    String getUserAgent();

    Context getAppContext();

    void postOnUIThread(Runnable r);

    void onEGLContextCreated(int engineID, GL10 gl10);

    void onEGLSurfaceChanged(int engineID, int w, int h, int config);

    void onEGLContextDestroyed(int engineID);

    void onPreDrawFrame(int engineID);

    void onAfterDrawFrame(int engineID);

    void onClearException(int engineID);

    void onException(int engineID, int args);

    /** The map labels (POIs) picked at a tap, as the engine's label buffer. */
    void OnSelectMapPois(byte[] buf);

    void OnCreateBitmapFromGLSurface(int engineID) throws OutOfMemoryError;

    void onChangeMapLogo(int engineID, boolean showBlack);

    void OnScreenShot(int engineID, int nCallbackMethod, byte[] infos, long[] bitmapInfo, Bitmap bitmap);
}
