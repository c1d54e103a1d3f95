package com.autonavi.amapauto.multiscreen.presentation;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.autonavi.amapauto.jni.MultiScreenNative;
import com.autonavi.amapauto.jni.ViewInfo;

import unnamed.ExternalScreen;
import unnamed.HandlerUtils;
import unnamed.Logger2;

/**
 * The map surface of a presentation on a second display. Its surface becomes the screen's surface
 * and is handed to the native multi-screen code under the screen's view id; the native calls run
 * on the custom handler, a destroy runs at once when the view info asks for synchronous notices.
 */
public class PresentationMapView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "PresentationMapView";
    public ExternalScreen screen;
    public ViewInfo viewInfo;

    public PresentationMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * Must be called before the surface exists: every surface callback reads the view info.
     */
    public void initView(ExternalScreen screen, ViewInfo viewInfo) {
        this.screen = screen;
        this.viewInfo = viewInfo;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        final Surface surface = holder.getSurface();
        Logger2.log(TAG, "surfaceCreated id:{?}", this.viewInfo.id);
        if (this.screen != null) {
            this.screen.setSurface(surface);
        }
        MultiScreenNative.onSurfaceStatus(this.viewInfo.id, 0);
        Handler handler = HandlerUtils.getCustomHandler();
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MultiScreenNative.onSurfaceCreated(viewInfo.id, surface, viewInfo);
                }
            });
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        final Surface surface = holder.getSurface();
        Logger2.log(TAG, "surfaceChanged id:{?} {?}x{?}", this.viewInfo.id, width, height);
        Handler handler = HandlerUtils.getCustomHandler();
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MultiScreenNative.onSurfaceChanged(viewInfo.id, surface, viewInfo);
                }
            });
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger2.log(TAG, "surfaceDestroyed id:{?}", this.viewInfo.id);
        MultiScreenNative.onSurfaceStatus(this.viewInfo.id, 1);
        Handler handler = HandlerUtils.getCustomHandler();
        if (this.viewInfo.isSynMultiScreenNotify || handler == null) {
            MultiScreenNative.onSurfaceDestroyed(this.viewInfo.id);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MultiScreenNative.onSurfaceDestroyed(viewInfo.id);
                }
            });
        }
        if (this.screen != null) {
            this.screen.setSurface(null);
        }
    }
}
