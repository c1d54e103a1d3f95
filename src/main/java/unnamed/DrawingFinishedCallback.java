/*
 * Holds the completion callback that a SurfaceView passes to surfaceRedrawNeededAsync and runs it
 * once: when maxWait expires, when the surface is destroyed, or when a newer callback arrives. The
 * instance itself is the Runnable posted to the handler, so removeCallbacks(this) cancels any
 * pending run. setHandler must come before any posting call. setView loads maxWait, which is 0
 * until then.
 */
package unnamed;

import android.os.Handler;
import android.view.SurfaceHolder;

import com.autonavi.eaglet.surfacemng.cfg.Config;

public class DrawingFinishedCallback implements SurfaceHolder.Callback2, Runnable {
    private static final String TAG = "SurfaceViewManagerMCb2";
    public Handler handler;
    public Runnable drawingFinished;
    public int maxWait;
    public MapViewCbLinkView view;

    public DrawingFinishedCallback() {
    }

    public void log(String text) {
        Config.debugLog(TAG, text);
    }

    public Handler getHandler() {
        return this.handler;
    }

    public void postDrawingFinished(int delay) {
        if (this.drawingFinished != null) {
            log("post DrawingFinished in " + delay);
            // Removing first keeps at most one pending run of this on the handler.
            getHandler().removeCallbacks(this);
            getHandler().postDelayed(this, delay);
        }
    }

    public void cancelDrawingFinished() {
        resetDrawingFinishedCb();
    }

    public void resetDrawingFinishedCb() {
        log("resetDrawingFinishedCb");
        getHandler().removeCallbacks(this);
        // Drops the callback without running it, so a run already queued finds null and does
        // nothing.
        this.drawingFinished = null;
    }

    public void setDrawingFinished(Runnable runnable) {
        log("set drawingFinished " + runnable.toString() + ", " + maxWait);
        drawingFinished = runnable;
        getHandler().removeCallbacks(this);
        // The callback runs after maxWait even if nothing calls postDrawingFinished sooner, so the
        // surface never waits longer than that.
        getHandler().postDelayed(this, maxWait);
    }

    public void setHandler(Handler handler) {
        log("setHandler " + handler);
        this.handler = handler;
    }

    public void setView(MapViewCbLinkView view) {
        this.view = view;
        this.maxWait = Config.mapCb2MaxWait.getValue();
    }

    @Override
    public void run() {
        Runnable runnable = this.drawingFinished;
        if (runnable != null) {
            log("call drawingFinished " + runnable.toString());
            this.drawingFinished.run();
            // Cleared after running so a later handler post or surfaceDestroyed cannot run the
            // same callback twice.
            this.drawingFinished = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        log("surfaceChanged wh=" + width + "," + height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (this.drawingFinished != null) {
            // Runs the pending callback at once rather than waiting for the handler; the queued
            // post stays but then finds null.
            run();
        }
    }

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder holder) {
        StringBuilder builder = new StringBuilder();
        builder.append("surfaceRedrawNeeded view=");
        builder.append(this.view != null);
        log(builder.toString());
        MapViewCbLinkView mapViewCbLinkView = this.view;
        if (mapViewCbLinkView != null) {
            mapViewCbLinkView.onSurfaceRedraw(holder);
        }
    }

    @Override
    public void surfaceRedrawNeededAsync(SurfaceHolder holder, Runnable callback) {
        surfaceRedrawNeeded(holder);
        Runnable runnable = this.drawingFinished;
        // An older, different callback is completed first so it is not lost when
        // setDrawingFinished replaces it; the same callback passed again is not run early.
        if (runnable != null && runnable != callback) {
            log("new drawingFinished coming, run pre one");
            run();
        }
        setDrawingFinished(callback);
    }
}
