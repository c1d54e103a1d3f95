/*
 * Connects the Surface of one external display, identified by displayId, to native map rendering.
 * onSurfaceCreated must run first, because it stores the surface and screen info that
 * onSurfaceDestroyed later reads. It notifies MultiScreenNative on a handler thread and
 * MapSurfaceView directly, and onSurfaceDestroyed tears both down and releases the surface.
 */
package unnamed;

import android.os.Handler;
import android.view.Surface;

import com.autonavi.amapauto.MapSurfaceView;
import com.autonavi.amapauto.jni.MultiScreenNative;

public class VideoPresentationMapView {
    public int displayId;
    public Handler handler;
    public ExternalScreen mapInfo;
    public Surface surface = null;

    public VideoPresentationMapView(int id) {
        this.setDisplayId(id);
    }

    public static int getDisplayId(VideoPresentationMapView videoPresentationMapView) {
        return videoPresentationMapView.displayId;
    }

    public static ExternalScreen getMapInfo(VideoPresentationMapView videoPresentationMapView) {
        return videoPresentationMapView.mapInfo;
    }

    public final void setDisplayId(int id) {
        this.displayId = id;
    }

    /**
     * externalScreen must be non-null. Its view info is read for the direct native calls, and the
     * posted task reads mapInfo again when it runs.
     */
    public void onSurfaceCreated(final Surface surface, ExternalScreen externalScreen) {
        Logger2.log("VedioPresentationMapView", " onSurfaceCreated：" + (surface != null ? surface.toString() : "null") + " id=" + this.displayId);
        this.mapInfo = externalScreen;
        this.surface = surface;
        this.handler = HandlerUtils.getCustomHandler();
        if (this.handler != null) {
            // Status 0 is reported at once, before the created and changed calls posted to the
            // handler thread. With no handler, neither the status nor these calls reach
            // MultiScreenNative.
            MultiScreenNative.onSurfaceStatus(this.displayId, 0);
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    Logger2.log("VedioPresentationMapView", "MultiScreenNative.surfaceCreated id={?}", VideoPresentationMapView.getDisplayId(VideoPresentationMapView.this));
                    MultiScreenNative.onSurfaceCreated(VideoPresentationMapView.getDisplayId(VideoPresentationMapView.this), surface, VideoPresentationMapView.getMapInfo(VideoPresentationMapView.this).getViewInfo());
                    MultiScreenNative.onSurfaceChanged(VideoPresentationMapView.getDisplayId(VideoPresentationMapView.this), surface, VideoPresentationMapView.getMapInfo(VideoPresentationMapView.this).getViewInfo());
                }
            });
        }
        Logger2.log("VedioPresentationMapView", "MapSurfaceView.nativeSurfaceCreated id={?}", this.displayId);
        // These direct calls run on the calling thread and may come before the posted
        // MultiScreenNative calls; width and height come from the stored view info.
        MapSurfaceView.nativeSurfaceCreated(this.displayId, this.mapInfo.getViewInfo().isSeparateRender, surface);
        MapSurfaceView.nativesurfaceChanged(this.displayId, surface, 0, this.mapInfo.getViewInfo().width, this.mapInfo.getViewInfo().height);
    }

    public void onSurfaceDestroyed() {
        Logger2.log("VedioPresentationMapView", " surfaceDestroyed");
        // Guarded by the stored surface, so a second call, or a call before onSurfaceCreated, does
        // nothing.
        if(this.surface != null) {
            this.handler = HandlerUtils.getCustomHandler();
            MultiScreenNative.onSurfaceStatus(this.displayId, 1);
            Logger2.log("VedioPresentationMapView", "MultiScreenNative.surfaceDestroyed id = {?}, isSynMultiScreenNotify = {?}", this.displayId, this.mapInfo.getViewInfo().isSynMultiScreenNotify);
            // isSynMultiScreenNotify chooses between a destroy call on this thread and one posted
            // to the handler. When it is false and no handler is available,
            // MultiScreenNative.onSurfaceDestroyed is not called.
            if(this.mapInfo.getViewInfo().isSynMultiScreenNotify) {
                MultiScreenNative.onSurfaceDestroyed(this.displayId);
            } else if (this.handler != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        MultiScreenNative.onSurfaceDestroyed(VideoPresentationMapView.getDisplayId(VideoPresentationMapView.this));
                    }
                });
            }

            // MapSurfaceView is told of the destruction before the Surface is released and the
            // field is cleared, and clearing the field arms the guard above.
            MapSurfaceView.nativeSurfaceDestroyed(this.displayId, this.surface);
            this.surface.release();
            this.surface = null;
        }

    }
}
