/*
 * Keeps the main map's center marker: which state it is in, where it is, whether the user drew it,
 * and which POI belongs to it. The constructor loads the marker icons and packs their ids into
 * textureParam, and resumeWork hands that param to the map controller. The draw methods record
 * state and centerPoint, move the map with or without animation, and draw a fly line from the car
 * to the point. The line's mode comes from the int type, converted through DrawEndMode and then to
 * a controller number. The shared fields are guarded by lock, and every controller call is skipped
 * while mapView.mapController is null.
 */
package com.autonavi.minimap.mainmap;

import android.support.annotation.Nullable;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.gbl.base.map.MainMapTextureParam;
import com.autonavi.minimap.model.AutoPOI;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.Logger;
import unnamed.MapIcon;
import unnamed.MapIconFactory;
import unnamed.MapView;
import unnamed.PoiFactory;

/**
 * 地图中心点,地图中心点的绘制
 */
public final class AutoMapCenter {
    /**
     * 中心点监听
     * 
     */
    public static interface MapCenterListener {
        /**
         * 中心点点击
         * 
         * @param pt
         *            中心点
         * @param iState
         *            中心点点的状态
         */
        void onCenterClick(GeoPoint pt, int iState);

        /**
         * 移动结束
         * 
         * @param pt
         *            中心点
         */
        void onMoveEnd(GeoPoint pt);

        void onCenterDrawn();
    }

    /**
     * Int constants name the listener event kinds, and values() returns a copy so callers cannot
     * change the shared array.
     */
    public static final class ListenerEnum {
        public static final int onMapCenterDraw = 1;
        public static final int onMapCenterClick = 2;
        public static final int onMoveEnd = 3;
        private static final int[] VALUES = {onMapCenterDraw, onMapCenterClick, onMoveEnd};

        private ListenerEnum() {
        }

        public static int[] values() {
            return VALUES.clone();
        }
    }

    /** 终点图标 */
    private MapIcon poiHlIcon = null;

    private MapIcon poiTrIcon = null;
    private MapIcon poiHlMoveIcon = null;
    /**
     * Sent to the controller whole on resume, and again by setStopEndMarker after it changes one
     * slot, so later marker changes keep the constructor's other ids.
     */
    public MainMapTextureParam textureParam;
    /**
     * Guards listener, state, userDrawn, centerPoint and currentPoi. The monitor is reentrant, so
     * draw methods that call each other while holding it do not block themselves.
     */
    public final Object lock = new Object();
    /**
     * 中心点监听
     */
    public MapCenterListener listener;
    public MapIcon restDistanceIcon = null;
    /** 地图默认中心点图标 */
    private MapIcon centerIcon = null;
    /** 点击中心点图标 */
    private MapIcon clickCenterIcon = null;
    /** 中心点状态 */
    public int state = 0;
    /** 1 用户绘制, 0 非用户绘制 */
    public int userDrawn = 0;
    /**
     * Cached POI for the current center; getCurrentPoi rebuilds it only when its point differs
     * from centerPoint, while the set methods replace it directly.
     */
    private AutoPOI currentPoi = null;
    /** 记录中心点 */
    public GeoPoint centerPoint = null;
    /** 是否已经启用工作状态标志 */
    public AtomicBoolean workEnabled = new AtomicBoolean(false);
    /** 是否已经在工作状态标志 */
    public AtomicBoolean resumed = new AtomicBoolean(false);
    public MapView mapView;

    /**
     * Each icon must be created before textureParam is built, since the param takes their ids;
     * poiHlIcon's id fills two of its slots.
     */
    public AutoMapCenter(MapView mapView) {
        super();
        this.mapView = mapView;
        // 图标资源加载
        MapIconFactory.loadTexture(mapView, 1, R.drawable.map_lr);
        centerIcon = MapIconFactory.createIcon(R.drawable.ic_center,
                4, mapView);
        clickCenterIcon = MapIconFactory.createAnchoredIcon(R.drawable.ic_click_map_center,
                9, 0.5f, 0.935F, mapView);
        poiHlIcon = MapIconFactory.createAnchoredIcon(R.drawable.b_poi_hl,
                9, 0.5f, 0.927F, mapView);
        poiTrIcon = MapIconFactory.createAnchoredIcon(R.drawable.b_poi_tr,
                9, 0.5f, 0.927F, mapView);
        restDistanceIcon = MapIconFactory.createAnchoredIcon(R.drawable.restdistance,
                9, 0.16f, 0.87F, mapView);
        poiHlMoveIcon = MapIconFactory.createAnchoredIcon(R.drawable.b_poi_hl_move,
                9, 0.5f, 0.927F, mapView);
        textureParam = new MainMapTextureParam(R.drawable.map_lr,
                centerIcon.id, clickCenterIcon.id, poiHlIcon.id,
                poiTrIcon.id, poiHlIcon.id, poiHlMoveIcon.id);
    }

    /**
     * 恢复main map工作状态
     */
    public final void resumeWork() {
        // The flag flips to true only when work is enabled and the controller exists, and later
        // calls then do nothing until resumed is set back to false.
        final MapView m = this.mapView;
        if (workEnabled.get() && m.mapController != null && resumed.compareAndSet(false, true)) {
            if (m.mapController != null) {
                // After the flag flips, the texture is pushed first, any earlier fly line is
                // cleared and drawing is turned back on, and the car marker is placed at the
                // locator's current position.
                m.mapController.setTexture(textureParam);
                m.mapController.clearFlyLineOnce();
                m.mapController.setDrawFlyLine(true);
                setFlyingEndPointEnable(true);
                m.setWorking(true);

                GeoPoint point = (m != null ? m.getCarLocator().getCarPosition() : new GeoPoint(
                        0, 0));
                Logger.log("[mainmap].AutoMapCenter", "resumeWork x={?} y={?}",
                        point.x, point.y);
                m.mapController.setCarPosition(point.x, point.y);
                Logger.log("[mainmap].AutoMapCenter", "resumeWork");
            }
        }
    }

    /**
     * 设置飞线终点可用性
     * 
     * @param isEnabled
     *            true:可用；false:不可用
     */
    public final void setFlyingEndPointEnable(boolean isEnabled) {
        final MapView m = this.mapView;
        if (m.mapController != null) {
            m.mapController.setMapFlyingEndPointEnable(isEnabled);
        }
    }

    /**
     * Copies centerPoint before taking the lock, so the listener gets its own GeoPoint. Only click
     * and move-end events reach a listener method, and clicks also carry the current state.
     */
    public final void notifyListener(int event) {
        GeoPoint point = new GeoPoint(centerPoint);
        synchronized (lock) {
            if (listener != null) {
                switch (event) {
                case ListenerEnum.onMapCenterClick:
                    listener.onCenterClick(point, state);
                    break;
                case ListenerEnum.onMoveEnd:
                    listener.onMoveEnd(point);
                    break;
                default:
                    break;
                }
            }
        }
    }

    // 停止图标
    public final void setStopEndMarker(MapIcon aIcon) {
        if (aIcon == null) {
            return;
        }
        final MapView m = this.mapView;
        if (m.mapController == null) {
            return;
        }
        // Only the stop-end slot changes; nothing is touched when the icon is null or no
        // controller exists.
        textureParam.m_i32FLineStopEndMarkerId = aIcon.id;
        m.mapController.setTexture(textureParam);
    }

    public final void setListener(MapCenterListener aListener) {
        synchronized (lock) {
            this.listener = aListener;
        }
    }

    /**
     * 获得当前中心点POI
     * 
     * @return POI
     */
    @Nullable
    public final synchronized AutoPOI getCurrentPoi() {
        // Holds both the instance monitor and lock. A new POI is built from a copy of centerPoint
        // only when none is cached or the cached point differs, so repeated calls at one center
        // return the same object. With no centerPoint, the cached POI, possibly null, is returned
        // as is.
        synchronized (lock) {
            if (centerPoint != null) {
                if (currentPoi == null
                        || !currentPoi.getPoint().isSame(centerPoint)) {
                    currentPoi = PoiFactory.createPoi(null, new GeoPoint(centerPoint))
                            .as(AutoPOI.class);
                }
            }
        }

        Logger.log("[mainmap].AutoMapCenter",
                "getCurrentPoi mCurrentPoi == null {?}, state = {?}",
                (currentPoi == null), state);
        return currentPoi;
    }

    /**
     * 设置POI信息
     * 
     * @param poi
     *            POI
     */
    public final synchronized void setPoiWithSaveState(POI poi, boolean isReversed,
            boolean isReverse) {
        // Replaces the cached POI even if its point differs from centerPoint, so getCurrentPoi
        // keeps it only while the points match; the reverse flag is stored as 1 or 0.
        this.currentPoi = poi.as(AutoPOI.class);
        currentPoi.setIsSave(isReversed);
        currentPoi.setReverseState(isReverse ? 1 : 0);
    }

    /**
     * 交通事件利用此poi
     * 
     * @param poi
     *            POI
     * @param isTraffic
     *            是否交通事件
     */
    public final synchronized void setTrafficPoi(POI poi, boolean isTraffic) {
        // A traffic POI always starts unsaved with reverse state 0.
        this.currentPoi = poi.as(AutoPOI.class);
        currentPoi.setIsSave(false);
        currentPoi.setReverseState(0);
        currentPoi.setIsTrafficPoi(isTraffic);
    }

    /**
     * 绘制中心点
     * 
     * @param aType
     *            中心点类型
     * @param withAnimation
     *            是否带动画
     * @param changeCross
     *            是否通知中心点绘制
     */
    public final void drawStateCenter(int aType, boolean withAnimation,
            final boolean changeCross) {
        synchronized (lock) {
            // Only types 3 and 2 are drawn; others leave state and the line untouched. For
            // example, aType 2 becomes DRAW_SELECT_END, then fly mode 1, sent with userDrawn == 1
            // as the user-drawn flag.
            if (aType == 3 || aType == 2) {
                if (mapView.mapController != null) {
                    Logger.log("[mainmap].AutoMapCenter",
                            "drawStateCenter state = {?}",
                            toDrawEndMode(aType));
                    state = aType;
                    final boolean isUserDrawn = userDrawn == 1;
                    mapView.mapController.setFlyLineEndModeOnce(
                            toFlyLineMode(toDrawEndMode(aType)), isUserDrawn,
                            withAnimation);
                    if (changeCross) {
                        notifyListener(ListenerEnum.onMapCenterDraw);
                    }
                }
            }
        }
    }

    /**
     * 将{@link DrawEndMode}转换为飞线终点类型
     * 
     * @param drawEndMode
     *            中心点状态
     * @return 转换的飞线状态
     */
    public static int toFlyLineMode(DrawEndMode drawEndMode) {
        int mode;
        // Maps each mode to the controller's number; DRAW_MOVE_END and the default both give 0,
        // and no mode yields 5.
        switch (drawEndMode) {
        case DRAW_MOVE_END:
            mode = 0;
            break;
        case DRAW_SELECT_END:
            mode = 1;
            break;
        case DRAW_USER_CUSTOM:
            mode = 2;
            break;
        case DRAW_CLICKED_END:
            mode = 3;
            break;
        case DRAW_NONE:
            mode = 4;
            break;
        case DRAW_TRAFFIC_EVENT_END:
            mode = 6;
            break;
        default:
            mode = 0;
            break;
        }
        return mode;

    }

    /**
     * 转换到AutoMapCenter{@link DrawEndMode}<br/>
     * 
     * @param aType
     *            中心点状态
     * @return 转换后的飞线状态
     */
    private static DrawEndMode toDrawEndMode(int aType) {
        DrawEndMode mode;
        // Only 3 and 2 have their own modes; any other number becomes DRAW_NONE, which
        // toFlyLineMode turns into 4.
        switch (aType) {
        case 3:
            mode = DrawEndMode.DRAW_CLICKED_END;
            break;
        case 2:
            mode = DrawEndMode.DRAW_SELECT_END;
            break;
        default:
            mode = DrawEndMode.DRAW_NONE;
            break;
        }
        return mode;
    }

    /**
     * 飞线绘制类型
     */
    public enum DrawEndMode {
        DRAW_NONE,
        DRAW_MOVE_END,
        DRAW_SELECT_END,
        DRAW_CLICKED_END,
        DRAW_TRAFFIC_EVENT_END,
        DRAW_USER_CUSTOM
    }

    /**
     * 终点线绘制
     * 
     * @param withAnimation
     *            是否使用动画
     * @param userType
     *            中心点状态
     * @param pt
     *            绘制点
     */
    public final void drawCenterByState(int userType, boolean withAnimation, GeoPoint pt) {
        synchronized (lock) {
            if (userType == 3 || userType == 2) {
                // Clears the user flag and stores a copy of pt before drawing, so later
                // getCurrentPoi and notify calls see the new point; types other than 2 and 3
                // change nothing.
                this.userDrawn = 0;// 取消用户标志
                this.state = userType;
                centerPoint = new GeoPoint(pt);
                drawCenter(withAnimation, toDrawEndMode(userType), pt);
            }
        }
    }

    /**
     * 用户驱动实时绘制中心点<br/>
     * 
     * @param withAnimation
     *            是否带动画<br/>
     * @param userType
     *            中心点状态<br/>
     * @param pt
     *            需要画线的POI坐标<br/>
     */
    public final synchronized void drawCenterAtPoint(boolean withAnimation, int userType, GeoPoint pt) {
        // Unlike drawCenterByState, any userType is accepted and the draw is marked as the user's.
        // When the cached POI is elsewhere, a new POI at pt with a null id becomes the cached
        // traffic POI.
        synchronized (lock) {
            this.state = userType;
            centerPoint = new GeoPoint(pt);
            this.userDrawn = 1; // 用户绘制线
            if (currentPoi == null
                    || !currentPoi.getPoint().isSame(centerPoint)) {
                POI poi = PoiFactory.createPoi(null, new GeoPoint(pt));
                poi.setId(null);
                setTrafficPoi(poi, true);
            }
            // The line is drawn first in traffic-event mode 6. For userType 2, drawStateCenter
            // then switches the end mode once to select mode 1 with the user flag set, while 3
            // keeps mode 6 and other types are ignored there.
            drawCenter(withAnimation, DrawEndMode.DRAW_TRAFFIC_EVENT_END, pt);

            if (userType != 3) {
                drawStateCenter(userType, false, true);
            }
        }
    }

    /**
     * 绘制中心点
     * 
     * @param withAnimation
     *            是否带动画
     * @param mode
     *            绘制模式{@link DrawEndMode} <br/>
     */
    public final void drawCenter(boolean withAnimation, DrawEndMode mode, GeoPoint point) {
        final MapView m = this.mapView;

        // Without a controller nothing moves and no listener is called.
        if (m.mapController != null) {

            Logger.log("[mainmap].AutoMapCenter",
                    "drawCenter point x = {?}, y = {?}", point.x,
                    point.y);

            if (withAnimation) {
                m.animateTo(point);
            } else {
                m.setMapCenter(point.x, point.y);
            }

            // The fly line runs from the car to the point once, with the mode mapped by
            // toFlyLineMode and -1 as its last argument.
            m.mapController.drawLine2CarOnce(point.x, point.y, toFlyLineMode(mode),
                    -1);

            // onCenterDrawn runs before notifyListener, which takes lock itself.
            if (listener != null) {
                listener.onCenterDrawn();
            }
            notifyListener(ListenerEnum.onMapCenterDraw);
        }
    }
}
