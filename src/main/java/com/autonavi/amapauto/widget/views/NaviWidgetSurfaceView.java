/*
 * Forwards this surface's lifecycle events to native rendering calls, each tagged with the id of
 * the bound ViewInfo. bindInfo must run before the surface appears, since every callback reads
 * viewInfo.id. surfaceCreated fetches a handler from UiHandlerHolder and posts the native create
 * to it. surfaceChanged and surfaceDestroyed reuse that handler, so if creation found no handler
 * they only log. Destruction runs inline when already on the handler's looper; otherwise it is
 * posted and the calling thread blocks until it finishes.
 */
package com.autonavi.amapauto.widget.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.autonavi.amapauto.MapSurfaceView;
import com.autonavi.amapauto.jni.ViewInfo;

import java.util.concurrent.CountDownLatch;

import unnamed.Logger2;
import unnamed.ExternalScreen;
import unnamed.UiHandlerHolder;

public class NaviWidgetSurfaceView extends MapSurfaceView {
    public ViewInfo viewInfo;
    public String logTag = "NaviWidgetSurfaceView";

    public ExternalScreen widgetCallback;

    public interface ClickListener {

    }

    public Handler handler;

    public NaviWidgetSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers this view as its own holder callback, so the three overrides below receive the
        // surface events.
        getHolder().addCallback(this);
    }

    public void setClickListener(ClickListener listener) {
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, final int format, final int width, final int height) {
        // viewInfo must be set through bindInfo before the surface exists, because every callback
        // reads viewInfo.id.
        Logger2.log(logTag, "surfaceChanged:{?},{?},{?}", viewInfo.id, width, height);

        // The surface is read on the callback thread and captured, so the posted task passes this
        // same object even if it runs later.
        final Surface surface = holder.getSurface();
        // handler is only assigned in surfaceCreated, so a size change before creation is logged
        // but never forwarded.
        if (handler != null) {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    nativesurfaceChanged(viewInfo.id, surface, format, width, height);
                }
            });
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger2.log(logTag, "surfaceCreated:{?},{?},{?}", viewInfo.id, getWidth(), getHeight());

        // Fetched again on each creation; the changed and destroyed callbacks that follow use
        // whatever handler was returned here.
        handler = UiHandlerHolder.getCustomHandler();
        final Surface surface = holder.getSurface();

        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    nativeSurfaceCreated(viewInfo.id, viewInfo.isSeparateRender, surface);
                }
            });

        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger2.log(logTag, " surfaceDestroyed:{?}", viewInfo.id);

        final Surface surface = holder.getSurface();

        if (handler != null) {
            // The surface is released once this callback returns, so wait for the native destroy.
            final CountDownLatch done = new CountDownLatch(1);
            Runnable destroy = new Runnable() {
                @Override
                public void run() {
                    try {
                        nativeSurfaceDestroyed(viewInfo.id, surface);
                    } finally {
                        done.countDown();
                    }
                }
            };
            // On the handler's own thread a posted task could only run after this method returns,
            // so awaiting it would block forever; it runs inline instead.
            if (handler.getLooper() == Looper.myLooper()) {
                destroy.run();
            } else if (handler.post(destroy)) {
                try {
                    done.await();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and returns without waiting any longer for the
                    // native destroy.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Must be called before the surface callbacks fire; widgetCallback is stored here but not read
     * anywhere in this class.
     */
    public void bindInfo(ExternalScreen widget, ViewInfo info) {
        this.widgetCallback = widget;
        this.viewInfo = info;
    }
}
