/*
 * Engine render callback that turns the first report of a render status equal to 2 into a one-time
 * first-frame notification for a MapSurfaceView. On that status it unregisters itself from the
 * view's engine, then posts a task through ThreadUtils. The task sets the view's
 * isMapFirstFrameDraw flag, calls each registered MapReadyListener and tells the base map service.
 * The flag is checked both before posting and inside the task, so listeners are not called again
 * once it is set.
 */
package com.autonavi.common.map;

import com.autonavi.gbl.map.GRenderMapCB;

import unnamed.AppContextHolder2;
import unnamed.BaseMapService;
import unnamed.MapReadyListener;
import unnamed.Logger;
import unnamed.ServiceRegistry;
import unnamed.ThreadUtils;

/**
 * 地图首屏回调类
 */
public final class FirstFrameRenderCallback implements GRenderMapCB {

	/**
	 * The view whose engine, flag and listener list this callback reads and updates.
	 */
	final MapSurfaceView mapView;
	
    public FirstFrameRenderCallback(MapSurfaceView mapview){
		mapView = mapview;
	}
	
	@Override
	public final void OnRenderMap(int mapIndex, final int renderMap) {
		Logger.log(mapView.tag, "call render map {?} renderMap {?},isMapFirstFrameDraw {?}", new Object[]{mapIndex, renderMap, mapView.isMapFirstFrameDraw});
		// Once the flag is set, later render reports are only logged.
		if (!mapView.isMapFirstFrameDraw) {
			if (renderMap == 2) {
				// Detaches this callback so no further render reports arrive after the qualifying
				// one.
				mapView.mapEngine.setRenderMapCallback((GRenderMapCB)null);
				Logger.log(mapView.tag, "remove callback", new Object[0]);
				ThreadUtils.post(new Runnable() {
					@Override
					public final void run() {
						Logger.log(mapView.tag, "first frame already draw,isMapFirstFrameDraw:{?}", new Object[]{mapView.isMapFirstFrameDraw});
						// Checked again at run time because the flag may have been set between
						// posting and running.
						if (!mapView.isMapFirstFrameDraw) {
							mapView.isMapFirstFrameDraw = true;
							Logger.log(mapView.tag, "callfirstframe listener size:{?}", new Object[]{mapView.firstFrameListeners.size()});
							if (mapView.firstFrameListeners != null) {
								for (MapReadyListener listener : mapView.firstFrameListeners) {
									listener.onFirstFrameDrawn();
								}
							}
							 // Looks up the base map service by key from the application context.
							 // The context must implement ServiceRegistry, or this cast fails.
							 BaseMapService mapService = (BaseMapService) ((ServiceRegistry) AppContextHolder2.context.getApplicationContext()).getService("module_service_basemap");
							mapService.notifyFirstFrameDrawn();
						}
					}

				});
			}
		}
	}
}
