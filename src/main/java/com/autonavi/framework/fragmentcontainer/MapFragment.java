/*
 * Adds a centre-point manager and car-position tracking to the interactive map page, switched on
 * when the map view is entered and off when it is left. One listener holder is registered with
 * both the car-position manager and the centre manager. Listeners added through this class
 * therefore get events only while the map view is entered. The centre manager is created in
 * onViewCreated, which must run before enterMapView, exitMapView and onMapViewDestroy. Its
 * initialized and working flags are changed by compare-and-set, so each init, pause and release
 * runs once per transition.
 */
package com.autonavi.framework.fragmentcontainer;

import android.os.Bundle;
import android.view.View;

import com.autonavi.gbl.map.glinterface.MapLabelItem;
import com.autonavi.map.core.AutoMapContainer;
import com.autonavi.map.fragmentcontainer.MapInteractiveFragment;
import com.autonavi.minimap.mainmap.AutoMapCarPosManager;
import com.autonavi.service.module.basemap.mainmap.AutoMapCenter;
import com.autonavi.minimap.map.AutoMapView;
import com.autonavi.minimap.map.auto_control.AutoBLCruiseMapControl;
import com.autonavi.minimap.map.auto_control.AutoMainMapBLManager;
import com.sydedex.minimap.map.gmap.GLMapView;

import unnamed.CarPosCallback;
import unnamed.CruiseStateListener;
import unnamed.MapCenterEventObserver;
import unnamed.MapCenterListenerHolder;
import unnamed.TraceLog;

public class MapFragment extends MapInteractiveFragment {

    /**
     * Null until onViewCreated runs.
     */
    public AutoMapCenter mapCenter;

    GLMapView mapView = null;
    AutoMapContainer mapContainer = null;

    /**
     * 监听的holder
     */
    private MapCenterListenerHolder listenerHolder = new MapCenterListenerHolder();

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        mapView = getMapView();
        mapContainer = getMapContainer();

        // 中心点管理器
        mapCenter = new AutoMapCenter(getDelegate());
    }

    @Override
    public void onMapViewInit() {
        super.onMapViewInit();
    }

    @Override
    public void enterMapView() {
        // The superclass moves the map layout in, resumes rendering and calls onMapViewReady
        // before any of the setup below, so that hook runs before the centre manager is resumed.
        super.enterMapView();

        // 置图面标注显示等级
        mapView.setMapNeedForceDrawLabel(AutoMapView.getMainEngineId(), 15);

        // 首次进入时初始化中心点管理器
        AutoMapCenter center = this.mapCenter;
        // initialized flips to true only on the first entry after creation, or after
        // onMapViewDestroy cleared it; in that case working is cleared before resumeWork is
        // called.
        if (center.initialized.compareAndSet(false, true)) {
            TraceLog.log(4, "init");
            if (center.working.compareAndSet(true, false)) {
                center.resumeWork();
            }
        }

        // The car-position manager is a shared singleton; it is resumed here and paused in
        // exitMapView.
        AutoMapCarPosManager.InstanceHolder.getInstance().resumeWork();

        this.mapCenter.resumeWork();

        // Removed again in exitMapView, so car-position listeners hear updates only while the map
        // view is entered.
        AutoMapCarPosManager.InstanceHolder.getInstance().addCarPosListener(listenerHolder);

        this.mapCenter.setListener(listenerHolder);
        // the engine's moves of the map reach this page's centre
        AutoMainMapBLManager.InstanceHolder.getInstance().setMapMoveListener(new MapCenterEventObserver(this.mapCenter, null));
    }

    @Override
    public void exitMapView() {
        // The superclass detaches the map layout and pauses rendering before the centre manager is
        // paused.
        super.exitMapView();

        // 置图面标注显示等级
        mapView.setMapNeedForceDrawLabel(AutoMapView.getMainEngineId(), 0);

        // 暂停中心点管理器
        AutoMapCenter center = this.mapCenter;
        // working is cleared even when initialized is false; in that case the pause steps are
        // skipped.
        if (center.working.compareAndSet(true, false) && center.initialized.get()) {
            AutoMainMapBLManager.InstanceHolder.getInstance().reset();
            // Cruise-state and map-touch listeners are cleared, the engine manager is deactivated
            // and labels stop being clickable.
            AutoBLCruiseMapControl.InstanceHolder.getInstance().setCruiseStateListener((CruiseStateListener) null);
            AutoMainMapBLManager.InstanceHolder.getInstance().setMapTouchListener((CarPosCallback) null);
            AutoMainMapBLManager.InstanceHolder.getInstance().setActive(false);
            center.mapView.setLabelClickable(false);
            TraceLog.log(4, "pauseWork");
        }

        // 取消注册MapCenter监听
        this.mapCenter.setListener((AutoMapCenter.MapCenterListener) null);
        // With the move listener gone, engine map moves no longer reach the paused centre manager.
        AutoMainMapBLManager.InstanceHolder.getInstance().setMapMoveListener(null);

        AutoMapCarPosManager.InstanceHolder.getInstance().pauseWork();

        AutoMapCarPosManager.InstanceHolder.getInstance().removeCarPosListener(listenerHolder);
    }

    @Override
    public final void onMapViewDestroy() {
        // 释放中心点管理器
        AutoMapCenter center = this.mapCenter;
        // Release runs only once per initialization; clearing initialized lets the next
        // enterMapView initialize again.
        if (center.initialized.compareAndSet(true, false)) {
            center.setListener(null);
            // exitMapView touches center.mapView only while initialized is true, so clearing both
            // together keeps that access consistent.
            center.mapView = null;
        }
        super.onMapViewDestroy();
    }

    public final void addMapCenterListener(final AutoMapCenter.MapCenterListener listener) {
        MapCenterListenerHolder holder = this.listenerHolder;
        // Adding a listener that is already present keeps only one entry.
        if (!holder.centerListeners.contains(listener)) {
            holder.centerListeners.add(listener);
        }
    }

    public final void removeMapCenterListener(final AutoMapCenter.MapCenterListener listener) {
        listenerHolder.centerListeners.remove(listener);
    }

    public final void addCarPosListener(final AutoMapCarPosManager.CarPosListener listener) {
        MapCenterListenerHolder holder = this.listenerHolder;
        if (!holder.carPosListeners.contains(listener)) {
            holder.carPosListeners.add(listener);
        }
    }

    public final void removeCarPosListener(final AutoMapCarPosManager.CarPosListener listener) {
        listenerHolder.carPosListeners.remove(listener);
    }

    /** Puts the map back on the car position (once the car has one). */
    public void resetToCarPosition() {
        // Does nothing until onViewCreated has cached the container.
        if (mapContainer != null) {
            mapContainer.locateToCar(false);
        }
    }

    /** A label on the map was tapped; nothing by default. */
    public void onMapLabelClick(MapLabelItem item) {
    }
}
