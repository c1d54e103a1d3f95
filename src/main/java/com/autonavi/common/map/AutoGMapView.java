/*
 * Forwards the surface lifecycle of this GL map view to the surface callbacks of the basemap
 * module service, and reports the first drawn frame to that service once. The service is looked up
 * when the view is constructed, through the application context, which must implement
 * ModuleRegistry. Detaching the view from its window stops BLUtil.
 */
package com.autonavi.common.map;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.common.bl.BLUtil;
import com.autonavi.gbl.map.GLMapView;
import com.autonavi.gbl.map.listener.MapSurfaceListener;

import unnamed.AppContext;
import unnamed.Logger;
import unnamed.MainThreadExecutor;
import unnamed.MapCallbacks;
import unnamed.ModuleRegistry;
import unnamed.ModuleService;

public class AutoGMapView extends GLMapView implements MapSurfaceListener {
  private final String tag = this.getClass().getSimpleName();
  public boolean mapFirstFrameDrawn = false;
  ModuleService serviceManager = (ModuleService) ((ModuleRegistry) AppContext.context.getApplicationContext()).getService("module_service_basemap");

  public AutoGMapView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The view registers itself both as the SurfaceHolder callback and as the map surface
    // listener, so the map's surface events reach the on-Surface methods below.
    this.getHolder().addCallback(this);
    this.setMapSurfaceListener(this);
    this.mapFirstFrameDrawn = false;
  }

  public void onSurfaceCreated(int mapId) {
    this.serviceManager.getCallback(MapCallbacks.SurfaceCallbacks.class).onMapSurfaceCreated();
  }

  public void onSurfaceChanged(int mapId, int width, int height) {
    this.serviceManager.getCallback(MapCallbacks.SurfaceCallbacks.class).onMapSurfaceChanged();
  }

  public void onSurfaceDestroy(int mapId) {
    this.serviceManager.getCallback(MapCallbacks.SurfaceCallbacks.class).onMapSurfaceDestroyed();
  }

  public void onDrawFrameFirst(final int mapId) {
    Logger.log(this.tag, "call render map {?} isMapFirstFrameDraw {?}", new Object[]{mapId, this.mapFirstFrameDrawn});
    // The flag is checked and set only inside the main-thread task, so repeated first-frame calls
    // from the render side lead to a single onMapFirstFrameDrawn.
    MainThreadExecutor.post(new Runnable() {
      public final void run() {
        Logger.log(AutoGMapView.this.tag, "first frame already draw,isMapFirstFrameDraw:{?}", new Object[]{AutoGMapView.this.mapFirstFrameDrawn});
        if (!AutoGMapView.this.mapFirstFrameDrawn) {
          AutoGMapView.this.mapFirstFrameDrawn = true;
          AutoGMapView.this.serviceManager.getCallback(MapCallbacks.FrameCallbacks.class).onMapFirstFrameDrawn(mapId);
        }
      }
    });
  }

  protected void onDetachedFromWindow() {
    Logger.log(this.tag, "onDetachedFromWindow");
    super.onDetachedFromWindow();
    BLUtil.stop();
  }
}
