/*
 * Holds the preview SurfaceView found in a bound activity and wires a helper around it into a
 * reuse manager, which serves as the renderer. bindActivity must run before reset, which uses the
 * helper it creates. Views are kept only through weak references.
 */
package unnamed;

import android.app.Activity;
import android.view.SurfaceView;
import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class SurfaceViewController implements PreviewController {
    public WeakReference surfaceRef;
    public UiViewCbLinkView surfaceHelper;
    public WeakReference touchViewRef;
    public SurfaceViewReuseManager controller = new SurfaceViewReuseManager();

    @Override
    public void bindActivity(Activity activity) {
        // The view id comes from getPreviewState(); if the lookup finds nothing, the helper is
        // built around null.
        surfaceRef = new WeakReference((SurfaceView) activity.findViewById(getPreviewState()));
        surfaceHelper = new UiViewCbLinkView((SurfaceView) surfaceRef.get());
        controller.setSurfaceHelper(surfaceHelper);
    }

    @Override
    public SurfaceView getPreviewSurface() {
        return null;
    }

    @Override
    public void setOverlayView(View view) {
        if (view != null) {
            Reference previous = touchViewRef;
            // Rebinding the same view is skipped, and a null view leaves the previous reference in
            // place.
            if (previous != null && previous.get() == view) return;
            touchViewRef = new WeakReference(view);
        }
    }

    @Override
    public MapViewCbLinkView getRenderer() {
        return controller;
    }

    @Override
    public void reset() {
        controller.cancelAllCallbacks();
        surfaceHelper.cancelAllCallbacks();
        this.touchViewRef = null;
    }

    /** The reuse layout has no map surface of its own. */
    @Override
    public int getPreviewOrientation() {
        return View.NO_ID;
    }
}
