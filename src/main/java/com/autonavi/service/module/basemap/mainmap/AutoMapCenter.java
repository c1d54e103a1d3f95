/*
 * Keeps the main map's centre point and draws a fly line from that centre to the car marker
 * through the engine's FlyLineControl, tracking a centre state (curState) and type (curType) under
 * the shared lock. Map movement arrives as onMapMoveStart, then onMapMoving, then onMapMoveEnd;
 * the end step reads the fly line's end point, stores it as centerPoint and notifies the listener.
 * The draw methods set state, type and centerPoint, move the map, draw the line with an end-mode
 * code and dispatch listener events; onGoCar clears them. resumeWork and pauseWork switch the
 * whole mechanism on and off.
 */
package com.autonavi.service.module.basemap.mainmap;

import android.support.annotation.Nullable;

import com.autonavi.amapauto.R;
import com.autonavi.common.map.auto_overlay.Marker;
import com.autonavi.common.model.AutoPOI;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.map.flyline.FlyLineControl;
import com.autonavi.gbl.map.flyline.FlyLineTextureParam;
import com.autonavi.gbl.map.glinterface.GLGeoPoint;
import com.autonavi.gbl.map.glinterface.MapLabelItem;

import unnamed.ThemeUtils;
import unnamed.MapView;
import unnamed.FlyLineUtil;
import unnamed.PoiFactory;

/**
 * 地图中心点
 */
public final class AutoMapCenter {
    private static final String TAG = "[mainmap].AutoMapCenter";
    /**
     * Read and written while holding lock, so a dispatch that is under way finishes with the
     * listener it started with.
     */
    private MapCenterListener listener;
    /**
     * Serialises state changes, drawing and listener calls; getCurrentPoi takes it before the
     * instance's own monitor, which setCurrentPoi and setTrafficPoi use on their own.
     */
    public final Object lock = new Object();
    /** Set by the first entry of a map page (MapFragment), cleared when the page is destroyed. */
    public final java.util.concurrent.atomic.AtomicBoolean initialized = new java.util.concurrent.atomic.AtomicBoolean(false);
    /** True between resumeWork and pauseWork. */
    public final java.util.concurrent.atomic.AtomicBoolean working = new java.util.concurrent.atomic.AtomicBoolean(false);
    public MapView mapView;
    public FlyLineControl flyLineControl;
    /**
     * 飞线marker的样式id
     */
    private static int sFlyLineStyle = FlyLineUtil.getFlyLineStyle();
    /**
     * initMarkers builds these five; their markerIds fill the FlyLineTextureParam slots, so they
     * must exist before textureParam is built or refreshed.
     */
    private Marker moveEndMarker = null;
    private Marker stopEndMarker = null;
    private Marker clickedMarker = null;
    private Marker trafficEventMarker = null;
    private Marker endDisableMarker = null;
    /**
     * 剩余距离的marker
     */
    private Marker restDistanceMarker = null;
    /**
     * 中心状态：0 无，1 移图中，2 移图结束，3 点击/目的地
     */
    public int curState = 0;
    /**
     * 中心类型：0 普通，1 路况，2 目的地，3 回车标
     */
    public int curType = 0;
    /**
     * 地图中心当前维持的POI
     */
    private AutoPOI currentPoi = null;
    /**
     * Set from a new GeoPoint by each draw method and by onMapMoveEnd, and set to null by onGoCar;
     * getCurrentPoi builds its POI from it.
     */
    public GeoPoint centerPoint = null;
    /**
     * Read at construction; initMarkers picks the night or day drawable for each marker from it.
     */
    public boolean isNightMode;
    /**
     * Holds the marker id used for each fly line end mode; each setter changes one slot and sends
     * the whole object to flyLineControl again.
     */
    private FlyLineTextureParam textureParam;

    /**
     * DrawEndMode
     */
    public enum DrawEndMode {
        /**
         * 不画
         */
        DRAW_NONE,
        /**
         * 移图后图面中心
         */
        DRAW_MOVE_END,
        /**
         * 搜索目的地中心
         */
        DRAW_SELECT_END,
        /**
         * 点击地图画的中心
         */
        DRAW_CLICKED_END,
        /**
         * 路况事件中心
         */
        DRAW_TRAFFIC_EVENT_END,
        /**
         * 用户自定义中心
         */
        DRAW_USER_CUSTOM
    }

    /**
     * ListenerEnum
     */
    public enum ListenerEnum {
        /**
         * 画中心
         */
        onMapCenterDraw,
        /**
         * 点击
         */
        onMapCenterClick,
        /**
         * 移图停止后中心
         */
        onMoveEnd
    }

    /**
     * MapCenterListener
     */
    public interface MapCenterListener {
        /**
         * 画完中心后回调
         *
         * @param point 当前中心点
         * @param event 当前中心状态
         */
        void onCenterDraw(GeoPoint point, int event);

        /**
         * 中心点更新了，但不一定绘制完成了
         */
        void onCenterUpdated();

        /**
         * 移图结束的中心点
         *
         * @param point 当前中心点
         */
        void onMoveEnd(GeoPoint point);

        /**
         * 点击中心点
         *
         * @param point 当前中心点
         */
        void onCenterClick(GeoPoint point);
    }

    /**
     * A MapCenterListener told of map moves by their start, progress and end; only the end is
     * reported by the center (onMoveEnd), so start and moving are for pages that report them.
     */
    public interface MapMoveListener extends MapCenterListener {
        /**
         * Not called by the centre itself; for pages that forward engine move starts.
         */
        void onMapMoveStart(GeoPoint point, int event);

        /**
         * Not called by the centre itself; for pages that forward move progress.
         */
        void onMapMoving(GeoPoint point, int event);

        /**
         * Reached through the default onMoveEnd below when dispatchEvent reports onMoveEnd.
         */
        void onMapMoveEnd(GeoPoint point);

        /**
         * Forwards the centre's move-end event to onMapMoveEnd, so implementers only write the
         * move methods.
         */
        @Override
        default void onMoveEnd(GeoPoint point) {
            onMapMoveEnd(point);
        }

        /**
         * Empty defaults so a move listener ignores draw, update and click events unless it
         * overrides them.
         */
        @Override
        default void onCenterDraw(GeoPoint point, int event) {
        }

        @Override
        default void onCenterUpdated() {
        }

        @Override
        default void onCenterClick(GeoPoint point) {
        }
    }

    /**
     * Order matters: initMarkers has to run before textureParam is built, because the constructor
     * reads the ids of the markers it creates.
     */
    public AutoMapCenter(MapView mapController) {
        this.mapView = mapController;
        this.isNightMode = ThemeUtils.isNightMode();

        // Added to the map in group 3000 and kept only as a local.
        Marker flyLineMarker = Marker.createLineMarkerWithId(sFlyLineStyle);
        flyLineMarker.groupId = 3000;
        flyLineMarker.resId = R.drawable.map_lr_flyline;
        flyLineMarker.mapEngine = mapView;
        flyLineMarker.addToMap();

        // 设置剩余距离的marker
        Marker restDistanceMarker = Marker.createDotMarker(true);
        restDistanceMarker.resId = R.drawable.restdistance;
        // setAnchor and setRatio return a marker, which replaces the local before it is added.
        restDistanceMarker = restDistanceMarker.setAnchor(9).setRatio(0.16f, 0.87f);
        restDistanceMarker.mapEngine = mapView;
        // The marker addToMap returns is kept; drawDestinationCenter passes its markerId as the
        // line's end marker.
        this.restDistanceMarker = restDistanceMarker.addToMap();

        initMarkers(mapController);

        // Slot order is style, move end, stop end, clicked, traffic event, then clickedMarker
        // again (the slot reInitMarker names send-to-car), then end disable.
        this.textureParam = new FlyLineTextureParam(sFlyLineStyle, this.moveEndMarker.markerId,
                this.stopEndMarker.markerId, this.clickedMarker.markerId, this.trafficEventMarker.markerId,
                this.clickedMarker.markerId, this.endDisableMarker.markerId);

        // Kept in the field; every later line call goes through it.
        this.flyLineControl = this.mapView.getFlyLineControl();
        FlyLineControl flyLineControl = this.flyLineControl;
        int width = FlyLineUtil.getScaledWidth(1, 0.375f, false, mapController);
        int color = 0xFFFF4800;
        flyLineControl.setFlyLineWidth(width);
        flyLineControl.setFlyLineColor(color);
    }

    /**
     * 初始化Markers
     *
     * @param mapController 地图控制器
     */
    private void initMarkers(MapView mapController) {
        // Each block creates a marker, picks its day or night drawable, anchors it, binds it to
        // the engine and keeps the marker addToMap returns.
        Marker centerMarker = Marker.createDotMarker(true);
        centerMarker.resId = isNightMode ? R.drawable.ic_center_night : R.drawable.ic_center;
        centerMarker = centerMarker.setAnchor(4);
        centerMarker.mapEngine = mapController;
        // The move-end marker uses anchor 4 with no ratio; the other four use anchor 9 and ratio
        // 0.5, 0.8.
        this.moveEndMarker = centerMarker.addToMap();

        Marker clickCenterMarker = Marker.createDotMarker(true);
        clickCenterMarker.resId = isNightMode ? R.drawable.ic_click_map_center_night : R.drawable.ic_click_map_center;
        clickCenterMarker = clickCenterMarker.setAnchor(9).setRatio(0.5f, 0.8f);
        clickCenterMarker.mapEngine = mapController;
        this.stopEndMarker = clickCenterMarker.addToMap();

        Marker selectCenterMarker = Marker.createDotMarker(true);
        selectCenterMarker.resId = isNightMode ? R.drawable.b_poi_hl_night : R.drawable.b_poi_hl;
        selectCenterMarker = selectCenterMarker.setAnchor(9).setRatio(0.5f, 0.8f);
        selectCenterMarker.mapEngine = mapController;
        this.clickedMarker = selectCenterMarker.addToMap();

        Marker trafficMarker = Marker.createDotMarker(true);
        trafficMarker.resId = isNightMode ? R.drawable.b_poi_tr_night : R.drawable.b_poi_tr;
        trafficMarker = trafficMarker.setAnchor(9).setRatio(0.5f, 0.8f);
        trafficMarker.mapEngine = mapController;
        this.trafficEventMarker = trafficMarker.addToMap();

        Marker moveMarker = Marker.createDotMarker(true);
        moveMarker.resId = isNightMode ? R.drawable.b_poi_hl_move_night : R.drawable.b_poi_hl_move;
        moveMarker = moveMarker.setAnchor(9).setRatio(0.5f, 0.8f);
        moveMarker.mapEngine = mapController;
        this.endDisableMarker = moveMarker.addToMap();
    }

    /**
     * 重新初始化marker
     *
     * @param mapController 地图控制器
     */
    public final void reInitMarker(MapView mapController) {
        // Builds all five markers again with the current isNightMode, then copies their new ids
        // into textureParam and sends it, so the engine draws with the new markers.
        initMarkers(mapController);

        Logger.logDebug(TAG, "reInitMarker isNightMode={?}", this.isNightMode);
        this.textureParam.mFLineMoveEndMarkerId = this.moveEndMarker.markerId;
        textureParam.mFLineStopEndMarkerId = this.stopEndMarker.markerId;
        textureParam.mFLineClickedMarkerId = this.clickedMarker.markerId;
        textureParam.mTrafficEventMarkerId = this.trafficEventMarker.markerId;
        textureParam.mFLineEndDisableMarkId = this.endDisableMarker.markerId;
        // As in the constructor, the send-to-car slot shares the clicked marker's id.
        textureParam.mSend2CarMarkerId = this.clickedMarker.markerId;
        flyLineControl.setTexture(this.textureParam);
    }

    /**
     * 恢复中心点展示和机制
     */
    public final void resumeWork() {
        // reInitMarker already sends the texture; it is sent again, the old line is cleared,
        // drawing and the end point are enabled, and only then is working set.
        reInitMarker(this.mapView);
        this.flyLineControl.setTexture(this.textureParam);
        this.flyLineControl.clearFlyLineOnce();
        this.flyLineControl.setDrawFlyLine(true);
        setFlyEndPointEnable(true);
        this.mapView.setCenterWorking(true);
        working.set(true);
        Logger.logDebug(TAG, "resumeWork");
    }

    /**
     * 暂停中心点机制
     */
    public final void pauseWork() {
        // Drawing stops first; a move still in progress (state 1) is then closed by onMapMoveEnd,
        // which sets state 2 and notifies the listener if the fly line still has an end point.
        this.flyLineControl.clearFlyLineOnce();
        this.flyLineControl.setDrawFlyLine(false);
        this.mapView.setCenterWorking(false);
        working.set(false);
        if (isMoving()) {
            onMapMoveEnd();
        }
        Logger.logDebug(TAG, "pauseWork");
    }

    public final void setFlyEndPointEnable(boolean enable) {
        this.flyLineControl.setFlyEndPointEnable(enable);
    }

    /**
     * 是否平滑移动中
     *
     * @return boolean
     */
    private boolean isMoving() {
        // State 1 is set only by onMapMoveStart.
        return this.curState == 1;
    }

    /**
     * Java monitors are reentrant, so the locked draw methods can call this without blocking
     * themselves.
     */
    public final void dispatchEvent(ListenerEnum listenerEnum) {
        Logger.logInfo(TAG, "dispatchEvent " + listenerEnum, new Object[0]);
        // The GeoPoint is built before the lock is taken, and the listener gets this object rather
        // than the field.
        GeoPoint geoPoint = new GeoPoint(this.centerPoint);
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
            switch (listenerEnum) {
                case onMapCenterDraw:
                    // Only the draw event passes curState, e.g. 2 after onMapMoveEnd or 0 after
                    // onGoCar.
                    this.listener.onCenterDraw(geoPoint, this.curState);
                    return;
                case onMapCenterClick:
                    this.listener.onCenterClick(geoPoint);
                    return;
                case onMoveEnd:
                    this.listener.onMoveEnd(geoPoint);
                    return;
                default:
            }
        }
    }

    /**
     * 设置飞线停止时终点的marker
     *
     * @param marker 终点marker
     */
    public final void setHaltMarker(Marker marker) {
        // A null marker is logged and ignored, leaving textureParam and the engine unchanged.
        if (marker == null) {
            Logger.logDebug(TAG, "setHaltMarker(marker) marker must not be null");
            return;
        }
        textureParam.mFLineStopEndMarkerId = marker.markerId;
        flyLineControl.setTexture(this.textureParam);
    }


    /** The same as setHaltMarker, for a marker given by its id. */
    public final void setHaltMarkerId(int markerId) {
        // Any int is sent as it is, with no check.
        textureParam.mFLineStopEndMarkerId = markerId;
        flyLineControl.setTexture(this.textureParam);
    }

    /**
     * 设置点击时终点的marker
     *
     * @param marker 终点marker
     */
    public final void setClickMarker(Marker marker) {
        // A null marker is logged and ignored.
        if (marker == null) {
            Logger.logDebug(TAG, "setClickMarker(marker) marker must not be null");
            return;
        }
        textureParam.mFLineClickedMarkerId = marker.markerId;
        flyLineControl.setTexture(this.textureParam);
    }

    /**
     * 设置地图终点需要展示的marker
     *
     * @param marker 终点marker
     */
    public final void setDisableClickMarker(Marker marker) {
        // A null marker is logged and ignored.
        if (marker == null) {
            Logger.logDebug(TAG, "setDisableClickMarker(marker) marker must not be null");
            return;
        }

        textureParam.mFLineEndDisableMarkId = marker.markerId;
        flyLineControl.setTexture(this.textureParam);
    }

    /**
     * 设置监听
     *
     * @param listener 中心监听
     */
    public final void setListener(MapCenterListener listener) {
        // Waits for any dispatch holding the lock, so a listener is never swapped in the middle of
        // a callback.
        synchronized (this.lock) {
            this.listener = listener;
        }
    }

    /**
     * Logs the check and returns whether the label item's type is 4.
     */
    public static boolean isTrafficItem(MapLabelItem mapLabelItem) {
        Logger.logDebug(TAG,
                "com.autonavi.service.module.basemap.mainmap.AutoMapCenter.isTrafficItem is {?}  --log by {?}",
                mapLabelItem.type == 4, "for_test");
        return mapLabelItem.type == 4;
    }

    /**
     * 获取中心位置
     *
     * @return POI
     */
    @Nullable
    public final AutoPOI getCurrentPoi() {
        // Rebuilds the POI only when centerPoint is set and the stored POI is missing or at
        // another point, so a POI set through setCurrentPoi at the same point keeps its save and
        // reverse flags. After onGoCar centerPoint is null, and the old POI, or null, is returned
        // unchanged.
        synchronized (this.lock) {
            synchronized (this) {
                if (this.centerPoint != null) {
                    if ((this.currentPoi == null) || !this.currentPoi.getPoint().isSame(this.centerPoint)) {
                        // The POI is built from a new GeoPoint with a null first argument and
                        // converted to AutoPOI.
                        this.currentPoi = PoiFactory.createPoi(null, new GeoPoint(this.centerPoint)).as(AutoPOI.class);
                    }
                }
                Logger.logDebug(TAG, "getCurrentPoi mCurrentPoi == null {?}, state = {?}", this.currentPoi == null,
                        this.curState);
                return this.currentPoi;
            }
        }
    }

    /**
     * 设置中心位置
     *
     * @param poi            当前POI点
     * @param isSaveFunction true表示要收藏
     * @param isReverse      true表示已经逆地理了
     */
    public final synchronized void setCurrentPoi(POI poi, boolean isSaveFunction, boolean isReverse) {
        // poi is dereferenced here, so a null poi throws NullPointerException; reverse state is
        // stored as 1 for true and 0 for false.
        this.currentPoi = poi.as(AutoPOI.class);
        this.currentPoi.setIsSave(isSaveFunction);
        this.currentPoi.setReverseState(isReverse ? 1 : 0);
    }

    /**
     * Like setCurrentPoi, but save is forced false, reverse state to 0, and the traffic flag is
     * set.
     */
    public final synchronized void setTrafficPoi(POI poi, boolean isTraffic) {
        this.currentPoi = poi.as(AutoPOI.class);
        this.currentPoi.setIsSave(false);
        this.currentPoi.setReverseState(0);
        this.currentPoi.setIsTrafficPoi(isTraffic);
    }

    /** The map started to move (the engine's move start): the centre is moving (state 1). */
    public final void onMapMoveStart() {
        // The only place state becomes 1, which onMapMoving and onMapMoveEnd both require.
        synchronized (this.lock) {
            this.curState = 1;
        }
    }

    /** The map's centre moved to the point: while moving, the fly line's end (the move's end) follows it. */
    public final void onMapMoving(GeoPoint point) {
        synchronized (this.lock) {
            // Progress before any move start is ignored; the line is drawn with move-end code 1
            // and no end marker (-1).
            if (isMoving()) {
                this.flyLineControl.drawLine2CarOnce(point.x, point.y, toDrawEndCode(DrawEndMode.DRAW_MOVE_END), -1);
            }
        }
    }

    public final void onMapMoveEnd() {
        synchronized (this.lock) {
            Logger.logDebug(TAG, "onMapMoveEnd --log by {?}", "for_test");
            // A move end without a start, or a second one, returns here and changes nothing.
            if (this.curState != 1) {
                Logger.logDebug(TAG, "onMapMoveEnd() mCurState != STATE_MOVE");
                return;
            }
            // The centre comes from the fly line's end point, not from a parameter; if it is null
            // the state stays at 1.
            GLGeoPoint endPoint = this.flyLineControl.getFlyEndPoint();
            if (endPoint == null) {
                Logger.logDebug(TAG, "onMapMoveEnd point must not be null");
                return;
            }
            // A finished move is state 2 with type 0.
            this.curState = 2;
            this.curType = 0;
            Logger.logDebug(TAG, "onMapMoveEnd endPoint x = {?}, y = {?} mCurType = {?}", endPoint.x, endPoint.y,
                    this.curType);
            this.centerPoint = new GeoPoint(endPoint.x, endPoint.y);
            // The draw event goes out before the move-end event.
            dispatchEvent(ListenerEnum.onMapCenterDraw);
            dispatchEvent(ListenerEnum.onMoveEnd);
        }
    }

    /**
     * 回到车标，清除中心点
     */
    public final void onGoCar() {
        synchronized (this.lock) {
            Logger.logDebug(TAG, "onGoCar --log by {?}", "for_test");

            // Clears the line, then sets state 0, no centre and type 3; the draw event reports
            // state 0.
            this.flyLineControl.clearFlyLineOnce();

            this.curState = 0;
            this.centerPoint = null;
            this.curType = 3;
            Logger.logDebug(TAG, "onGoCar  mCurType = {?}", this.curType);
            dispatchEvent(ListenerEnum.onMapCenterDraw);
        }
    }

    /**
     * 绘制中心，定位状态
     *
     * @param state           中心点状态
     * @param isFlyLineAnimal 是否展示飞线动画
     * @param needRefreshMap  是否需要通知中心点绘制
     */
    public final void drawStateCenter(int state, boolean isFlyLineAnimal, boolean needRefreshMap) {
        synchronized (this.lock) {
            // Only states 2 and 3 are accepted; any other value returns without touching state or
            // the engine.
            if (!((state == 3) || (state == 2))) {
                return;
            }

            Logger.logDebug(TAG, "drawStateCenter state = {?} --log by {?}", toDrawEndMode(state), "for_test");

            this.curState = state;
            Logger.logDebug(TAG, "drawCenter  mCurType = {?} isTraffic = {?}", this.curType, this.curType == 1);
            // The traffic flag is true only while curType is 1, as after drawTrafficCenter; e.g.
            // state 2 maps to DRAW_SELECT_END and code 2.
            this.flyLineControl.setFlyLineEndModeOnce(toDrawEndCode(toDrawEndMode(state)), this.curType == 1,
                    isFlyLineAnimal);
            // With false the engine is updated but the listener is not told.
            if (needRefreshMap) {
                dispatchEvent(ListenerEnum.onMapCenterDraw);
            }
        }
    }

    /**
     * 绘制目的地到车标的飞线
     *
     * @param point 目的地点的坐标
     */
    public final void drawDestinationCenter(GeoPoint point) {
        synchronized (this.lock) {
            Logger.logDebug(TAG, "drawDestinationCenter point x = {?}, y = {?} --log by {?}", point.x, point.y,
                    "for_test");

            // Type 2 and state 3; the map jumps to the point with no animation, and the line uses
            // code 6 with the rest-distance marker's id.
            this.curType = 2;
            Logger.logDebug(TAG, "drawDestinationCenter  mCurType = {?}", this.curType);
            this.curState = 3;
            this.centerPoint = new GeoPoint(point);
            this.mapView.setMapCenter(point.x, point.y);
            this.flyLineControl.drawLine2CarOnce(point.x, point.y, toDrawEndCode(DrawEndMode.DRAW_USER_CUSTOM),
                    this.restDistanceMarker.markerId);

            if (this.listener != null) {
                // onCenterUpdated is called directly, before the draw event is dispatched.
                this.listener.onCenterUpdated();
            }
            dispatchEvent(ListenerEnum.onMapCenterDraw);
        }
    }

    public final void drawCenter(GeoPoint point, Marker marker) {
        // Shorthand for state 3 with animation.
        drawCenter(3, true, marker, point);
    }

    /**
     * 画中心
     *
     * @param state           定位状态
     * @param isFlyLineAnimal 是否展示飞线动画
     * @param marker          终点图标
     * @param point           点的坐标
     */
    public final void drawCenter(int state, boolean isFlyLineAnimal, Marker marker, GeoPoint point) {
        synchronized (this.lock) {
            // Only states 2 and 3 are accepted; others return without change.
            if (!((state == 3) || (state == 2))) {
                return;
            }

            // A null marker gives -1, which keeps the state's own end mode; a marker switches to
            // DRAW_USER_CUSTOM. E.g. state 2 with no marker sends code 2 and id -1, and with a
            // marker whose id is 17 it sends code 6 and id 17.
            int markerId = marker != null ? marker.markerId
                    : -1;
            // Type is reset to 0 first, so the traffic flag passed below is always false here.
            this.curType = 0;
            flyLineControl.setFlyLineEndModeOnce(toDrawEndCode(toDrawEndMode(state)), this.curType == 1,
                    isFlyLineAnimal);
            Logger.logDebug(TAG, "drawCenter  mCurType = {?},isTraffic = {?}", this.curType,
                    this.curType == 1);

            this.curState = state;
            this.centerPoint = new GeoPoint(point);
            drawFlyLine(isFlyLineAnimal, markerId == -1 ? toDrawEndMode(
                    state) : DrawEndMode.DRAW_USER_CUSTOM, point,
                    markerId);
        }
    }

    /**
     * No state filter here: the state is stored as given, and toDrawEndMode turns values other
     * than 2 and 3 into DRAW_NONE (code 0) for the end mode.
     */
    public final void drawTrafficCenter(boolean isFlyLineAnimal, int state, GeoPoint point) {
        synchronized (this.lock) {
            this.curState = state;
            this.centerPoint = new GeoPoint(point);

            this.curType = 1;
            flyLineControl.setFlyLineEndModeOnce(toDrawEndCode(toDrawEndMode(state)), this.curType == 1,
                    isFlyLineAnimal);
            Logger.logDebug(TAG, "drawTrafficCenter  mCurType = {?}", this.curType);

            // A traffic POI is built only when there is none or it lies at another point.
            if ((this.currentPoi == null) || !this.currentPoi.getPoint().isSame(this.centerPoint)) {
                POI poi = PoiFactory.createPoi(null, new GeoPoint(point));
                // The new POI's id is cleared before it is stored as a traffic POI.
                poi.setId(null);
                setTrafficPoi(poi, true);
            }

            drawFlyLine(isFlyLineAnimal, DrawEndMode.DRAW_TRAFFIC_EVENT_END, point, -1);
            // For state 2, drawStateCenter sets the end mode again without animation and sends a
            // second draw event; for other states except 3 it returns at its own filter.
            if (state != 3) {
                drawStateCenter(state, false, true);
            }
        }
    }

    public final void drawCenterWithoutEndMarker(GeoPoint point) {
        // A null point returns before the lock is taken.
        if (point == null) {
            return;
        }
        synchronized (this.lock) {
            // State 3 with end code 0 and no marker; curType keeps its previous value.
            this.curState = 3;
            this.centerPoint = new GeoPoint(point);
            drawFlyLine(false, DrawEndMode.DRAW_NONE, point, -1);
        }
    }

    /**
     * 绘制飞线线终点到车标的飞线
     *
     * @param needAnimate  是否需要平滑移动到该位置
     * @param mode         绘制终点的模式
     * @param point        点的坐标
     * @param showEndMaker 其他的不是常量的marker
     */
    private void drawFlyLine(boolean needAnimate, DrawEndMode mode, GeoPoint point, int showEndMaker) {

        // needMoveMap is always logged as true, since the map is moved on both branches.
        Logger.logDebug(TAG,
                "drawCenter point x = {?}, y = {?},needAnimate = {?},needMoveMap = {?} --log by {?}",
                point.x, point.y, needAnimate, true, "for_test");

        // animateTo glides to the point; setMapCenter jumps straight to it.
        if (needAnimate) {
            this.mapView.animateTo(point);
        } else {
            this.mapView.setMapCenter(point.x, point.y);
        }

        // -1 is passed when the caller has no custom end marker.
        this.flyLineControl.drawLine2CarOnce(point.x, point.y, toDrawEndCode(mode), showEndMaker);
        // Every caller holds lock, so listener is read under it.
        if (this.listener != null) {
            this.listener.onCenterUpdated();
        }
        dispatchEvent(ListenerEnum.onMapCenterDraw);
    }

    /**
     * Only 2 and 3 map to a drawing mode; every other state gives DRAW_NONE.
     */
    private static DrawEndMode toDrawEndMode(int state) {
        switch (state) {
            case 2:
                return DrawEndMode.DRAW_SELECT_END;
            case 3:
                return DrawEndMode.DRAW_CLICKED_END;
            default:
                return DrawEndMode.DRAW_NONE;
        }
    }

    /**
     * Codes sent to the engine; 5 is not produced by any mode here, and DRAW_USER_CUSTOM is 6.
     */
    private static int toDrawEndCode(DrawEndMode mode) {
        switch (mode) {
            case DRAW_NONE:
                return 0;
            case DRAW_MOVE_END:
                return 1;
            case DRAW_SELECT_END:
                return 2;
            case DRAW_CLICKED_END:
                return 3;
            case DRAW_TRAFFIC_EVENT_END:
                return 4;
            case DRAW_USER_CUSTOM:
                return 6;
            default:
                return 0;
        }
    }
}
