/*
 * Hands clients a proxy holder in place of the real one so the view can hold back their surface
 * callbacks. The first getHolder call creates the proxy and registers a StateCallback on the real
 * holder. That callback records the surface state, format and size, informs the single view
 * listener, and passes events on to the callbacks collected by the proxy. While useDelay is set,
 * created and changed events are held back and later replayed by dispatchPendingCallbacks, but
 * destroyed events are always passed on at once. All other holder calls go straight to the real
 * holder.
 */
package com.autonavi.amapauto.surfaceviewmanager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SurfaceLogger;
import unnamed.SurfaceStates.SurfaceState;
import unnamed.SurfaceViewListener;

public class UISurfaceViewEx extends SurfaceView {
    public int surfaceFormat;
    /**
     * This list is created by the HolderProxy constructor and stays null until getHolder first
     * runs.
     */
    public List<SurfaceHolder.Callback> callbacks;
    public SurfaceViewListener viewListener;
    public int surfaceWidth;
    public int surfaceHeight;
    /**
     * This stays null until the real holder reports its first event, and afterwards holds the last
     * of Created, Changed or Destroyed seen.
     */
    public SurfaceState surfaceState;
    public HolderProxy holderProxy;
    public boolean useDelay;
    /**
     * Clients receive the real holder, not the proxy, as the argument.
     */
    public final Runnable dispatchCreated = () -> {
        for (SurfaceHolder.Callback i : callbacks) {
            i.surfaceCreated(getSuperHolder());
        }
    };
    /**
     * This replays the format and size stored by the last surfaceChanged.
     */
    public final Runnable dispatchChanged = () -> {
        for (SurfaceHolder.Callback i : callbacks) {
            i.surfaceChanged(getSuperHolder(), surfaceFormat, surfaceWidth, surfaceHeight);
        }
    };
    public final Runnable dispatchDestroyed = () -> {
        for (SurfaceHolder.Callback i : callbacks) {
            i.surfaceDestroyed(getSuperHolder());
        }
    };

    public UISurfaceViewEx(Context context) {
        super(context);
    }

    public UISurfaceViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UISurfaceViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This bypasses the overridden getHolder, so internal code reaches the real holder without
     * creating a proxy.
     */
    private SurfaceHolder getSuperHolder() {
        return super.getHolder();
    }

    @Override
    public SurfaceHolder getHolder() {
        // The lazy setup registers the StateCallback once, and only after the callbacks list
        // exists, so no event is dispatched to a null list.
        if (holderProxy == null) {
            holderProxy = new HolderProxy();
            getSuperHolder().addCallback(new StateCallback());
        }

        return holderProxy;
    }

    public boolean getUseDelay() {
        return this.useDelay;
    }

    /**
     * The flag affects only events that arrive after this call; events already held back are sent
     * only when dispatchPendingCallbacks runs.
     */
    public void setUseDelay(boolean delay) {
        SurfaceLogger.log("SurfaceViewManagerUI", "setUseDelay " + this.useDelay + '-' + delay);
        this.useDelay = delay;
    }

    public void setViewListenerPre(SurfaceViewListener listener) {
        viewListener = listener;
    }

    /**
     * This rebuilds the sequence a late client missed. Created replays creation only, Changed
     * replays creation and then the stored size, and Destroyed or no event yet replays nothing.
     * Each call replays again, so calling it twice delivers the events twice.
     */
    public void dispatchPendingCallbacks() {
        if (surfaceState == SurfaceState.Created) {
            dispatchCreated.run();
        } else if (surfaceState == SurfaceState.Changed) {
            dispatchCreated.run();
            dispatchChanged.run();
        }
    }

    public class StateCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            SurfaceLogger.log("SurfaceViewManagerUI", "UISurfaceViewEx surfaceCreated");
            surfaceState = SurfaceState.Created;
            if (viewListener != null) {
                viewListener.onSurfaceCreated();
            }

            // With delay on, the event is only recorded here, and dispatchPendingCallbacks sends
            // it later.
            if (!useDelay) {
                dispatchCreated.run();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            SurfaceLogger.log("SurfaceViewManagerUI", "UISurfaceViewEx surfaceChanged " + width + ',' + height);
            surfaceState = SurfaceState.Changed;
            surfaceFormat = format;
            surfaceWidth = width;
            surfaceHeight = height;
            if (viewListener != null) {
                viewListener.onSurfaceChanged(surfaceWidth, surfaceHeight);
            }

            if (!useDelay) {
                dispatchChanged.run();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // This is not gated by useDelay, so clients hear of destruction even if their creation
            // event was held back.
            surfaceState = SurfaceState.Destroyed;
            if (viewListener != null) {
                viewListener.onSurfaceDestroyed();
            }
            dispatchDestroyed.run();
        }
    }

    public class HolderProxy implements SurfaceHolder {
        public HolderProxy() {
            callbacks = new ArrayList<SurfaceHolder.Callback>();
        }

        @Override
        public void addCallback(Callback callback) {
            // Duplicates are ignored, so a callback runs once per event however often it is added.
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }

        @Override
        public Surface getSurface() {
            return getSuperHolder().getSurface();
        }

        @Override
        public Rect getSurfaceFrame() {
            return getSuperHolder().getSurfaceFrame();
        }

        @Override
        public boolean isCreating() {
            return getSuperHolder().isCreating();
        }

        @Override
        public Canvas lockCanvas() {
            return getSuperHolder().lockCanvas();
        }


        @Override
        public void removeCallback(Callback callback) {
            if (callbacks.contains(callback)) {
                callbacks.remove(callback);
            }
        }

        @Override
        public void setFixedSize(int width, int height) {
            getSuperHolder().setFixedSize(width, height);
        }

        @Override
        public void setFormat(int format) {
            getSuperHolder().setFormat(format);
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
            getSuperHolder().setKeepScreenOn(screenOn);
        }

        @Override
        public void setSizeFromLayout() {
            getSuperHolder().setSizeFromLayout();
        }

        @Override
        public void setType(int type) {
            getSuperHolder().setType(type);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            getSuperHolder().unlockCanvasAndPost(canvas);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return getSuperHolder().lockCanvas(dirty);
        }
    }
}
