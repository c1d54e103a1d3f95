/*
 * Singleton that owns the main map's native control and its event handler, and sets up and tears
 * down the cruise singleton alongside them. initialize must run first. It takes the engine view
 * from the container and wires one handler as both the control's observer and the container's car
 * position callback. It then builds the cruise control on the same view. Most other methods check
 * for null and do nothing outside an initialize–release pair, while release assumes initialize has
 * run.
 */
package com.autonavi.minimap.map.auto_control;

import com.autonavi.gbl.base.guide.cruise.CruiseMapControl;
import com.autonavi.gbl.base.map.GMainMapControl;
import com.autonavi.gbl.base.map.IGMapEventObserver;
import com.autonavi.gbl.base.map.MainMapTextureParam;
import com.autonavi.minimap.manager.MapContainer;
import com.autonavi.minimap.map.AutoMapView;

import unnamed.CarPosCallback;
import unnamed.CruiseEventHandler;
import unnamed.MapEventHandler;
import unnamed.MapLayerListener;

/**
 * @Package com.autonavi.minimap.map.auto_control
 * @ClassName: AutoMainMapBLManager
 */
public final class AutoMainMapBLManager {
    /**
     * Converted by toNativeDrawMode, not by ordinal, so the codes are not consecutive:
     * DRAW_USER_CUSTOM maps to 6.
     */
    public enum DrawEndMode {DRAW_NONE, DRAW_MOVE_END, DRAW_SELECT_END, DRAW_CLICKED_END, DRAW_TRAFFIC_EVENT_END, DRAW_USER_CUSTOM}
    /**
     * 主图层图层控制类对象
     */
    public GMainMapControl mainMapControl;
    /**
     * 地图通用事件管理类
     */

    public MapEventHandler mapEventHandler;
    /**
     * 地图控件管理类
     */
    private AutoMapView mapView;
    /**
     * 地图容器管理类
     */
    private MapContainer mapContainer;

    private boolean destroyed = false;

    /** Whether a map page is using the main map's centre handling (MapFragment sets it). */
    private volatile boolean active = false;


    private AutoMainMapBLManager() {

    }

    public final static class InstanceHolder {
        private final static AutoMainMapBLManager instance = new AutoMainMapBLManager();

        public static AutoMainMapBLManager getInstance() {
            return InstanceHolder.instance;
        }
    }

    /**
     * Synchronized with release, so set-up and tear-down cannot interleave on this instance.
     * Calling it again replaces both handlers with new ones, dropping any listeners set on the old
     * ones.
     */
    public final synchronized void initialize(MapContainer mapContainer) {
        destroyed = false;
        this.mapContainer = mapContainer;
        this.mapView = this.mapContainer.autoMapView;
        this.mapEventHandler = new MapEventHandler(this.mapView);
        this.mainMapControl =
                new GMainMapControl(this.mapView.getNativeInstance(), 1);
        this.mainMapControl.setMapEventObserver(mapEventHandler);

        // Car position callbacks the container makes now reach the same handler that receives the
        // control's map events.
        this.mapContainer.carPosCallback = this.mapEventHandler;

        // 初始化巡航模块
        AutoBLCruiseMapControl cruiseControl = AutoBLCruiseMapControl.InstanceHolder.getInstance();
        AutoMapView cruiseMapView = this.mapView;
        cruiseControl.released = false;
        // One fresh handler serves as the cruise control's event handler, click listener and event
        // observer; the listener setters on AutoBLCruiseMapControl store into it.
        cruiseControl.cruiseEventHandler = new CruiseEventHandler();
        cruiseControl.cruiseMapControl = new CruiseMapControl(cruiseMapView, cruiseControl.cruiseEventHandler);
        cruiseControl.cruiseMapControl.setCruiseClickListener(cruiseControl.cruiseEventHandler);
        cruiseControl.cruiseMapControl.setCruiseEventObserver(cruiseControl.cruiseEventHandler);
    }

    public final void setMapLayerListener(MapLayerListener mapLayerListener) {
        // Listeners are stored on the handler, so they are ignored before initialize and after
        // release, and must be set again after each initialize.
        if (this.mapEventHandler != null) {
            this.mapEventHandler.mapLayerListener = mapLayerListener;
        }
    }

    /** Sets the observer of the main map's moves (a map page's centre); null clears it. */
    public final void setMapMoveListener(IGMapEventObserver moveListener) {
        if (this.mapEventHandler != null) {
            this.mapEventHandler.moveListener = moveListener;
        }
    }

    /** Sets the observer of the taps on the main map's labels and blank points; null clears it. */
    public final void setMapClickListener(IGMapEventObserver clickListener) {
        if (this.mapEventHandler != null) {
            this.mapEventHandler.clickListener = clickListener;
        }
    }

    public final void setMapTouchListener(CarPosCallback carPosCallback) {
        if (this.mapEventHandler != null) {
            this.mapEventHandler.carPosCallback = carPosCallback;
        }
    }

    /**
     * Takes what the main map drew for the last page off it: the fly line and the point sent to
     * the car.
     */
    public final void reset() {
        clearFlyLineOnce();
        clearSend2CarPoi();
    }

    public final void setActive(boolean active) {
        // Volatile, so a value set on one thread is seen by isActive on any other.
        this.active = active;
    }

    public final boolean isActive() {
        return active;
    }

    public final void setTexture(MainMapTextureParam mainMapTextureParam) {
        if (this.mainMapControl != null) {
            this.mainMapControl.setTexture(mainMapTextureParam);
        }
    }

    /**
     * 流星效果开关
     *
     * @param show
     */
    public final void setDrawFlyLine(boolean show) {
        if (this.mainMapControl != null) {
            this.mainMapControl.setDrawFlyLine(show);
        }
    }

    /**
     * 把车托走到某地
     *
     * @param mbx      在屏幕上某点
     * @param mby      在屏幕上某点
     * @param drawMode 绘制方式
     * @param iconType send 2 car搜索结果ICON.
     */
    public final void drawLine2CarOnce(int mbx, int mby,
                                       DrawEndMode drawMode, int iconType) {
        if (this.mainMapControl != null) {
            // For example, DRAW_CLICKED_END becomes 3 before the native call.
            int mode = toNativeDrawMode(drawMode);
            this.mainMapControl.drawLine2CarOnce(mbx, mby, mode, iconType);
            if (this.mapEventHandler != null) {
                MapEventHandler mapEventHandler = this.mapEventHandler;
                // handleMessage is called directly instead of sending the message, so the handler
                // processes the -1 message at once on the calling thread, right after the native
                // draw call.
                mapEventHandler.handler.handleMessage(mapEventHandler.handler.obtainMessage(-1));
            }
        }
    }

    /**
     * 清理车托走的流星效果
     */
    public final void clearFlyLineOnce() {
        if (this.mainMapControl != null) {
            this.mainMapControl.clearFlyLineOnce();
        }
    }


    /**
     * 设置车标位置
     *
     * @param mbx
     * @param mby
     */
    public final void setCarPosition(int mbx, int mby) {
        if (this.mainMapControl != null) {
            this.mainMapControl.setCarPosition(mbx, mby);
        }
    }

    /**
     * 显示send To car搜索点
     *
     * @param lon 点击点经度
     * @param lat 点击点纬度
     * @param z
     */
    public final void showSend2CarPoi(float lon, float lat, int z) {
        if (this.mainMapControl != null) {
            // The fourth argument is always true.
            this.mainMapControl.showSend2CarPoi(lon, lat, z, true);
        }
    }

    /**
     * 消除send To car搜索点
     */
    public final void clearSend2CarPoi() {
        if (this.mainMapControl != null) {
            this.mainMapControl.clearSend2CarPoi();
        }
    }


    /**
     * Tears down the cruise side first, then the main map, clearing every listener on both
     * handlers and marking them released. Precondition: a prior initialize with no release since,
     * because the fields are used without null checks.
     */
    public final synchronized void release() {
        destroyed = true;

        AutoBLCruiseMapControl cruiseControl = AutoBLCruiseMapControl.InstanceHolder.getInstance();
        cruiseControl.released = true;
        CruiseEventHandler cruiseEventHandler = cruiseControl.cruiseEventHandler;
        cruiseEventHandler.released = true;
        cruiseEventHandler.cruiseCallback = null;
        cruiseEventHandler.stateListener = null;
        cruiseEventHandler.eventObserver = null;
        cruiseEventHandler.clickListener = null;
        cruiseControl.cruiseEventHandler = null;
        cruiseControl.cruiseMapControl.destroy();
        cruiseControl.cruiseMapControl = null;

        // The event observer is detached before the control is destroyed.
        this.mainMapControl.deleteMapEventObserver();
        this.mainMapControl.destory();
        this.mainMapControl = null;
        // Clears the container callback that initialize pointed at the handler.
        this.mapContainer.carPosCallback = null;
        this.mapContainer = null;
        MapEventHandler mapEventHandler = this.mapEventHandler;
        mapEventHandler.released = true;
        mapEventHandler.mapLayerListener = null;
        mapEventHandler.gestureListener = null;
        mapEventHandler.moveListener = null;
        mapEventHandler.clickListener = null;
        mapEventHandler.carPosCallback = null;
        mapEventHandler.focusListener = null;
        mapEventHandler.renderListener = null;
        this.mapEventHandler = null;
        this.mapView = null;
    }

    public static int toNativeDrawMode(DrawEndMode mode) {
        // DRAW_NONE, and any constant without a case, gives 0; a null mode throws
        // NullPointerException from the switch.
        int result = 0;

        switch (mode) {
        case DRAW_MOVE_END:
        {
            result = 1;
            break;
        }
        case DRAW_SELECT_END:
        {
            result = 2;
            break;
        }
        case DRAW_CLICKED_END:
        {
            result = 3;
            break;
        }
        case DRAW_TRAFFIC_EVENT_END:
        {
            result = 4;
            break;
        }
        case DRAW_USER_CUSTOM:
        {
            result = 6;
            break;
        }
        default:
        {}
        }

        return result;
    }
}
