/*
 * Binds a SurfaceView to the map surface adapter and forwards surface create, change, destroy and
 * redraw events to the map listener, tracking the surface size as it goes. When the mapCallback2
 * config flag is on, bindView also attaches a DrawingFinishedCallback to the holder, and each
 * redraw schedules a delayed drawing-finished post through the handler. cancelAllCallbacks undoes
 * bindView: it unregisters from the adapter, drops the view reference and cancels pending
 * drawing-finished work. The view is held through a WeakReference.
 */
package unnamed;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.autonavi.eaglet.surfacemng.Adapter;
import com.autonavi.eaglet.surfacemng.cfg.Config;

import java.lang.ref.WeakReference;

/**
 * map cb2 view
 */
public class MapViewCbLinkView extends SurfaceViewManagerView implements SurfaceCallback {

    public WeakReference<SurfaceView> viewRef;
    public boolean surfaceReady;
    public int surfaceHeight;
    public int surfaceWidth;
    public DrawingFinishedCallback surfaceCallback;

    public MapViewCbLinkView(SurfaceView view) {
        super(view);
        logDebug("MapViewCbLinkView init");
    }

    private void runDelayedDrawn(int msDelay) {
        forwardDelayedDrawn(msDelay);
    }

    public void scheduleDrawingFinished() {
        // The start-page delay applies on a page that is neither init-finished nor the main page,
        // and only outside activity creation.
        boolean notInitFinish = !getAppState().getPageState().isInitFinished() && !getAppState().getPageState().isMainPage();
        boolean delayForStartPage = !getAppState().getActivityState().isActivityCreating() && notInitFinish;
        int delay;
        // Posts when the warning is unchecked or the start-page case applies. Outside activity
        // creation the delay is mapCb2Delay; during creation it is coverDelayOnCreate, which can
        // be reached only through the unchecked-warning branch.
        if (!getAppState().getPageState().isWarnChecked() || delayForStartPage) {
            delay = ((!getAppState().getActivityState().isActivityCreating()) ? Config.mapCb2Delay : Config.coverDelayOnCreate).getIntValue();
            logDebug("In active/warn pager, postDrawingFinished in " + delay);
            // The post reaches postDrawingFinished only if bindView created a
            // DrawingFinishedCallback.
            getHandler().post(() -> runDelayedDrawn(delay));
        }
    }

    public void refreshMapView() {
        if (viewRef != null && viewRef.get() != null) {
            // The redraw request is sent only while the view is still reachable.
            getMapViewAdapter().notifyRedrawNeeded(getSurfaceInfo());
        }
        if (Config.mapCallback2.getBooleanValue()) {
            scheduleDrawingFinished();
        }
    }

    @Override
    public void surfaceCreated2(SurfaceHolder holder) {
        state = ActivityStateHost.ViewState.Created;
        surfaceWidth = holder.getSurfaceFrame().width();
        surfaceHeight = holder.getSurfaceFrame().height();
        getMapListener().onMapCreated();
        logDebug("MapViewCbLinkView afterSurfaceCreated wh=" + surfaceWidth + "," + surfaceHeight);
    }

    @Override
    public boolean surfaceChanged2(SurfaceHolder holder, int format, int w, int h) {
        state = ActivityStateHost.ViewState.Changed;
        // The comparison happens before the fields are overwritten, so the method returns true
        // when the size is unchanged, for example 800x480 after 800x480.
        final boolean sameSize = surfaceWidth ==w && surfaceHeight ==h;
        logDebug("MapViewCbLinkView SurfaceChanged wh=" + w + "," + h + ", isSame=" + sameSize);
        surfaceWidth = w;
        surfaceHeight = h;
        getMapListener().onMapSizeChanged(surfaceWidth, surfaceHeight);
        return sameSize;
    }

    @Override
    public void surfaceDestroyed2(SurfaceHolder holder) {
        state = ActivityStateHost.ViewState.Destroyed;
        surfaceReady = false;
        getMapListener().onMapDestroyed();
        logDebug("MapViewCbLinkView SurfaceDestroyed");
    }

    @Override
    public void applyEnableState(boolean enabled) {
        super.applyEnableState(enabled);
        logDebug("map enable enable=" + enabled);
        updateViewAttachment(viewRef, enabled);
    }

    @Override
    public SurfaceView getSurfaceView() {
        return viewRef != null ? viewRef.get() : null;
    }

    @Override
    public void cancelAllCallbacks() {
        super.cancelAllCallbacks();
        if (viewRef != null && viewRef.get() != null) {
            logDebug("MapViewCbLinkView reset " + viewIndex);
            // The adapter's callback is cleared only while the view is still reachable.
            getMapViewAdapter().setSurfaceCallback(null);
        }
        viewRef = null;
        if (surfaceCallback != null) {
            surfaceCallback.cancelDrawingFinished();
            surfaceCallback = null;
        }
    }

    @Override
    public void bindView(SurfaceView view) {
        super.bindView(view);
        // The reference must be set before initSurfaceCallback, which dereferences it.
        viewRef = new WeakReference<>(view);
        getMapViewAdapter().setSurfaceCallback(this);
        initSurfaceCallback();
    }

    public void initSurfaceCallback() {
        if (Config.mapCallback2.getBooleanValue()) {
            surfaceCallback = new DrawingFinishedCallback();
            surfaceCallback.setView(this);
            surfaceCallback.setHandler(getHandler());
            // The holder callback is added only under the flag, which is why forwardDelayedDrawn
            // checks for null.
            viewRef.get().getHolder().addCallback(surfaceCallback);
        }
    }

    public SurfaceListener getMapViewAdapter() {
        return Adapter.MapViewAdapter();
    }

    public void onSurfaceRedraw(SurfaceHolder surfaceHolder) {
        refreshMapView();
        getMapListener().onMapRedrawNeeded();
    }

    public void forwardDelayedDrawn(int msDelay) {
        if (surfaceCallback != null) {
            surfaceCallback.postDrawingFinished(msDelay);
        }
    }
}
