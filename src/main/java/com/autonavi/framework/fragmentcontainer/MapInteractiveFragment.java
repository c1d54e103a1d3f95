/*
 * Ties a page's lifecycle to the shared map. The page enters the map view only when it is resumed
 * and the map container reports its view ready, and it leaves the map view on pause. Entry is
 * tried from onResume, onMapViewInit and onSurfaceChanged, whichever comes last. The
 * mapViewEntered flag lets entry happen once per resume and exit only after an entry. Entering
 * moves the shared map layout into this page's interactive layout, registers the page as the
 * engine's map-layer listener and resumes rendering; exiting undoes these steps. Among the layer
 * callbacks, only onMapMoveEnd does anything.
 */
package com.autonavi.framework.fragmentcontainer;

import com.autonavi.framework.NodeFragmentBundle;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.gbl.map.glinterface.MapLabelItem;
import com.autonavi.map.fragmentcontainer.MapInteractiveRelativeLayout;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.minimap.drive.nightmode.NightModeManager;
import com.autonavi.minimap.manager.MapContainer;
import com.autonavi.minimap.manager.MapCustomizeManager;
import com.autonavi.minimap.map.auto_control.AutoMainMapBLManager;

import unnamed.BaseMapService;
import unnamed.Logger;
import unnamed.MapLayerListener;
import unnamed.MapStateListener;
import unnamed.MapTouchManager;

public class MapInteractiveFragment extends NodeFragment implements MapLayerListener, MapStateListener {

    private boolean mapReady = false;
    /**
     * True between onResume and onPause; it is one of the three entry conditions.
     */
    private boolean resumed = false;

    /**
     * True between enterMapView and exitMapView; it blocks a second entry on later surface changes
     * and an exit without an entry.
     */
    private boolean mapViewEntered = false;

    /**
     * Each page creates its own manager and installs it in the shared container on every resume.
     */
    private MapCustomizeManager customizeManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MapContainer mapContainer = getMapContainer();
        customizeManager = new MapCustomizeManager(mapContainer);
    }

    @Override
    public final boolean isMapFragment() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        resumed = true;

        // These container fields are shared between pages; onPause clears surfaceListener but
        // leaves customizeManager in place.
        getMapContainer().surfaceListener = this;
        getMapContainer().customizeManager = customizeManager;
        getMapView().setTouchEnable(true);

        // If the map view is not ready yet, entry waits for onMapViewInit or onSurfaceChanged.
        if (!mapViewEntered && resumed && getMapContainer().isMapViewReady()) {
            enterMapView();
            mapViewEntered = true;
        }
    }

    public void onMapReady() {
        // 由子类针对地图各个生命周期的回调进行处理
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;

        // Exits only if entered.
        if (mapViewEntered) {
            exitMapView();
            mapViewEntered = false;
        }

        getMapContainer().surfaceListener = null;

        // Touch state is reset and touch input turned off, so gestures don't reach the map while
        // the page is paused.
        MapTouchManager.getInstance().reset();
        getMapView().setTouchEnable(false);
    }


    public void onMapDetached() {
        // 由子类处理
    }

    @Override
    public void onNewNodeFragmentBundle(NodeFragmentBundle arguments) {
        super.onNewNodeFragmentBundle(arguments);
    }

    @Override
    public void onFragmentResult(Class<? extends NodeFragment> resultTo, int requestCode, ResultType type, NodeFragmentBundle data) {
        super.onFragmentResult(resultTo, requestCode, type, data);
    }

    @Override
    public void onRequestFinished(int requestCode) {
        super.onRequestFinished(requestCode);
    }

    /**
     * 地图View就绪
     * 在enterMapView的最后调用
     */
    public void onMapViewReady() {
        // 由子类针对地图View各个生命周期的回调进行处理
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public ON_BACK_TYPE onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        MapContainer mapContainer = getMapContainer();
        // Either resource may be absent; each present one is released when the page is destroyed.
        if (mapContainer.primaryResource != null) {
            mapContainer.primaryResource.release();
        }
        if (mapContainer.secondaryResource != null) {
            mapContainer.secondaryResource.release();
        }
    }

    public MapCustomizeManager getCustomizeManager() {
        return customizeManager;
    }

    /**
     * 获取地图类型
     * 可以不进行覆盖
     */
    public int getMapType() {
        // Passed to setMapStyle on each entry; subclasses override it to pick a different style.
        return 0;
    }

    /********** MapLayerListener **********/

    @Override
    public void onMapEvent(int what, int arg1, int arg2) {
    }

    @Override
    public void onMapTouchEnd() {
    }

    @Override
    public void onMapLongPress(GeoPoint geoPoint) {
    }

    @Override
    public void onLabelClick(MapLabelItem mapLabelItem) {
    }

    @Override
    public void onMapClick(GeoPoint geoPoint) {
    }

    @Override
    public void onMapAction(int eventType, int eventId) {
    }

    @Override
    public void onMapMoveEnd(boolean isMapPlayResumeMoveMode) {
        // Notifies the container when a map move ends.
        getMapContainer().handleMapMoved();
    }

    @Override
    public void onScaleFinished() {
    }

    /********** MapStateListener **********/

    @Override
    public void onMapViewInit() {
        Logger.log("mapViewCycle onMapViewInit", new Object[0]);

        // Same three-way entry condition as onResume and onSurfaceChanged.
        if (!mapViewEntered && resumed && getMapContainer().isMapViewReady()) {
            enterMapView();
            mapViewEntered = true;
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        Logger.log("mapViewCycle onSurfaceChanged", new Object[0]);

        if (!mapViewEntered && resumed && getMapContainer().isMapViewReady()) {
            enterMapView();
            mapViewEntered = true;
        }
    }

    public void enterMapView() {
        Logger.log("mapViewCycle onMapViewResume", new Object[0]);

        customizeManager.resume();

        // Without a view, the layout is not moved, but the listener, rendering and style steps
        // below still run.
        if (getView() != null) {
            MapInteractiveRelativeLayout interactiveLayout = (MapInteractiveRelativeLayout) getView().findViewById(R.id.mapInteractiveRelativeLayout);

            if (interactiveLayout != null) {
                MapContainer mapContainer = getMapContainer();

                // A View can have only one parent, and addView throws IllegalStateException if the
                // layout is still attached elsewhere, for example to another page's layout.
                if (mapContainer != null && mapContainer.isLayoutCreated()) {
                    ViewParent parent = mapContainer.mapLayout.getParent();
                    if (parent != null && parent instanceof ViewGroup) {
                        ((ViewGroup)parent).removeView(mapContainer.mapLayout);
                    }

                    interactiveLayout.addView(mapContainer.mapLayout);
                }
            }
        }

        // The engine manager is a singleton holding one layer listener, so the page entered last
        // receives the map clicks and touches.
        AutoMainMapBLManager.InstanceHolder.getInstance().setMapLayerListener(this);

        getMapContainer().resumeRender();
        // The style is built from the current night mode, this page's getMapType value and the
        // base-map service's style config.
        getMapView().setMapStyle(NightModeManager.getInstance().getCurrentMode(), getMapType(), ((BaseMapService)getService("automodule_service_basemap")).getMapStyleConfig());

        // Called last, after rendering has resumed and the style is set.
        onMapViewReady();
    }

    public void exitMapView() {
        Logger.log("mapViewCycle onMapViewPause", new Object[0]);

        if (getView() != null) {
            MapInteractiveRelativeLayout interactiveLayout = (MapInteractiveRelativeLayout) getView().findViewById(R.id.mapInteractiveRelativeLayout);
            if (interactiveLayout != null) {
                // Removes the shared layout from this page only; the next page to enter re-parents
                // it.
                interactiveLayout.removeView(getMapContainer().mapLayout);
            }
        }

        // Layer callbacks stop and rendering pauses until a page enters again.
        AutoMainMapBLManager.InstanceHolder.getInstance().setMapLayerListener((MapLayerListener) null);
        getMapContainer().pauseRender();
    }

    @Override
    public void onMapViewDestroy() {
        Logger.log("mapViewCycle onMapViewDestroy", new Object[0]);
        // 由子类针对地图各个生命周期的回调进行处理
    }

}
