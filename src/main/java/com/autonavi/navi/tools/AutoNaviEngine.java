package com.autonavi.navi.tools;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.autonavi.auto.MapDefaultCarOverlay;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.map.engine.OfflineNaviQueryMgr;
import com.autonavi.map.route.RouteCarResultData;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.tbt.AutoNaviHttpController;
import com.autonavi.tbt.DGNaviInfo;
import com.autonavi.tbt.IFrameForTBT;
import com.autonavi.tbt.ServiceFacilityInfo;
import com.autonavi.tbt.TBT;
import com.sydedex.minimap.map.gmap.GLMapView;

import java.io.File;
import java.util.ArrayList;

import unnamed.Logger2;
import unnamed.NaviStateDispatcher;

/**
 * The app's side of the turn-by-turn engine (TBT): starts it, hands it routes and settings, and
 * passes its guidance on to the page that navigates, as messages on that page's handler.
 */
public final class AutoNaviEngine implements IFrameForTBT {
    private static final String TAG = "AutoNaviEngine";

    /** Handler messages, as the navigation pages read them. */
    public static final int MSG_NAVI_INFO = 1;
    public static final int MSG_SERVICE_FACILITY = 5;
    public static final int MSG_WARNING_TONE = 6;
    public static final int MSG_CAMERA_TONE = 11;
    public static final int MSG_ARRIVE_DESTINATION = 13;
    public static final int MSG_SHOW_LANE = 15;
    public static final int MSG_HIDE_LANE = 16;
    public static final int MSG_ROUTE_SUCCESS = 17;
    public static final int MSG_SHOW_CROSS = 24;
    public static final int MSG_HIDE_CROSS = 25;
    public static final int MSG_ROUTE_FAILED = 28;

    private static AutoNaviEngine instance;

    /** The engine; null until initNaviEngine ran. */
    public TBT tbt;
    /** True while voice recognition talks; guidance is not spoken meanwhile. */
    public boolean isAiTalking = false;

    private boolean initTbtEngineSuccess;
    private boolean startingNavi;
    private boolean emulatorNavi;
    private boolean preview;
    private boolean naviView;
    private boolean mapNaviMode;
    private AutoNaviHttpController httpController;
    private Handler naviHandler;
    private GLMapView mapView;
    private MapDefaultCarOverlay mapDefault;
    private GeoPoint startGeoPoint;
    private GeoPoint endGeoPoint;
    private ArrayList<POI> midPoints;
    private DGNaviInfo naviInfo;
    private String routeName = "";
    /** Guidance prompts spoken since the last route came in. */
    private int broadcastCount;

    private AutoNaviEngine() {
    }

    public static synchronized AutoNaviEngine getInstance() {
        if (instance == null) {
            instance = new AutoNaviEngine();
        }
        return instance;
    }

    /** Starts the engine once; isInitTbtEngineSuccess tells whether it came up. */
    public synchronized void initNaviEngine(Context context) {
        if (initTbtEngineSuccess) {
            return;
        }
        if (tbt == null) {
            tbt = new TBT();
        }
        if (httpController == null) {
            httpController = new AutoNaviHttpController();
        }
        File dir = new File(context.getFilesDir(), "tbt");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        int ret = tbt.init(this, dir.getAbsolutePath(), android.provider.Settings.Secure.getString(
                context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
        initTbtEngineSuccess = ret == TBT.SUCCEED_STATE;
        Logger2.log(TAG + " initNaviEngine ret = {?}", ret);
    }

    public boolean isInitTbtEngineSuccess() {
        return initTbtEngineSuccess && tbt != null;
    }

    public TBT getTBT() {
        return tbt;
    }

    public boolean isStartingNavi() {
        return startingNavi;
    }

    public void resetStartingNavi(boolean startingNavi) {
        this.startingNavi = startingNavi;
    }

    public boolean isPreview() {
        return preview;
    }

    public boolean isNaviView() {
        return naviView;
    }

    /** True when the navigation map follows the car heading, false when north is up. */
    public boolean getMapNaviMode() {
        return mapNaviMode;
    }

    public void setNaviHandler(Handler handler) {
        this.naviHandler = handler;
    }

    public void setMapView(GLMapView mapView) {
        this.mapView = mapView;
    }

    /** The car marker of the main map, moved by the engine's car positions outside navigation. */
    public void setMapDefault(MapDefaultCarOverlay carOverlay) {
        this.mapDefault = carOverlay;
    }

    public void setStartGeoPoint(GeoPoint point) {
        this.startGeoPoint = point;
    }

    public void setEndGeoPoint(GeoPoint point) {
        this.endGeoPoint = point;
    }

    public void setMidPoint(ArrayList<POI> midPoints) {
        this.midPoints = midPoints;
    }

    /** Where the navigation map opens: the route's start, or null when none is set. */
    public GeoPoint getAutoNaviMapCenter() {
        return startGeoPoint;
    }

    public DGNaviInfo getNaviInfo() {
        return naviInfo;
    }

    /** Name of the road the car is on, from the engine's last guidance update. */
    public String getRouteName() {
        return routeName;
    }

    public void setIsEmulatorNavi(boolean emulatorNavi) {
        this.emulatorNavi = emulatorNavi;
    }

    public void setEmulatorSpeed(int speed) {
        if (tbt != null) {
            tbt.setEmulatorSpeed(speed);
        }
    }

    /** 1 = connected, 0 = offline. */
    public void setNetState(Context context, int state) {
        if (tbt != null) {
            tbt.setNetworkState(state);
        }
    }

    public void openTrafficeRadio(boolean on) {
        if (tbt != null) {
            tbt.openTrafficRadio(on);
        }
    }

    public void isOpenTmc(boolean on) {
        if (tbt != null) {
            tbt.openTMC(on);
        }
    }

    public void isOpenCamera(boolean on) {
        if (tbt != null) {
            tbt.openCamera(on);
        }
    }

    /** Applies the e-dog mask (traffic, warnings, cameras) that the settings saved. */
    public void openTrafficDog(int mode) {
        if (tbt != null) {
            tbt.setTrafficDogMask(mode);
        }
    }

    /** Stops the e-dog prompts when the main map goes away. */
    public void unregisterITrafficDog() {
        if (tbt != null) {
            tbt.setTrafficDogMask(0);
        }
    }

    /** A route came in: the prompt count starts again. */
    public void requestLineSuccessToCountBroadInfo() {
        broadcastCount = 0;
    }

    public int getBroadcastCount() {
        return broadcastCount;
    }

    /** Speaks the current guidance again, on request. */
    public void playNaviManual() {
        if (tbt != null) {
            tbt.manualPlayNaviInfo();
        }
    }

    /**
     * Hands the bytes of an online route answer to the engine. The page hears MSG_ROUTE_SUCCESS
     * when the engine takes them, MSG_ROUTE_FAILED otherwise.
     */
    public void pushRouteDataToTbt(int naviType, int naviFlag, byte[] data, int length, int routeId, POI endPoi) {
        if (!isInitTbtEngineSuccess()) {
            sendMessage(MSG_ROUTE_FAILED, null);
            return;
        }
        int destinationType = 3;
        if (endPoi != null) {
            if ("我的位置".equals(endPoi.getName())) {
                destinationType = 2;
            }
            if (!TextUtils.isEmpty(endPoi.getId())) {
                destinationType = 1;
            }
        }
        int ret = tbt.pushRouteData(naviType, naviFlag, destinationType, data, length);
        if (ret == TBT.SUCCEED_STATE && routeId >= 0) {
            tbt.selectRoute(routeId);
        }
        Logger2.log(TAG + " pushRouteDataToTbt ret = {?}, routeId = {?}", ret, routeId);
        sendMessage(ret == TBT.SUCCEED_STATE ? MSG_ROUTE_SUCCESS : MSG_ROUTE_FAILED, null);
    }

    /** Plans the route in the engine from the start, via and end points set before. */
    public void processOfflineRoutePlan(int naviType, int naviFlag, int routeId) {
        if (!isInitTbtEngineSuccess() || startGeoPoint == null || endGeoPoint == null) {
            sendMessage(MSG_ROUTE_FAILED, null);
            return;
        }
        double[] start = {startGeoPoint.getLongitude(), startGeoPoint.getLatitude()};
        double[] end = {endGeoPoint.getLongitude(), endGeoPoint.getLatitude()};
        double[] mids = null;
        if (midPoints != null && !midPoints.isEmpty()) {
            ArrayList<Double> list = new ArrayList<Double>();
            for (POI poi : midPoints) {
                if (poi != null && poi.getPoint() != null) {
                    list.add(poi.getPoint().getLongitude());
                    list.add(poi.getPoint().getLatitude());
                }
            }
            mids = new double[list.size()];
            for (int i = 0; i < mids.length; i++) {
                mids[i] = list.get(i);
            }
        }
        int ret = tbt.requestRoute(naviType, naviFlag, start, mids, end);
        if (ret == TBT.SUCCEED_STATE && routeId >= 0) {
            tbt.selectRoute(routeId);
        }
        Logger2.log(TAG + " processOfflineRoutePlan ret = {?}", ret);
        sendMessage(ret == TBT.SUCCEED_STATE ? MSG_ROUTE_SUCCESS : MSG_ROUTE_FAILED, null);
    }

    /** Starts driving the route virtually; isStartingNavi turns true once the engine runs it. */
    public void startEmulatorNavi() {
        if (tbt == null) {
            return;
        }
        startingNavi = tbt.startEmulatorNavi() == TBT.SUCCEED_STATE;
        if (startingNavi) {
            emulatorNavi = true;
        }
    }

    public void stopAutoNaviEngine() {
        if (tbt != null) {
            if (emulatorNavi) {
                tbt.stopEmulatorNavi();
            }
            tbt.stopNavi();
        }
        startingNavi = false;
        emulatorNavi = false;
    }

    /** Drops what the last navigation left: guidance, points, requests in flight. */
    public void releaseResource() {
        naviInfo = null;
        routeName = "";
        startGeoPoint = null;
        endGeoPoint = null;
        midPoints = null;
        preview = false;
        naviView = false;
        if (httpController != null) {
            httpController.cancelAll();
        }
    }

    /** Starts an offline route plan that shows the planning dialog. */
    public static void startOffLineRoute(Context context, POI fromPoi, ArrayList<POI> midPois, POI toPoi,
                                         OfflineNaviQueryMgr.NaviQueryListener listener) {
        requestOfflineRoute(fromPoi, midPois, toPoi, listener, true);
    }

    /** Starts an offline route plan without the planning dialog. */
    public static void startOffLineRouteWithoutMessage(Context context, POI fromPoi, ArrayList<POI> midPois, POI toPoi,
                                                       OfflineNaviQueryMgr.NaviQueryListener listener) {
        requestOfflineRoute(fromPoi, midPois, toPoi, listener, false);
    }

    private static void requestOfflineRoute(POI fromPoi, ArrayList<POI> midPois, POI toPoi,
                                            final OfflineNaviQueryMgr.NaviQueryListener listener, boolean showDialog) {
        ICarRouteResult routeResult = new RouteCarResultData();
        routeResult.setFromPOI(fromPoi);
        routeResult.setToPOI(toPoi);
        if (midPois != null) {
            routeResult.setMidPois(midPois);
        }
        new OfflineNaviQueryMgr().requestRoute(routeResult, new OfflineNaviQueryMgr.NaviResponseCallback() {
            @Override
            public void onNaviResponse(OfflineNaviQueryMgr.EnumNaviResponseType type, ICarRouteResult result, int requestType) {
                if (listener != null) {
                    listener.onNaviQueryResult(type, result);
                }
            }
        }, showDialog, true);
    }

    private void sendMessage(int what, Object obj) {
        Handler handler = naviHandler;
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, what, obj));
        }
    }

    private void sendDataMessage(int what, Bundle data) {
        Handler handler = naviHandler;
        if (handler != null) {
            Message message = Message.obtain(handler, what);
            message.setData(data);
            handler.sendMessage(message);
        }
    }

    // Engine callbacks.

    @Override
    public void requestHttp(int moduleID, int connectID, int requestType, String url, String contentType,
                            byte[] data, int length, String logNaviId) {
        if (httpController != null) {
            httpController.requestHttp(moduleID, connectID, requestType, url, contentType, data, length, logNaviId);
        }
    }

    @Override
    public void updateNaviInfo(DGNaviInfo info) {
        naviInfo = info;
        if (info != null && info.m_CurRoadName != null) {
            routeName = info.m_CurRoadName;
        }
        sendMessage(MSG_NAVI_INFO, info);
    }

    @Override
    public void updateServiceFacility(ServiceFacilityInfo[] infos) {
        sendMessage(MSG_SERVICE_FACILITY, infos);
    }

    @Override
    public void carLocationChange(GeoPoint point, int direction) {
        if (point == null) {
            return;
        }
        if (!startingNavi && mapDefault != null) {
            mapDefault.updateMapNaviInfo(point, direction);
        } else if (startingNavi && mapView != null && !preview) {
            mapView.setMapCenter(point.x, point.y);
        }
    }

    @Override
    public void playNaviSound(int soundType, String text) {
        if (isAiTalking || TextUtils.isEmpty(text)) {
            return;
        }
        broadcastCount++;
        NaviStateDispatcher.playText(text);
    }

    @Override
    public void playWarningSound(int toneType) {
        sendMessage(toneType == 2 ? MSG_CAMERA_TONE : MSG_WARNING_TONE, null);
    }

    @Override
    public void showLaneInfo(Bundle laneData) {
        sendDataMessage(MSG_SHOW_LANE, laneData);
    }

    @Override
    public void hideLaneInfo() {
        sendMessage(MSG_HIDE_LANE, null);
    }

    @Override
    public void showCross(Bundle crossData) {
        sendDataMessage(MSG_SHOW_CROSS, crossData);
    }

    @Override
    public void hideCross() {
        sendMessage(MSG_HIDE_CROSS, null);
    }

    @Override
    public void arriveWay(int wayIndex) {
        if (wayIndex == 0) {
            startingNavi = false;
            sendMessage(MSG_ARRIVE_DESTINATION, null);
        }
    }
}
