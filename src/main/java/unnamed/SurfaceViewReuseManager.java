/*
 * Adapts a SurfaceView's lifecycle to a map view adapter, for the layout where the map reuses the
 * UI surface. surfaceCallback2, installed only when the second map callback mode is enabled, keeps
 * a weak reference to the surface, forwards size changes and marks a redraw as pending. Four
 * runnables carry state changes to the adapter: created, changed (which sends onSurfaceChanged
 * once per pending size change), destroyed and redraw. getSurface2 returns the surface only while
 * it is held and valid.
 */
package unnamed;

import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.autonavi.eaglet.surfacemng.cfg.Config;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class SurfaceViewReuseManager extends MapViewCbLinkView {
    /**
     * Set by surfaceChanged when the size differs from the stored one, and cleared by
     * changedRunnable once it has passed the new size on.
     */
    public boolean redrawPending;

    public final Runnable createdRunnable = () -> onDisableTimeout();
    public final Runnable changedRunnable = new Runnable() {
        @Override
        public void run() {
            SurfaceViewReuseManager.logDebug("cbRunChanged start ");
            SurfaceViewReuseManager.this.state = ActivityStateHost.ViewState.Changed;
            // Removes any further queued run of this same runnable, so one change is reported
            // once.
            SurfaceViewReuseManager.this.getHandler().removeCallbacks(SurfaceViewReuseManager.this.changedRunnable);
            // A zero size, as after surfaceDestroyed, skips both the state report and the surface
            // update; the pending flag then survives for a later run.
            if (SurfaceViewReuseManager.this.surfaceWidth > 0 && SurfaceViewReuseManager.this.surfaceHeight > 0) {
                SurfaceViewReuseManager.this.getMapViewAdapter().onStateChanged(2);
                if (SurfaceViewReuseManager.isRedrawPending(SurfaceViewReuseManager.this)) {
                    SurfaceViewReuseManager.this.getMapViewAdapter().onSurfaceChanged(SurfaceViewReuseManager.this.getSurface2(), SurfaceViewReuseManager.this.surfaceWidth, SurfaceViewReuseManager.this.surfaceHeight);
                    SurfaceViewReuseManager.setRedrawPending(SurfaceViewReuseManager.this, false);
                }
            }
        }
    };

    public final Runnable destroyedRunnable = new Runnable() {
        @Override
        public void run() {
            SurfaceViewReuseManager.this.state = ActivityStateHost.ViewState.Destroyed;
            SurfaceViewReuseManager.this.getMapViewAdapter().onStateChanged(3);
            // Runs only while a surface reference is held; the referent is read without the
            // validity check that getSurface2 applies.
            if (SurfaceViewReuseManager.this.surfaceRef != null) {
                logDebug("cbRunDestroy start ");
                SurfaceViewReuseManager.this.getMapViewAdapter().onSurfaceAttached((Surface) surfaceRef.get());
            }
        }
    };
    public final Runnable redrawRunnable = () -> onEnableTimeout();

    public final DrawingFinishedCallback surfaceCallback2 = new DrawingFinishedCallback() {
        @Override
        public Handler getHandler() {
            return SurfaceViewReuseManager.this.getHandler();
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            super.surfaceChanged(surfaceHolder, format, width, height);
            // Changes are detected against the stored width and height; an equal size skips the
            // pending flag and the adapter size update.
            if (SurfaceViewReuseManager.this.surfaceWidth != width || SurfaceViewReuseManager.this.surfaceHeight != height) {
                log("sizeChanged..");
                SurfaceViewReuseManager.setRedrawPending(SurfaceViewReuseManager.this, true);
                SurfaceViewReuseManager.setSurfaceSize(SurfaceViewReuseManager.this, width, height);
            }
            SurfaceViewReuseManager.this.surfaceChanged2(surfaceHolder, format, width, height);
        }

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            super.surfaceCreated(surfaceHolder);
            log("surfaceCreated before cb: valid=" + surfaceHolder.getSurface().isValid());
            // The reference is weak, so this object does not keep the surface alive; getSurface2
            // later checks that it still exists and is valid.
            SurfaceViewReuseManager.setSurfaceRef(SurfaceViewReuseManager.this, new WeakReference(surfaceHolder.getSurface()));
            int width = surfaceHolder.getSurfaceFrame().width();
            int height = surfaceHolder.getSurfaceFrame().height();
            // The frame size reaches the adapter through applySurfaceSize.
            SurfaceViewReuseManager.setSurfaceSize(SurfaceViewReuseManager.this, width, height);
            SurfaceViewReuseManager.this.surfaceCreated2(surfaceHolder);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            super.surfaceDestroyed(surfaceHolder);
            log("surfaceDestroyed reuse before cb");
            // surfaceDestroyed2 runs before the reference is cleared, so it can still read the
            // surface; after this, getSurface2 returns null.
            SurfaceViewReuseManager.this.surfaceDestroyed2(surfaceHolder);
            SurfaceViewReuseManager.setSurfaceRef(SurfaceViewReuseManager.this, null);
            // The zeroed size makes changedRunnable skip the adapter until a real size arrives,
            // and makes the next surfaceChanged count as a change.
            SurfaceViewReuseManager.this.surfaceWidth = 0;
            SurfaceViewReuseManager.this.surfaceHeight = 0;
        }

        @Override
        public void surfaceRedrawNeeded(SurfaceHolder surfaceHolder) {
            super.surfaceRedrawNeeded(surfaceHolder);
            log("surfaceRedrawNeeded reuse after cb");
        }
    };
    public WeakReference surfaceRef;

    public SurfaceViewReuseManager() {
        super(null);
    }

    public static boolean isRedrawPending(SurfaceViewReuseManager viewReuseManager) {
        return viewReuseManager.redrawPending;
    }

    public static boolean setRedrawPending(SurfaceViewReuseManager viewReuseManager, boolean pending) {
        viewReuseManager.redrawPending = pending;
        return pending;
    }

    public static WeakReference getSurfaceRef(SurfaceViewReuseManager viewReuseManager) {
        return viewReuseManager.surfaceRef;
    }

    public static WeakReference setSurfaceRef(SurfaceViewReuseManager viewReuseManager, WeakReference ref) {
        viewReuseManager.surfaceRef = ref;
        return ref;
    }

    public static void setSurfaceSize(SurfaceViewReuseManager viewReuseManager, int width, int height) {
        viewReuseManager.applySurfaceSize(width, height);
    }

    public static void logDebug(String message) {
        Config.debugLog("SurfaceViewManagerReuseCb", message);
    }

    /**
     * Marks the view Created, reports state 1 and hands the adapter the current surface, which may
     * be null.
     */
    private void onDisableTimeout() {
        logDebug("cbRunCreated start ");
        this.state = ActivityStateHost.ViewState.Created;
        getMapViewAdapter().onStateChanged(1);
        getMapViewAdapter().onSurfaceUpdated(getSurface2());
    }

    /**
     * Reports to onSurfaceDetached only while getSurface2 still returns a valid surface.
     */
    private void onEnableTimeout() {
        logDebug("cbRunReDraw start ");
        if (getSurface2() != null) {
            getMapViewAdapter().onSurfaceDetached(getSurface2());
        }
    }

    @Override
    public void refreshMapView() {
        // Runs the redraw step at once on the calling thread instead of posting it.
        redrawRunnable.run();
        if (Config.mapCallback2.isEnabled()) {
            scheduleDrawingFinished();
        }
    }

    public final void applySurfaceSize(int width, int height) {
        getMapViewAdapter().onSizeChanged(width, height);
    }

    @Override
    public void applyEnableState(boolean enabled) {
        if (!enabled) {
            // Disabling drops a queued redraw; enabling posts nothing here.
            getHandler().removeCallbacks(redrawRunnable);
        }
    }

    @Override
    public Surface getSurface2() {
        Reference weakReference = this.surfaceRef;
        // Returns null when no reference is held, the surface was collected, or it is no longer
        // valid.
        if (weakReference == null || weakReference.get() == null || !((Surface) this.surfaceRef.get()).isValid()) {
            return null;
        }
        return (Surface) this.surfaceRef.get();
    }

    @Override
    public void cancelAllCallbacks() {
        this.state = ActivityStateHost.ViewState.Destroyed;
        // Clearing the reference here means getSurface2 returns null from now on.
        this.surfaceRef = null;
        this.surfaceCallback2.cancelDrawingFinished();
        super.cancelAllCallbacks();
    }

    @Override
    public void bindView(SurfaceView surfaceView) {
        super.bindView(surfaceView);
    }

    @Override
    public void initSurfaceCallback() {
        // When the mode is off, the base class's surfaceCallback stays in place and
        // surfaceCallback2 is never bound to this view.
        if (Config.mapCallback2.isEnabled()) {
            this.surfaceCallback2.setView(this);
            this.surfaceCallback = this.surfaceCallback2;
        }
    }

    /** In the reuse layout the map draws on the UI surface: follows the helper's view. */
    public void setSurfaceHelper(UiViewCbLinkView helper) {
        // A null helper, or a helper without a view, leaves the current binding unchanged.
        SurfaceView view = helper != null ? helper.getSurfaceView() : null;
        if (view != null) {
            bindView(view);
        }
    }
}
