package com.autonavi.amapauto.multiscreen.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.autonavi.amapauto.jni.ViewInfo;

import unnamed.ExternalScreen;
import unnamed.Logger2;

/**
 * The UI surface of a second-display screen, drawn over the map. Its surface is the screen's back
 * surface, which the native multi-screen code fetches through
 * MultiScreenNative.getMultiScreenUiSurface while it exists.
 */
public class PresentationUIView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "PresentationUIView";
    public ExternalScreen screen;
    public ViewInfo viewInfo;

    public PresentationUIView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setZOrderMediaOverlay(true);
        getHolder().addCallback(this);
    }

    public void bindInfo(ExternalScreen screen, ViewInfo viewInfo) {
        this.screen = screen;
        this.viewInfo = viewInfo;
    }

    public void initView(ExternalScreen screen, ViewInfo viewInfo) {
        bindInfo(screen, viewInfo);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger2.log(TAG, "surfaceCreated");
        if (this.screen != null) {
            this.screen.setBackSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger2.log(TAG, "surfaceChanged {?}x{?}", width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger2.log(TAG, "surfaceDestroyed");
        if (this.screen != null) {
            this.screen.setBackSurface(null);
        }
    }
}
