/*
 * Ties one SurfaceView to the surface manager. bindView stores the view weakly, sets its Z-order
 * from the Config flags and registers this object as the holder's callback. From then on, surface
 * create, change and destroy events update state and are forwarded to getSurfaceMgr().
 * cancelAllCallbacks unregisters this object and drops the view, so bindView must run before the
 * surface callbacks or getSurfaceView are used.
 */
package unnamed;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.autonavi.eaglet.surfacemng.cfg.Config;

import java.lang.ref.WeakReference;

public class UiViewCbLinkView extends SurfaceViewManagerView implements SurfaceHolder.Callback {

    /**
     * Weak, so this object does not keep the view alive; it is null before bindView and after
     * cancelAllCallbacks.
     */
    public WeakReference<SurfaceView> viewRef;

    public UiViewCbLinkView(SurfaceView surfaceView) {
        super(surfaceView);
        logDebug("UiViewCbLinkView init");
    }

    @Override
    public SurfaceView getSurfaceView() {
        return viewRef.get();
    }

    @Override
    public void bindView(SurfaceView view) {
        super.bindView(view);
        viewRef = new WeakReference<>(view);
        // The two flags are checked independently, so both Z-order calls can apply to the same
        // view.
        if (Config.firstStartup.isOn()) {
            view.setZOrderMediaOverlay(true);
        }

        if (Config.wndReuse.isOn()) {
            view.setZOrderOnTop(true);
        }

        view.getHolder().addCallback(this);
    }

    @Override
    public void applyEnableState(boolean enable) {
        super.applyEnableState(enable);
        logDebug("ui enable enable=" + enable);
        updateViewAttachment(viewRef, enable);
    }

    @Override
    public void cancelAllCallbacks() {
        super.cancelAllCallbacks();
        // If the view has already been collected, the callback is not removed and viewRef is not
        // cleared.
        final WeakReference<SurfaceView> ref = viewRef;
        if (null != ref && ref.get() != null) {
            logDebug("UiViewCbLinkView reset " + viewIndex);
            viewRef.get().getHolder().removeCallback(this);
            viewRef = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

        final SurfaceView view = viewRef.get();
        logDebug("UiViewCbLinkView surfaceCreated visible=" + view.getVisibility() + ", index=" + viewIndex);
        state = ActivityStateHost.ViewState.Created;
        getSurfaceMgr().onUICreated();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        logDebug("UiViewCbLinkView surfaceChanged wh=" + width + "," + height);
        // Passes the new width and height to the manager on every size or format change.
        state = ActivityStateHost.ViewState.Changed;
        getSurfaceMgr().onUISizeChanged(width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        logDebug("UiViewCbLinkView surfaceDestroyed index=" + viewIndex);
        state = ActivityStateHost.ViewState.Destroyed;
        getSurfaceMgr().onUIDestroyed();
    }

}
