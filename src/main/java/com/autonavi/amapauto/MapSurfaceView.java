/*
 * Map rendering view that listens to its own surface lifecycle and forwards each create, change
 * and destroy to native code with its display id and Surface. Each callback also reports a state
 * to AppExitManager (1 created, 2 changed, 3 destroyed) and updates static fields holding the main
 * screen's view size, which are -1 while no surface exists. The static getters answer size and
 * density by screen id: 0 uses those fields or the device density, while other ids are looked up
 * in MultiScreenManager's presentation cache, then in its external screens, and 0 is returned if
 * neither knows the id.
 */
package com.autonavi.amapauto;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.autonavi.extscreen.dto.PresentationConfig;

import unnamed.MultiScreenManager;
import unnamed.Logger2;
import unnamed.ExternalScreen;
import unnamed.AppExitManager;
import unnamed.JNIContext;
import unnamed.ChannelManager;
import unnamed.DeviceInfo2;

public class MapSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "MapSurfaceView";
    /**
     * Static and shared by every instance, so the most recent callback from any MapSurfaceView
     * sets it; -1 means no surface.
     */
    private static int surfaceHeight = -1;
    private static int surfaceWidth = -1;
    /**
     * Display id sent with every native call; it stays 0 unless changed elsewhere.
     */
    protected int mDisplayId = 0;

    public static native void nativeSurfaceCreated(int displayId, int width, Surface surface);

    public static native void nativeSurfaceDestroyed(int displayId, Surface surface);

    public static native void nativeSurfaceRedrawNeeded(int displayId, Surface surface);

    public static native void nativesurfaceChanged(int displayId, Surface surface, int pixelfmt, int width, int height);

    public MapSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MapSurfaceView(Context context) {
        super(context);
        initView();
    }

    public MapSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * The view registers itself as the holder callback, so the holder calls the surface methods
     * below.
     */
    private void initView() {
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        // PixelFormat.TRANSPARENT is applied only when channel flag 10050 is set.
        if (ChannelManager.getInstance().getBooleanValue(10050)) {
            holder.setFormat(PixelFormat.TRANSPARENT);
        }
    }

    /**
     * For example, screen 2 with no cache entry and no external screen returns 0, while screen 0
     * returns -1 before the first surface is created.
     */
    public static int getMapSurfaceWidth(int screenId) {
        Logger2.log(TAG, "getMapSurfaceWidth screenId:{?}", Integer.valueOf(screenId));
        if (screenId == 0) {
            Logger2.log(TAG, "getMapSurfaceWidth:{?}", Integer.valueOf(surfaceWidth));
            return surfaceWidth;
        } else if (MultiScreenManager.getInstance().getScreenCache().get(screenId) != null) {
            int width = ((PresentationConfig) MultiScreenManager.getInstance().getScreenCache().get(screenId)).width;
            Logger2.log(TAG, "getMapSurfaceWidth:{?}", Integer.valueOf(width));
            return width;
        } else {
            ExternalScreen externalScreen = MultiScreenManager.getInstance().findExtScreen(screenId);
            if (externalScreen != null) {
                Logger2.log(TAG, "getMapSurfaceWidth:{?}", Integer.valueOf(externalScreen.getViewInfo().width));
                return externalScreen.getViewInfo().width;
            }
            return 0;
        }
    }

    public static int getMapSurfaceHeight(int screenId) {
        Logger2.log(TAG, "getMapSurfaceHeight screenId:{?}", Integer.valueOf(screenId));
        if (screenId == 0) {
            Logger2.log(TAG, "getMapSurfaceHeight :{?}", Integer.valueOf(surfaceHeight));
            return surfaceHeight;
        } else if (MultiScreenManager.getInstance().getScreenCache().get(screenId) != null) {
            int height = ((PresentationConfig) MultiScreenManager.getInstance().getScreenCache().get(screenId)).height;
            Logger2.log(TAG, "getMapSurfaceHeight :{?}", Integer.valueOf(height));
            return height;
        } else {
            ExternalScreen externalScreen = MultiScreenManager.getInstance().findExtScreen(screenId);
            if (externalScreen != null) {
                Logger2.log(TAG, "getMapSurfaceHeight:{?}", Integer.valueOf(externalScreen.getViewInfo().height));
                return externalScreen.getViewInfo().height;
            }
            return 0;
        }
    }

    /**
     * Screen 0 uses the device density from DeviceInfo2, cast to int, rather than a stored value.
     */
    public static int getMapSurfaceDpi(int screenId) {
        Logger2.log(TAG, "getMapSurfaceDpi screenId:{?}", Integer.valueOf(screenId));
        if (screenId == 0) {
            int dpi = (int) DeviceInfo2.getDensityDpi(JNIContext.getInstance().getContext());
            Logger2.log(TAG, "getMapSurfaceDpi:{?}", Integer.valueOf(dpi));
            return dpi;
        } else if (MultiScreenManager.getInstance().getScreenCache().get(screenId) != null) {
            int dpi2 = ((PresentationConfig) MultiScreenManager.getInstance().getScreenCache().get(screenId)).dpi;
            Logger2.log(TAG, "getMapSurfaceDpi:{?}", Integer.valueOf(dpi2));
            return dpi2;
        } else {
            ExternalScreen externalScreen = MultiScreenManager.getInstance().findExtScreen(screenId);
            if (externalScreen != null) {
                Logger2.log(TAG, "getMapSurfaceDpi:{?}", Integer.valueOf(externalScreen.getViewInfo().dpi));
                return externalScreen.getViewInfo().dpi;
            }
            return 0;
        }
    }

    public int getDisplayId() {
        return this.mDisplayId;
    }

    /**
     * Stores the view's own getWidth and getHeight, but the native call receives the width and
     * height from the callback. The fields are written first, so getMapSurfaceWidth(0) already
     * reports the new size when native code runs.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger2.log(TAG, "surfaceChanged getWidth:{?} getHeight:{?} ", Integer.valueOf(getWidth()), Integer.valueOf(getHeight()));
        Log.e(TAG, "surfaceChanged getWidth: " + getWidth() + " getHeight: " + getHeight());
        AppExitManager.getInstance().setSurfaceState(2);
        surfaceWidth = getWidth();
        surfaceHeight = getHeight();
        nativesurfaceChanged(this.mDisplayId, holder.getSurface(), format, width, height);
    }

    /**
     * The size and state are recorded before the native create call, matching the order used in
     * surfaceChanged.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger2.log(TAG, "surfaceCreated getWidth:{?} getHeight:{?} ", Integer.valueOf(getWidth()), Integer.valueOf(getHeight()));
        Log.e(TAG, "surfaceCreated getWidth: " + getWidth() + " getHeight: " + getHeight());
        AppExitManager.getInstance().setSurfaceState(1);
        surfaceWidth = getWidth();
        surfaceHeight = getHeight();
        nativeSurfaceCreated(this.mDisplayId, 1, holder.getSurface());
    }

    /**
     * The size is reset to -1 before native teardown, so size queries for screen 0 report no
     * surface from then on.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger2.log(TAG, "surfaceDestroyed");
        Log.e(TAG, "surfaceDestroyed");
        AppExitManager.getInstance().setSurfaceState(3);
        surfaceWidth = -1;
        surfaceHeight = -1;
        nativeSurfaceDestroyed(this.mDisplayId, holder.getSurface());
    }
}
