/*
 * Singleton that forwards cruise-mode map commands to a CruiseMapControl and stores listeners on
 * the matching CruiseEventHandler. Both objects are created and wired by
 * AutoMainMapBLManager.initialize and dropped by its release. Every method here checks for null
 * first, so calls made before initialize or after release do nothing. Enum arguments are turned
 * into the integer codes the native control takes.
 */
package com.autonavi.minimap.map.auto_control;

import com.autonavi.gbl.base.guide.cruise.CruiseMapControl;

import com.autonavi.gbl.base.guide.cruise.CruiseClickListener;
import unnamed.CruiseEventHandler;
import com.autonavi.gbl.base.guide.cruise.CruiseEventObserver;
import unnamed.CruiseStateListener;

/**
 * @Package com.autonavi.minimap.map.auto_control
 * @ClassName: AutoBLCruiseMapControl
 * @Description: 处理巡航模块
 */
public final class AutoBLCruiseMapControl {
    /**
     * setCarStyle sends ordinal(), so constant order is the code: GUIDE_CAR_STYLE is 0 and
     * CRUISE_CAR_STYLE_ROUTE_ADD_VIA is 4; reordering or inserting constants changes what the
     * control receives.
     */
    public enum MapBLCruiseCarMode {GUIDE_CAR_STYLE, CRUISE_CAR_STYLE, CRUISE_CAR_STYLE_SERACHED_RESULT, CRUISE_CAR_STYLE_ROUTE, CRUISE_CAR_STYLE_ROUTE_ADD_VIA};
    /**
     * 巡航模块时图层控制类对象
     */
    public CruiseMapControl cruiseMapControl;
    public CruiseEventHandler cruiseEventHandler;
    public enum MapCarOverlayParam {PARAM_CARUP, PARAM_FREEMODE}
    public enum MapVisulaMode {MAP_2D_NORTHUP, MAP_2D_CARUP, MAP_3D_CARUP}
    /**
     * Package-private so AutoMainMapBLManager can set it: false on initialize, true on release.
     */
    boolean released = false;

    private AutoBLCruiseMapControl() {
    }

    /**
     * The instance is built when this holder class is first used, and JVM class initialisation
     * makes that happen once even with concurrent callers.
     */
    public final static class InstanceHolder {
        private final static AutoBLCruiseMapControl instance = new AutoBLCruiseMapControl();

        public static AutoBLCruiseMapControl getInstance() {
            return InstanceHolder.instance;
        }
    }

    /**
     * 添加巡航模块的事件监听
     *
     * @param cruiseEventObserver
     */
    public final void setCruiseEventObserver(CruiseEventObserver cruiseEventObserver) {
        // Each initialize creates a new handler, so listeners set through these setters are lost
        // on re-initialisation and must be set again.
        if (cruiseEventHandler != null) {
            cruiseEventHandler.eventObserver = cruiseEventObserver;
        }
    }

    /**
     * 设置巡航模块的点击事件
     *
     * @param cruiseClickListener 巡航模块的点击事件监听器
     */
    public final void setCruiseClickListener(CruiseClickListener cruiseClickListener) {
        if (cruiseEventHandler != null) {
            cruiseEventHandler.clickListener = cruiseClickListener;
        }
    }

    public final void setCruiseStateListener(CruiseStateListener cruiseStateListener) {
        if (cruiseEventHandler != null) {
            cruiseEventHandler.stateListener = cruiseStateListener;
        }
    }


    /**
     * 开启车标跟随界面某些状态变化时的相关设置
     *
     * @param carOverlayParam
     * @param isEnable
     */
    public final void setCarOverlayParam(MapCarOverlayParam carOverlayParam,
                                         boolean isEnable) {
        if (cruiseMapControl != null) {
            // PARAM_CARUP sends 0 and PARAM_FREEMODE sends 1; a null parameter also sends 1.
            int param = 1;
            if (carOverlayParam == MapCarOverlayParam.PARAM_CARUP) {
                param = 0;
            } else if (carOverlayParam == MapCarOverlayParam.PARAM_FREEMODE) {
                param = 1;
            }
            cruiseMapControl.setCruiseParam(param, isEnable);
        }
    }


    /**
     * 设置巡航模块主图层的显示模式
     *
     * @param visualMode
     * @param isSetAuto
     * @param centerDistance
     */
    public final void setMapMode(MapVisulaMode visualMode, boolean isSetAuto,
                                 float centerDistance) {
        if (cruiseMapControl != null) {
            // MAP_2D_NORTHUP sends 0, MAP_2D_CARUP 1 and MAP_3D_CARUP 2; a null mode sends 0. The
            // third argument is always true.
            int mapVisualMode = 0;
            if (visualMode == MapVisulaMode.MAP_2D_NORTHUP) {
                mapVisualMode = 0;
            } else if (visualMode == MapVisulaMode.MAP_2D_CARUP) {
                mapVisualMode = 1;
            } else if (visualMode == MapVisulaMode.MAP_3D_CARUP) {
                mapVisualMode = 2;
            }
            cruiseMapControl.setCruiseMapMode(mapVisualMode, isSetAuto, true, centerDistance);
        }
    }

    /**
     * 设置GPS状态
     *
     * @param isOK GPS状态是否OK
     */
    public final void setGpsStatus(boolean isOK) {
        if (cruiseMapControl != null) {
            cruiseMapControl.updateGpsStatus(isOK);
        }
    }

    /**
     * @param isVisible true表示显示、false表示隐藏
     * @brief 设置图层操作，显示与隐藏
     */
    public final void setCarOverlayVisible(boolean isVisible) {
        if (this.cruiseMapControl != null) {
            this.cruiseMapControl.setCarOverlayVisible(isVisible);
        }
    }

    /**
     * 清除巡航模块的图层
     *
     * @param layerID 图层ID
     */
    public final void clearOverlay(int layerID) {
        if (cruiseMapControl != null) {
            cruiseMapControl.clearOverlay(layerID);
        }
    }


    public final void setCarStyle(MapBLCruiseCarMode style) {
        if (cruiseMapControl != null) {
            cruiseMapControl.updateCarStyle(style.ordinal());
        }
    }

}
