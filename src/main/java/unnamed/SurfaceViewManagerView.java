package unnamed;

import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;

import com.autonavi.eaglet.surfacemng.Adapter;
import com.autonavi.eaglet.surfacemng.cfg.Config;

import java.lang.ref.WeakReference;

/**
 * Base of the views that follow one SurfaceView for the surface manager (the UI surface, the map
 * surface): the view's state, its index, its enable state, and the manager's parts it reports to
 * (taken from {@link Adapter#getManager()}).
 */
public abstract class SurfaceViewManagerView {
    private static int nextIndex;

    /** Index of this view among the views made, for the logs. */
    public final int viewIndex;
    public ActivityStateHost.ViewState state = ActivityStateHost.ViewState.Destroyed;
    public boolean enabled = true;
    public boolean bound;

    /** Binds the view at once when there is one. */
    protected SurfaceViewManagerView(SurfaceView view) {
        synchronized (SurfaceViewManagerView.class) {
            viewIndex = nextIndex++;
        }
        if (view != null) {
            bindView(view);
        }
    }

    public static void logDebug(String msg) {
        Config.debugLog("SurfaceViewManagerView", msg);
    }

    /** The followed view; null when none is bound or it is gone. */
    public abstract SurfaceView getSurfaceView();

    public void bindView(SurfaceView view) {
        bound = true;
        logDebug("bindView index=" + viewIndex + " view=" + view);
    }

    /** Stops following the view; subclasses drop their callbacks first. */
    public void cancelAllCallbacks() {
        bound = false;
    }

    public void applyEnableState(boolean enable) {
        this.enabled = enable;
    }

    /** Shows the view while enabled and hides it otherwise (hiding a SurfaceView releases its surface). */
    public void updateViewAttachment(WeakReference<SurfaceView> viewRef, boolean enable) {
        SurfaceView view = viewRef != null ? viewRef.get() : null;
        if (view != null) {
            view.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    /** The valid surface of the view; null when there is none. */
    public Surface getSurface2() {
        SurfaceView view = getSurfaceView();
        if (view == null) {
            return null;
        }
        Surface surface = view.getHolder().getSurface();
        return surface != null && surface.isValid() ? surface : null;
    }

    /** The surface the native map draws on (the same as {@link #getSurface2()}). */
    public Surface getSurfaceInfo() {
        return getSurface2();
    }

    /** The surface manager's state (page and activity). */
    public SurfaceEnvironment getAppState() {
        return Adapter.getManager();
    }

    public Handler getHandler() {
        return Adapter.getManager().getHandler();
    }

    /** The plugins told of the surface steps. */
    public PluginController getSurfaceMgr() {
        return Adapter.getManager().getSurfaceMgr();
    }

    /** The listener of the map surface steps (the plugins). */
    public PluginController getMapListener() {
        return getSurfaceMgr();
    }
}
