package com.autonavi.amapauto.surfaceviewmanager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.autonavi.amapauto.MapSurfaceView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.SurfaceEventListener;
import unnamed.SurfaceLogger;
import unnamed.SurfaceViewListener;

/**
 * Couples an activity's map surface and UI surface: the UI surface's callbacks (when it is a
 * UISurfaceViewEx) are held back until the map surface exists, so the UI is never drawn over an
 * empty map, and the cover is taken down once both surfaces are there.
 */
public class SurfaceViewManagerActivity implements SurfaceEventListener, SurfaceViewListener {
    private static final String TAG = "SurfaceViewManagerActivity";
    private static final Map<Activity, SurfaceViewManagerActivity> instances = new WeakHashMap<>();
    private static volatile boolean coverManaged = false;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WeakReference<MapSurfaceView> mapViewRef;
    private WeakReference<SurfaceView> uiSurfaceRef;
    private WeakReference<View> coverRef;
    private boolean mapReady;
    private boolean uiReady;

    private SurfaceViewManagerActivity() {
    }

    /** The manager of this activity, created on first use. */
    public static synchronized SurfaceViewManagerActivity obtain(Activity activity) {
        SurfaceViewManagerActivity manager = instances.get(activity);
        if (manager == null) {
            manager = new SurfaceViewManagerActivity();
            instances.put(activity, manager);
        }
        return manager;
    }

    /** Whether a manager has taken over the cover, so the activity leaves its visibility alone. */
    public static boolean isCoverManaged() {
        return coverManaged;
    }

    public void setMapView(MapSurfaceView mapView) {
        this.mapViewRef = new WeakReference<>(mapView);
    }

    public void setUiSurface(SurfaceView uiSurface) {
        this.uiSurfaceRef = new WeakReference<>(uiSurface);
    }

    public void setCover(View cover) {
        this.coverRef = new WeakReference<>(cover);
    }

    /** Starts managing the views set before. */
    public void setup() {
        MapSurfaceView mapView = mapViewRef != null ? mapViewRef.get() : null;
        SurfaceView uiSurface = uiSurfaceRef != null ? uiSurfaceRef.get() : null;
        SurfaceLogger.log(TAG, "setup map=" + mapView + " ui=" + uiSurface);
        if (mapView instanceof MapSurfaceViewEx) {
            ((MapSurfaceViewEx) mapView).setSurfaceCallback(this);
        } else {
            // Without map surface events the map counts as ready.
            mapReady = true;
        }
        if (uiSurface instanceof UISurfaceViewEx) {
            UISurfaceViewEx uiSurfaceEx = (UISurfaceViewEx) uiSurface;
            uiSurfaceEx.setViewListenerPre(this);
            uiSurfaceEx.setUseDelay(!mapReady);
        } else {
            uiReady = true;
        }
        coverManaged = coverRef != null && coverRef.get() != null;
        hideCoverIfReady();
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        SurfaceLogger.log(TAG, "map surface created");
        mapReady = true;
        SurfaceView uiSurface = uiSurfaceRef != null ? uiSurfaceRef.get() : null;
        if (uiSurface instanceof UISurfaceViewEx) {
            UISurfaceViewEx uiSurfaceEx = (UISurfaceViewEx) uiSurface;
            if (uiSurfaceEx.getUseDelay()) {
                uiSurfaceEx.setUseDelay(false);
                uiSurfaceEx.dispatchPendingCallbacks();
            }
        }
        hideCoverIfReady();
    }

    @Override
    public boolean onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The map view handles size changes itself.
        return false;
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        SurfaceLogger.log(TAG, "map surface destroyed");
        mapReady = false;
    }

    @Override
    public void onSurfaceCreated() {
        uiReady = true;
        hideCoverIfReady();
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        uiReady = true;
        hideCoverIfReady();
    }

    @Override
    public void onSurfaceDestroyed() {
        uiReady = false;
    }

    private void hideCoverIfReady() {
        if (!mapReady || !uiReady || coverRef == null) {
            return;
        }
        final View cover = coverRef.get();
        if (cover == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SurfaceLogger.log(TAG, "both surfaces ready, hide cover");
                cover.clearAnimation();
                cover.setVisibility(View.GONE);
            }
        });
    }
}
