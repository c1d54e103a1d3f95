package unnamed;

import android.app.Activity;
import android.view.SurfaceView;
import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Preview builder of the normal layout: the UI surface (id {@link #getPreviewState()}) and a map
 * surface of its own (id {@link #getPreviewOrientation()}), each followed by its callback view.
 */
public abstract class NormalPreviewController implements PreviewController {
    public WeakReference<SurfaceView> mapSurfaceRef;
    public UiViewCbLinkView uiHelper;
    public MapViewCbLinkView mapHelper;
    public WeakReference<View> overlayRef;

    @Override
    public void bindActivity(Activity activity) {
        SurfaceView mapSurface = (SurfaceView) activity.findViewById(getPreviewOrientation());
        mapSurfaceRef = new WeakReference<SurfaceView>(mapSurface);
        uiHelper = new UiViewCbLinkView((SurfaceView) activity.findViewById(getPreviewState()));
        mapHelper = new MapViewCbLinkView(mapSurface);
    }

    /** The map surface view; null before bindActivity or once it is gone. */
    @Override
    public SurfaceView getPreviewSurface() {
        return mapSurfaceRef != null ? mapSurfaceRef.get() : null;
    }

    @Override
    public MapViewCbLinkView getRenderer() {
        return mapHelper;
    }

    @Override
    public void setOverlayView(View view) {
        // A null view keeps the previous overlay; the same view is not wrapped again.
        if (view != null) {
            Reference<View> previous = overlayRef;
            if (previous != null && previous.get() == view) {
                return;
            }
            overlayRef = new WeakReference<View>(view);
        }
    }

    @Override
    public void reset() {
        if (mapHelper != null) {
            mapHelper.cancelAllCallbacks();
        }
        if (uiHelper != null) {
            uiHelper.cancelAllCallbacks();
        }
        mapSurfaceRef = null;
        overlayRef = null;
    }
}
