/*
 * Runs the simulated-navigation page on top of the shared map. onCreate copies route parameters
 * from the fragment arguments, onActivityCreated hands the route to the engine, and
 * FragmentHandler then reacts to engine messages: message 17 marks the route ready and starts the
 * emulator, while other messages update the guidance panel, lane, intersection and rest-area
 * views. Touching or clicking the map enters a free-browse state and arms an eight-second timer
 * whose expiry calls stopEmulatorMode to follow the car again. The static uiHandler, navController
 * and naviPanel are shared by all these paths and are torn down in onDestroy.
 */
package com.autonavi.simulatenavi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.amapauto.adapter.external.model.AmapAutoState;
import com.autonavi.common.CC;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.utils.ResUtil;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.common.utils.Utils;
import com.autonavi.map.core.AutoMapContainer;
import com.autonavi.map.fragmentcontainer.MapInteractiveFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.map.manger.MapInterfaceFactory;
import com.autonavi.map.manger.OfflineManager;
import com.autonavi.minimap.R;
import com.autonavi.minimap.map.overlayholder.OverlayPage;
import com.autonavi.common.view.DriveWayLinear;
import com.autonavi.navi.nightmode.NightModeManager;
import com.autonavi.navi.nightmode.widget.NightModeCheckBox;
import com.autonavi.navi.nightmode.widget.NightModeImageView;
import com.autonavi.navi.tools.AutoNaviEngine;
import com.autonavi.sdk.log.LogManager;
import com.autonavi.simulatenavi.model.AutoNaviBundleData;
import com.autonavi.tbt.DGNaviInfo;
import com.autonavi.tbt.ServiceFacilityInfo;
import com.iflytek.tts.TtsService.Tts;
import com.iflytek.tts.TtsService.TtsManager;
import com.sydedex.minimap.map.gmap.GLMapView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLifecycleHelper;
import unnamed.AudioStreamConfig;
import unnamed.BundleBitmapLoader;
import unnamed.EmulatorControl;
import unnamed.IntersectionTouchListener;
import unnamed.LevelChangeChecker;
import unnamed.Logger2;
import unnamed.MapCameraController;
import unnamed.NaviBundleHolder;
import unnamed.NaviLayoutNightMode;
import unnamed.NaviMapOverlayManager;
import unnamed.SimulateNaviPanel;
import unnamed.NaviPanelTouchListener;
import unnamed.NaviPrefs;
import unnamed.NaviStateDispatcher;
import unnamed.NaviTextFormatter;
import unnamed.RestInfoNightMode;

/**
 * 模拟导航页面
 */
@OverlayPage.OverlayPageProperty(overlays = {@OverlayPage.OvProperty(overlay = OverlayPage.UvOverlay.GpsOverlay, visible = false)})
public class SimulteNaviFragment extends MapInteractiveFragment implements View.OnClickListener, NaviStateDispatcher.VoiceListener {

    // Main-thread handler created in onCreate and cleared in onDestroy. It is static so
    // DelayedCameraUpdateTask can post to it, and most posting sites test it for null because it
    // is gone after destruction.
    public static Handler uiHandler;
    // Non-null from onCreate until onDestroy. Its presence gates starting the emulator, the
    // warning and camera sounds, and the engine shutdown in onDestroy.
    private EmulatorControl emulatorControl;
    // 导航View容器
    private View naviContainer;
    // 导航业务参数
    private NaviBundleHolder naviBundle;
    // Holds the guidance panel views; it is wired in onViewCreated and set to null in onDestroy.
    private SimulateNaviPanel naviPanel;
    // Receives engine messages; it is created in onActivityCreated and handed to the engine before
    // the route is pushed.
    private FragmentHandler fragmentHandler;
    // Map overlay manager, created in onCreateView and destroyed in onDestroy; car position, free
    // mode and follow state all go through it.
    NaviMapOverlayManager navController;
    // Map view size in pixels, filled by updateMapSize. Both values stay zero until the container
    // has been measured, which updateCameraPosition checks before using them.
    int mapWidth;
    int mapHeight;
    // Created lazily the first time the preview box is checked, and cleared in onDestroy.
    MapCameraController cameraController;

    // Left insets for the car position. The 180 defaults are replaced in onCreate from dimension
    // resources, and pageWidthWide is replaced again by the intersection size once that is known.
    public int pageWidthNormal = 180;
    public int pageWidthWide = 180;
    // True while the simulation is paused, whether by the continue button or by pauseOnCall.
    private boolean paused;
    // Free-browse flag passed to navController.setFreeMode. It is set by map touches, clicks, the
    // preview box and pauseOnCall, and cleared by stopEmulatorMode; while it is true, intersection
    // images from message 24 are not shown.
    private boolean emulating;
    // Mirrors the preview box. While it is true, zoom changes do not overwrite savedZoomLevel and
    // stopEmulatorMode keeps the current zoom and tilt.
    private boolean mapLevelLocked;
    private int defaultCameraDegree = 45;
    // Emulator speed value, cycled through 101, 102 and 103 by the speed button; 102 matches the
    // speed set when the route becomes ready.
    private int emulatorSpeed = 102;
    // Zoom level restored when free browse ends; onMapLevelChange updates it while mapLevelLocked
    // is false.
    private int savedZoomLevel = 17;
    // Follow-the-car setting, copied into navController.followCar whenever free browse ends.
    private boolean followUser = true;
    // Tilt applied on resume and when free browse ends.
    private int cameraDegree = 50;
    // 算路已完成
    private boolean started = false;
    // 模拟导航已开始
    private boolean navigationStarted = false;

    // Registered when the route becomes ready and unregistered in onDestroy. A ringing call pauses
    // the simulation, but only while the fragment is active and added; other call states are
    // ignored.
    final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public final void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING: {
                    if (!isActive() || !isAdded()) {
                        return;
                    }
                    pauseOnCall();
                    break;
                }
                default:
            }
        }
    };

    // Sets up engine, voice and parameter state before any view exists. If the engine cannot be
    // initialised, or the arguments are missing or empty, the fragment asks to finish. Later steps
    // read naviBundle.bundleData, so that object is created even on error.
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getDimension returns pixels as a float, and the cast drops the fraction.
        pageWidthNormal = (int) getActivity().getResources().getDimension(R.dimen.auto_dimen_324);
        pageWidthWide = (int) getActivity().getResources().getDimension(R.dimen.auto_dimen_359);
        AudioStreamConfig.getInstance().notifyState(AmapAutoState.SIMULATION_START);
        NaviStateDispatcher.setListener(this);
        // Engine initialisation is tried only if it has not already succeeded; a second check then
        // decides whether the page can run at all.
        if (!AutoNaviEngine.getInstance().isInitTbtEngineSuccess()) {
            AutoNaviEngine.getInstance().initNaviEngine(CC.getApplication());
        }

        if (!AutoNaviEngine.getInstance().isInitTbtEngineSuccess()) {
            finishFragment();
        }

        AutoNaviEngine.getInstance().setMapView(this.getMapView());
        if (!Tts.JniIsCreated()) {
            TtsManager.InitializeTTs();
        }

        // Handler() binds to the looper of the calling thread, which is the main thread for
        // onCreate, so everything posted to uiHandler runs there.
        uiHandler = new Handler();
        naviPanel = new SimulateNaviPanel();
        naviBundle = new NaviBundleHolder();
        emulatorControl = new EmulatorControl();
        // 初始化配置
        NodeFragmentBundle arguments = getNodeFragmentArguments();
        // An absent or empty argument bundle marks the data as erroneous, which triggers the
        // finish below.
        naviBundle.bundleData = new AutoNaviBundleData();
        if (arguments == null || arguments.isEmpty()) {
            naviBundle.bundleData.setParamError(true);
        }
        if (arguments != null) {
            boolean simulatedNavi = arguments.getBoolean("IsSimNavi");
            int naviType = arguments.getInt("NaviMethod");
            int naviFlag = arguments.getInt("NaviFlags");
            boolean offlineNavi = arguments.getBoolean("KEY_OFFLINENAVI");
            POI startPoi = (POI) arguments.getSerializable("StartPOI");
            ArrayList throughPoi = (ArrayList) arguments.getSerializable("ThrouthPOI");
            POI endPoi = (POI) arguments.getSerializable("EndPOI");
            // RouteId falls back to -1 when the key is missing.
            int routeId = arguments.getInt("RouteId", -1);
            // May be null; onActivityCreated then asks the engine for an offline route plan
            // instead of pushing these bytes.
            byte[] tbtBytes = arguments.getByteArray(NaviBundleHolder.KEY_TBT_BYTES);
            naviBundle.bundleData.setSimulatedNavi(simulatedNavi);
            naviBundle.bundleData.setNaviType(naviType);
            naviBundle.bundleData.setNaviFlag(naviFlag);
            naviBundle.bundleData.setStartPoi(startPoi);
            naviBundle.bundleData.setThroughPoi(throughPoi);
            naviBundle.bundleData.setEndPoi(endPoi);
            naviBundle.bundleData.setRouteId(routeId);
            naviBundle.bundleData.setTbtBytes(tbtBytes);
            naviBundle.bundleData.setOfflineNavi(offlineNavi);
        }
        // On a parameter error, shows the error toast and finishes the page.
        if (naviBundle.bundleData == null || naviBundle.bundleData.isParamError()) {
            // 数据不完整
            ToastHelper.showToast(getString(R.string.autonavi_simulate_param_error));
            finishFragment();
        }
        new ActivityLifecycleHelper();
        // Attached here and detached in onDestroy.
        ActivityLifecycleHelper.attach(getActivity());
        // Silences any voice prompt still playing before the simulation starts.
        NaviStateDispatcher.stopPlaying();
    }

    // Returns only the progress layout. navController is built here because it needs the inflater
    // and the map view, and it is switched to simulate mode before any overlay work.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View progressView = inflater.inflate(R.layout.auto_sim_navi_progress, container, false);
        navController = new NaviMapOverlayManager(getContext(), getMapView(), inflater);
        navController.simulateMode = true;
        return progressView;
    }

    // Binds the guidance panel to the views inside the navigation container, then centres the map
    // and places the car. The panel callbacks come back to this fragment: clicks go to onClick,
    // the preview box to naviCheckedListener, and visibility changes to panelListener.
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        RelativeLayout naviLayout = (RelativeLayout) view.findViewById(R.id.navigation_container);
        // 导航面板初始化
        SimulateNaviPanel panel = this.naviPanel;
        Context context = getContext();
        AutoMapContainer mapContainer = getMapContainer();
        getLayoutInflater(savedInstanceState);
        panel.rootLayout = naviLayout;
        panel.context = context;
        panel.mapContainer = mapContainer;
        panel.clickListener = this;
        panel.checkedListener = naviCheckedListener;
        panel.panelListener = panelListener;
        panel.speedView = panel.rootLayout.findViewById(R.id.ll_speed);
        panel.speedTypeText = (TextView) panel.rootLayout.findViewById(R.id.tv_speed_type);
        panel.speedValueText = (TextView) panel.rootLayout.findViewById(R.id.tv_speed_value);
        panel.continueLayout = (LinearLayout) panel.rootLayout.findViewById(R.id.ll_continue);
        panel.continueIcon = (ImageView) panel.rootLayout.findViewById(R.id.iv_continue);
        panel.exitLayout = (LinearLayout) panel.rootLayout.findViewById(R.id.ll_exit);
        panel.zoomView = panel.rootLayout.findViewById(R.id.navigation_zoom_view);
        panel.zoomInButton = (NightModeImageView) panel.rootLayout.findViewById(R.id.navigation_zoom_in);
        panel.zoomOutButton = (NightModeImageView) panel.rootLayout.findViewById(R.id.navigation_zoom_out);
        panel.previewCheckBox = (NightModeCheckBox) panel.rootLayout.findViewById(R.id.navigation_preview_landscape);
        panel.scaleRulerLayout = (FrameLayout) panel.rootLayout.findViewById(R.id.navigation_scaling_ruler);
        panel.logoImage = (ImageView) panel.rootLayout.findViewById(R.id.gd_logo);
        panel.driveWayView = (DriveWayLinear) panel.rootLayout.findViewById(R.id.road_signs);
        panel.infoPanel = panel.rootLayout.findViewById(R.id.navigation_info_panel);
        panel.infoPanel.setOnTouchListener(new NaviPanelTouchListener(panel));
        panel.nextRoadDistanceText = (TextView) panel.rootLayout.findViewById(R.id.tv_next_road_distance);
        panel.nextRoadAfterText = (TextView) panel.rootLayout.findViewById(R.id.tv_next_road_after);
        panel.nextRoadActionText = (TextView) panel.rootLayout.findViewById(R.id.tv_next_road_action);
        panel.nextRoadNameText = (TextView) panel.rootLayout.findViewById(R.id.tv_next_road_name);
        panel.directionImage = (ImageView) panel.rootLayout.findViewById(R.id.iv_navigation_direction);
        panel.intersectionPanel = panel.rootLayout.findViewById(R.id.navigation_intersection_view_landscape);
        panel.intersectionPanel.setOnTouchListener(new IntersectionTouchListener(panel));
        panel.enlargeDistanceText = (TextView) panel.rootLayout.findViewById(R.id.enlarge_next_road_distance);
        panel.enlargeAfterText = (TextView) panel.rootLayout.findViewById(R.id.enlarge_next_road_after);
        panel.enlargeActionText = (TextView) panel.rootLayout.findViewById(R.id.enlarge_next_road_action);
        panel.enlargeNameText = (TextView) panel.rootLayout.findViewById(R.id.enlarge_next_road_name);
        panel.enlargeDirectionImage = (ImageView) panel.rootLayout.findViewById(R.id.enlarge_next_road_direction);
        panel.intersectionImage = (ImageView) panel.rootLayout.findViewById(R.id.intersection_view);
        panel.playIconRes = R.drawable.auto_sim_navi_btn_play_normal;
        panel.pauseIconRes = R.drawable.auto_sim_navi_btn_pause_normal;
        // Initial panel state: running, showing the stored speed, and not in overview.
        panel.setPaused(false);
        panel.setSpeed(panel.speed);
        panel.setOverviewMode(false);
        // 计算路口放大图尺寸
        if (panel.intersectionSize == 0 && panel.mapContainer != null) {
            // The intersection size is computed only once, and only after the map container
            // reports a nonzero size.
            panel.mapViewWidth = panel.mapContainer.getMapViewWidth();
            panel.mapViewHeight = panel.mapContainer.getMapViewHeight();
            if (panel.mapViewWidth != 0 && panel.mapViewHeight != 0) {
                // Side of the square intersection image: the smaller of 45% of the map width and
                // the map height minus two margins and the caption height. With a 1280 by 720 map,
                // 10 px margins and a 133 px caption, this is min(576, 720 - 20 - 133) = 567. The
                // panel then becomes 567 wide and 700 high, and the listener sets pageWidthWide to
                // 567.
                panel.intersectionSize = Math.min((int) (0.45 * panel.mapViewWidth),
                        panel.mapViewHeight - (int) panel.getResources().getDimension(R.dimen.auto_dimen_10) * 2
                        - (int) panel.getResources().getDimension(R.dimen.auto_dimen_133));
                if (panel.intersectionPanel != null) {
                    panel.intersectionPanel.getLayoutParams().width = panel.intersectionSize;
                    panel.intersectionPanel.getLayoutParams().height = panel.intersectionSize
                            + (int) panel.getResources().getDimension(R.dimen.auto_dimen_133);
                }
                if (panel.panelListener != null) {
                    panel.panelListener.onIntersectionSizeChanged(panel.intersectionSize);
                }
            }
        }
        View.OnClickListener clickListener = panel.clickListener;
        SimulateNaviPanel.bindClick(panel.zoomOutButton, clickListener);
        SimulateNaviPanel.bindClick(panel.zoomInButton, clickListener);
        SimulateNaviPanel.bindClick(panel.speedView, clickListener);
        SimulateNaviPanel.bindClick(panel.continueLayout, clickListener);
        SimulateNaviPanel.bindClick(panel.exitLayout, clickListener);
        if (panel.previewCheckBox != null) {
            panel.previewCheckBox.setOnCheckedChangeListener(panel.checkedListener);
            panel.previewCheckBox.setOnClickListener(panel.clickListener);
        }
        // Returns the panel to its default visible views before the map is positioned.
        panel.restoreDefaultViews();
        naviContainer = naviLayout;
        getMapCustomizeManager().setNaviMode(1);
        getMapCustomizeManager().disableView(-1);
        // 设置地图中心到规定位置
        GeoPoint center = AutoNaviEngine.getInstance().getAutoNaviMapCenter();
        // When the engine has a stored centre, the map starts there at zoom level 17 with
        // buildings and models shown.
        if (center != null) {
            GLMapView glMapView = getMapView();
            glMapView.setMapCenter(center.x, center.y);
            glMapView.setMapLevel(17);
            glMapView.setBldAndModelVisibility(true);
        }

        // Sizes are read before the car is placed, because updateCameraPosition computes its
        // offset from them.
        updateMapSize();
        updateCameraPosition();
    }

    // Hands the route to the engine. The handler is registered first, so messages produced by
    // pushing the route reach FragmentHandler. Start and end POIs must be present in the
    // arguments, because their points are read directly here.
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the screen on for the whole simulation.
        requestScreenOn(true);
        fragmentHandler = new FragmentHandler(this);
        NaviMapOverlayManager.initOverlays();
        // 展示算路地图
        final FragmentHandler fragmentHandler = this.fragmentHandler;
        final AutoNaviBundleData naviParam = naviBundle.bundleData;
        final List<POI> midList = naviParam.getThroughPoi();
        if (midList != null && midList.size() > 0) {
            final ArrayList<GeoPoint> midGeoList = new ArrayList<GeoPoint>(midList.size());
            for (POI poi : midList) {
                midGeoList.add(poi.getPoint());
            }
        }
        AutoNaviEngine.getInstance().setNaviHandler(fragmentHandler);
        AutoNaviEngine.getInstance().setStartGeoPoint(naviParam.getStartPoi().getPoint());
        AutoNaviEngine.getInstance().setEndGeoPoint(naviParam.getEndPoi().getPoint());
        AutoNaviEngine.getInstance().setMidPoint((ArrayList) midList);
        // Engine options for simulation: traffic info and traffic radio off, camera alerts on,
        // emulator mode on.
        AutoNaviEngine.getInstance().isOpenTmc(false);
        AutoNaviEngine.getInstance().openTrafficeRadio(false);
        AutoNaviEngine.getInstance().isOpenCamera(true);
        AutoNaviEngine.getInstance().setIsEmulatorNavi(true);
        final AutoNaviBundleData naviParam1 = naviBundle.bundleData;
        if (naviParam1 != null) {
            // 算路结果传递给TBT
            if (naviParam1.getTbtBytes() != null) {
                // With route bytes from the arguments, the engine gets the computed route
                // directly. Without them, it plans offline from the type, flag and route id.
                AutoNaviEngine.getInstance().pushRouteDataToTbt(naviParam1.getNaviType(), naviParam1.getNaviFlag()
                        , naviParam1.getTbtBytes(), naviParam1.getTbtBytes().length, naviParam1.getRouteId()
                        , naviParam1.getEndPoi());
            } else { // naviParam.getTbtBytes() == null
                AutoNaviEngine.getInstance().processOfflineRoutePlan(naviParam1.getNaviType(), naviParam1.getNaviFlag(), naviParam1.getRouteId());
            }
        }
        getContext();
    }

    @Override
    protected void onNightModeChanged(GLMapView.MapViewTime timeMode) {
        applyNightMode(timeMode);
    }

    // Pushes one night flag to the navigation layout, the map style (kept in car-navigation mode),
    // the overlays and the scale line. onResume calls it too, so a change made while paused is
    // applied.
    private void applyNightMode(GLMapView.MapViewTime timeMode) {
        final boolean isNight = timeMode == GLMapView.MapViewTime.NIGHT;
        NaviLayoutNightMode.apply(naviContainer, isNight);
        if (getMapView() != null) {
            getMapView().setMapModeAndStyle(getMapView().getMapMode(), timeMode, GLMapView.MapViewModeState.NAVI_CAR);
        }
        if (this.navController != null) {
            this.navController.setNightMode(timeMode == GLMapView.MapViewTime.NIGHT);
        }
        NightModeManager.setNightMode(getMapContainer().getScaleLineView(), timeMode == GLMapView.MapViewTime.NIGHT);
    }

    /**
     * 设置主自车底图的偏移量
     */
    private void updateCameraPosition() {
        // Places the car marker horizontally centred in the map area right of the left inset, and
        // three quarters of the way down. The inset is the wide width in wide mode, the normal
        // panel width when rest info is shown, and otherwise 0. With mapWidth 1280, mapHeight 720
        // and a wide width of 567: x = 567 + 713 / 2 = 923 and y = 540; with no inset, x = 640.
        if (mapWidth == 0 || mapHeight == 0) {
            updateMapSize();
        }
        if (navController != null) {
            int left = 0;
            if (naviPanel.isWideMode()) {
                // 广角模式
                left = pageWidthWide;
            } else if (naviPanel.isRestInfoVisible()) {
                left = getPanelWidth();
            }
            // 底图X偏移量
            int approximateCenterX = left + (mapWidth - left) / 2;
            int approximateCenterY = (mapHeight * 3) / 4;
            navController.setCarPosition(approximateCenterX, approximateCenterY);
        }
    }

    // Dispatches panel buttons by view id. Continue toggles pause, exit finishes the page, the
    // zoom buttons change the level and refresh their state, and speed cycles the emulator speed.
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_continue) {
            // Toggles pause. The notice reports the new pause or running state.
            paused = !paused;
            AudioStreamConfig.getInstance().notifyState(paused ? AmapAutoState.SIMULATION_PAUSE : AmapAutoState.SIMULATION_START);
            naviPanel.setPaused(paused);
            // If the route is ready but the emulator has never started, resuming starts it instead
            // of unpausing; otherwise the emulator simply follows the new pause flag.
            if (!paused) {
                // 暂停按钮 弹起
                if (started && !navigationStarted) {
                    // 如果算路已完成，但是模拟还未开始，则开始模拟
                    startEmulatorNavi2();
                } else {
                    EmulatorControl.setPaused(paused);
                }
            } else {
                EmulatorControl.setPaused(paused);
            }
            if (!paused) {
                // Resuming also leaves free browse and restores car following.
                stopEmulatorMode();
            }
            LogManager.actionLogAuto("P00039", "B003");
        } else if (id == R.id.ll_exit) {
            finishFragment();
            LogManager.actionLogAuto("P00039", "B001");
        } else if (id == R.id.navigation_zoom_out) {
            getMapView().zoomOut();
            naviPanel.updateZoomButtons();
            LogManager.actionLogAuto("P00039", "B008");
        } else if (id == R.id.navigation_zoom_in) {
            getMapView().zoomIn();
            naviPanel.updateZoomButtons();
            LogManager.actionLogAuto("P00039", "B007");
        } else if (id == R.id.ll_speed) {
            // Cycles 102 → 103 → 101 → 102, because values above 103 wrap to 101.
            emulatorSpeed += 1;
            if (emulatorSpeed > 103) {
                emulatorSpeed = 101;
            }
            naviPanel.setSpeed(emulatorSpeed);
            AutoNaviEngine.getInstance().setEmulatorSpeed(emulatorSpeed);
            LogManager.actionLogAuto("P00039", "B004");
        }
    }

    // Removes a pending auto-hide so the panel stays in its current state.
    private void cancelAutoHide() {
        if (uiHandler != null && autoHideRunnable != null) {
            uiHandler.removeCallbacks(autoHideRunnable);
        }
    }

    /**
     * 8秒后导航面板将隐藏
     */
    private void scheduleAutoHide() {
        // Cancels first so only one auto-hide is ever pending; every call restarts the full eight
        // seconds.
        cancelAutoHide();
        if (uiHandler != null && autoHideRunnable != null) {
            uiHandler.postDelayed(autoHideRunnable, 8000);
        }
    }

    // Restores car following from the user setting; navController must already exist.
    private void resetCameraFollow() {
        navController.followCar = followUser;
    }

    /**
     * 隐藏面板后的回调事件
     */
    private Runnable autoHideRunnable = new Runnable() {
        // Runs when eight seconds pass without further interaction, bringing back car following
        // and the normal view.
        @Override
        public final void run() {
            resetCameraFollow();
            stopEmulatorMode();
        }
    };
    // 导航面板展示/隐藏回调
    private final CompoundButton.OnCheckedChangeListener naviCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        // Checking the preview box enters overview: free mode, no tilt, auto-hide armed, and the
        // camera fitted to the route through DelayedCameraUpdateTask on the overlay thread.
        // Unchecking returns to following. mapLevelLocked is cleared first, so stopEmulatorMode
        // restores the saved zoom and tilt.
        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                LogManager.actionLogAuto("P00039", "B006");
            }
            emulating = isChecked;
            mapLevelLocked = isChecked;
            if (isChecked) {
                // 面板显示
                navController.followCar = false;
                navController.panelMode = true;
                navController.setFreeMode(true);
                naviPanel.setOverviewMode(true);
                getMapView().setCameraDegree(0);
                scheduleAutoHide();

                if (navController != null) {
                    if (cameraController == null) {
                        cameraController = new MapCameraController();
                    }
                    final MapCameraController camera = cameraController;
                    // The requested delay is clamped to at most 200 ms; a delay of 0 is used as
                    // is.
                    final long delay = 0;
                    // 延时上限200毫秒
                    if (delay >= 200L) {
                        camera.delay = 200L;
                    } else {
                        camera.delay = delay;
                    }
                    if (uiHandler != null) {
                        // Runs on the overlay thread, which then queues the camera work on
                        // uiHandler.
                        runOnOverLayThread(new DelayedCameraUpdateTask(SimulteNaviFragment.this));
                    }
                }
                // Requests a refresh of the panel's guidance info if navigation is running.
                sendStartMessage();
            } else {
                resetCameraFollow();
                stopEmulatorMode();
            }
        }
    };
    // Zoom level seen by the previous onMapLevelChange, used to detect a real level change.
    private double lastMapLevel = 0.0D;
    // Set by onPause while the preview is active. onResume then keeps the current tilt and re-arms
    // the auto-hide instead of repositioning the car.
    private boolean resumeFromPause = false;

    // Keeps the map in step with panel layout changes. Intersection and rest-info visibility
    // change the left inset, so the car is repositioned; lane guidance visibility changes the
    // route rectangle; and the intersection size becomes the wide panel width.
    private final SimulateNaviPanel.NaviPanelListener panelListener = new SimulateNaviPanel.NaviPanelListener() {

        @Override
        public final void onIntersectionShown() {
            updateCameraPosition();
        }

        @Override
        public final void onIntersectionHidden() {
            updateCameraPosition();
        }

        @Override
        public final void onIntersectionSizeChanged(int panelWideWidth) {
            pageWidthWide = panelWideWidth;
        }

        @Override
        public final void onDriveWayShown() {
            updateRouteRect();
        }

        @Override
        public final void onDriveWayHidden() {
            updateRouteRect();
        }

        @Override
        public final void onRestInfoShown() {
            updateCameraPosition();
        }

        @Override
        public final void onRestInfoHidden() {
            updateCameraPosition();
        }
    };

    // Receives engine messages on the main thread, where it is created. It holds the fragment
    // weakly so queued messages do not keep a destroyed page alive, and it drops every message
    // once the fragment is gone, inactive or not added.
    static final class FragmentHandler extends Handler {
        private WeakReference<SimulteNaviFragment> ref;

        FragmentHandler(SimulteNaviFragment fragment) {
            this.ref = new WeakReference<SimulteNaviFragment>(fragment);
        }

        @Override
        public final void handleMessage(Message message) {
            if (this.ref == null || this.ref.get() == null || !(this.ref.get().isActive())) {
                return;
            }
            if (!this.ref.get().isAdded()) {
                return;
            }
            // Handled codes: 1 refreshes guidance info, 5 updates rest areas, 15 and 16 show and
            // hide lane guidance, 24 and 25 show and hide the intersection image, 6 and 11 play
            // sounds, 42 refreshes overlays, 13 finishes, 28 reports a route failure, and 17 marks
            // the route ready. Any other code is ignored.
            switch (message.what) {
                case 1:
                    final SimulteNaviFragment fragment = this.ref.get();
                    // Guidance info is refreshed only while the engine reports that navigation is
                    // running.
                    if (AutoNaviEngine.getInstance().isStartingNavi()) {
                        fragment.naviPanel.updateNaviInfo(AutoNaviEngine.getInstance().getNaviInfo());
                    }
                    break;
                case 5:
                    final ServiceFacilityInfo[] array = (ServiceFacilityInfo[]) message.obj;
                    // A null or empty array, or one with no remaining distances, hides the
                    // rest-info view.
                    this.ref.get().updateRestInfo(array);
                    break;
                case 15: {
                    final SimulteNaviFragment driveWayFragment = this.ref.get();
                    final SimulateNaviPanel naviPanel = driveWayFragment.naviPanel;
                    if (AutoNaviEngine.getInstance().isNaviView()) {
                        break;
                    }
                    // Lane data comes from the message bundle. The view is shown only when
                    // updateDriveWay accepts it and the engine is not in its navi view; the
                    // listener then recomputes the route rectangle.
                    if (naviPanel.driveWayView != null && naviPanel.driveWayView.updateDriveWay(message.getData())) {
                        naviPanel.driveWayView.setVisibility(View.VISIBLE);
                        naviPanel.updateLayout();
                        if (naviPanel.panelListener != null) {
                            naviPanel.panelListener.onDriveWayShown();
                        }
                    }
                    break;
                }
                case 13:
                    this.ref.get().finishFragment();
                    break;
                case 28:
                    ToastHelper.showToast(this.ref.get().getString(R.string.autonavi_simulate_calc_failed));
                    break;
                case 25:
                    final SimulteNaviFragment intersectionFragment = this.ref.get();
                    if (intersectionFragment.naviPanel != null) {
                        intersectionFragment.naviPanel.hideIntersection();
                        break;
                    }
                    break;
                case 6: {
                    final SimulteNaviFragment warningFragment = this.ref.get();
                    if (warningFragment.emulatorControl != null) {
                        // Sounds play only while emulatorControl exists, so none play after
                        // onDestroy.
                        NaviStateDispatcher.playSound(R.raw.navi_warning);
                        break;
                    }
                    break;
                }
                case 11: {
                    final SimulteNaviFragment cameraFragment = this.ref.get();
                    if (cameraFragment.emulatorControl != null) {
                        NaviStateDispatcher.playSound(R.raw.camera);
                        break;
                    }
                    break;
                }
                case 24: {
                    final SimulteNaviFragment crossFragment = this.ref.get();
                    // No intersection image is shown while browsing freely, in preview, in navi
                    // view, or before the overlays and panel exist.
                    if (crossFragment.navController == null || crossFragment.emulating || message == null || message.getData() == null || crossFragment.naviPanel == null) {
                        break;
                    }
                    final SimulateNaviPanel naviPanel2 = crossFragment.naviPanel;
                    if ((message == null) || AutoNaviEngine.getInstance().isNaviView() || AutoNaviEngine.getInstance().isPreview()) {
                        break;
                    }
                    Bundle data = message.getData();
                    if (data != null) {
                        SimulateNaviPanel.show(naviPanel2.intersectionPanel);
                        SimulateNaviPanel.hide(naviPanel2.infoPanel);
                        if (naviPanel2.intersectionImage != null) {
                            // Recycles the previous drawing cache and bitmap before the next image
                            // is loaded.
                            Bitmap drawingCache = naviPanel2.intersectionImage.getDrawingCache();
                            if (drawingCache != null && !drawingCache.isRecycled()) {
                                drawingCache.recycle();
                            }
                        }
                        if (naviPanel2.intersectionBitmap != null && !naviPanel2.intersectionBitmap.isRecycled()) {
                            naviPanel2.intersectionBitmap.recycle();
                        }
                        if (naviPanel2.intersectionImage != null) {
                            // A bundle without a loadable image leaves the view empty rather than
                            // showing the previous picture.
                            naviPanel2.intersectionBitmap = BundleBitmapLoader.loadBitmap(data);
                            if (naviPanel2.intersectionBitmap != null) {
                                naviPanel2.intersectionImage.setImageBitmap(naviPanel2.intersectionBitmap);
                            } else {
                                naviPanel2.intersectionImage.setImageDrawable(null);
                            }
                            naviPanel2.intersectionImage.setVisibility(View.VISIBLE);
                        }
                        // Clears the guidance text, relayouts the panel, and lets the listener
                        // reposition the car.
                        naviPanel2.updateNaviInfo((DGNaviInfo) null);
                        naviPanel2.updateLayout();
                        if (naviPanel2.panelListener != null) {
                            naviPanel2.panelListener.onIntersectionShown();
                        }
                    }
                    break;
                }
                case 42: {
                    final SimulteNaviFragment refreshFragment = this.ref.get();
                    if (refreshFragment.navController != null) {
                        refreshFragment.navController.refreshOverlays();
                        break;
                    }
                    break;
                }
                case 16:
                    this.ref.get().naviPanel.hideDriveWay();
                    break;
                case 17: {
                    final SimulteNaviFragment simulteNaviFragment = this.ref.get();
                    // Route is ready. From here, continue presses may start the emulator, incoming
                    // calls pause it, offline downloads pause until onDestroy resumes them, the
                    // speed is reset, and the emulator starts on the overlay thread.
                    simulteNaviFragment.started = true;
                    AutoNaviEngine.getInstance().requestLineSuccessToCountBroadInfo();
                    ((TelephonyManager) CC.getApplication().getSystemService("phone")).listen(simulteNaviFragment.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

                    final MapInterfaceFactory instance = MapInterfaceFactory.getInstance();
                    if (instance != null) {
                        final OfflineManager offlineManager = instance.getOfflineManager();
                        if (offlineManager != null) {
                            offlineManager.pauseAllByNavi();
                        }
                    }

                    // Matches the initial emulatorSpeed of 102.
                    AutoNaviEngine.getInstance().setEmulatorSpeed(102);
                    simulteNaviFragment.runOnOverLayThread(new EmulatorStartTask(simulteNaviFragment));
                    AutoNaviBundleData bundleData = simulteNaviFragment.naviBundle.bundleData;
                    // Records the destination and waypoints of this route.
                    NaviTextFormatter.recordRoute(bundleData.getEndPoi(), bundleData.getThroughPoi());
                    break;
                }
            }
        }
    }

    // Starts the engine's emulator unless onDestroy has already cleared emulatorControl. It
    // records that it has started, so the continue button does not start it again.
    public final void startEmulatorNavi2() {
        if (this.emulatorControl != null) {
            AutoNaviEngine.getInstance().resetStartingNavi(false);
            AutoNaviEngine.getInstance().startEmulatorNavi();
            navigationStarted = true;
        }
    }

    // While the preview is active, the auto-hide is cancelled and remembered for onResume. The
    // shared map container's root layout is made visible again and navi mode is switched off,
    // undoing what onResume set.
    @Override
    public void onPause() {
        super.onPause();
        if (this.mapLevelLocked) {
            this.resumeFromPause = true;
            cancelAutoHide();
        }
        if (this.navController != null) {
            this.navController.pause();
        }
        getMapContainer().rootLayout.setVisibility(View.VISIBLE);
        getMapView().setNaviMode(false);
        naviPanel.setActive(false);
    }

    // Stopping the page pauses the simulation as an incoming call would. It stays paused after
    // returning until the continue button is pressed.
    @Override
    public void onStop() {
        super.onStop();
        this.pauseOnCall();
        if (this.navController != null) {
            this.navController.stop();
        }
    }

    // Reapplies night mode, hides the map container's own layout, enters navi mode with traffic
    // off, and restores the overlays; the main line is redrawn on the overlay thread.
    @Override
    public void onResume() {
        super.onResume();
        final GLMapView.MapViewTime mapViewTime = NightModeManager.getInstance().getMapViewTime();
        applyNightMode(mapViewTime);
        getMapContainer().rootLayout.setVisibility(View.GONE);
        getMapView().setNaviMode(true);
        getMapView().setTrafficState(false);
        // Tilt is reset only on a fresh resume, not when returning to an active preview.
        if (!resumeFromPause) {
            getMapView().setCameraDegree(cameraDegree);
        }
        naviPanel.setActive(true);
        navController.resume();
        updateRouteRect();
        runOnOverLayThread(new Runnable() {
            @Override
            public final void run() {
                SimulteNaviFragment.this.navController.updateMainLine(false);
            }
        });
        navController.restoreState();
        // Returning to an active preview re-arms the eight-second auto-hide that onPause
        // cancelled; otherwise the car is repositioned.
        if (resumeFromPause) {
            resumeFromPause = false;
            if (uiHandler != null && autoHideRunnable != null) {
                uiHandler.postDelayed(autoHideRunnable, 8000);
            }
        } else {
            updateCameraPosition();
        }
    }

    // Left inset used by the camera code: the wide width in wide mode, otherwise the normal width.
    final int getPanelWidth() {
        return naviPanel.isWideMode() ? pageWidthWide : pageWidthNormal;
    }

    // Shows up to two upcoming rest or toll facilities. Only entries with a positive remaining
    // distance count; with none, or with null or empty input, the view is hidden if visible. With
    // two or more, only the first two kept entries are ordered by distance and the rest are
    // ignored: for 5000, 1200 and 800, the 1200 entry shows first, 5000 second, and 800 is
    // dropped.
    private void updateRestInfo(ServiceFacilityInfo[] serviceFacilityInfos) {
        if (this.naviPanel == null) {
            return;
        }
        final SimulateNaviPanel naviPanel = this.naviPanel;
        if (naviPanel.rootLayout == null) {
            return;
        }
        if (serviceFacilityInfos != null && serviceFacilityInfos.length != 0) {
            final List<ServiceFacilityInfo> list = new ArrayList<ServiceFacilityInfo>();
            for (int i = 0; i < serviceFacilityInfos.length; ++i) {
                if (serviceFacilityInfos[i].remainDist > 0) {
                    list.add(serviceFacilityInfos[i]);
                }
            }
            if (list.size() == 0) {
                if (naviPanel.isRestInfoVisible()) {
                    SimulateNaviPanel.hide(naviPanel.restInfoView);
                    if (naviPanel.panelListener != null) {
                        naviPanel.panelListener.onRestInfoHidden();
                    }
                }
                return;
            }
            // On first use, inflates the ViewStub, keeps it hidden until it is shown below, looks
            // up its child views and applies the current night mode.
            if (naviPanel.restInfoView == null) {
                naviPanel.restInfoView = naviPanel.rootLayout.findViewById(R.id.auto_navi_restinfo_view);
                naviPanel.restInfoView = ((ViewStub) naviPanel.restInfoView).inflate();
                naviPanel.restInfoView.setVisibility(View.GONE);
                naviPanel.restDoubleLayout = (LinearLayout) naviPanel.rootLayout.findViewById(R.id.rest_view_double);
                naviPanel.firstRestImage = (ImageView) naviPanel.rootLayout.findViewById(R.id.auto_first_rest_station_img);
                naviPanel.firstRestName = (TextView) naviPanel.rootLayout.findViewById(R.id.auto_first_rest_station_name);
                naviPanel.firstRestDistance = (TextView) naviPanel.rootLayout.findViewById(R.id.auto_first_rest_station_distance);
                naviPanel.secondRestImage = (ImageView) naviPanel.rootLayout.findViewById(R.id.auto_second_rest_station_img);
                naviPanel.secondRestName = (TextView) naviPanel.rootLayout.findViewById(R.id.auto_second_rest_station_name);
                naviPanel.secondRestDistance = (TextView) naviPanel.rootLayout.findViewById(R.id.auto_second_rest_station_distance);
                naviPanel.restSingleLayout = (LinearLayout) naviPanel.rootLayout.findViewById(R.id.rest_view_single);
                naviPanel.singleRestImage = (ImageView) naviPanel.rootLayout.findViewById(R.id.auto_single_rest_station_img);
                naviPanel.singleRestName = (TextView) naviPanel.rootLayout.findViewById(R.id.auto_single_rest_station_name);
                naviPanel.singleRestDistance = (TextView) naviPanel.rootLayout.findViewById(R.id.auto_single_rest_station_distance);
                final boolean bNightMode = NightModeManager.getInstance().getMapViewTime() == GLMapView.MapViewTime.NIGHT;
                RestInfoNightMode.apply(naviPanel.restInfoView, bNightMode);
            }
            if (!naviPanel.isRestInfoVisible()) {
                SimulateNaviPanel.show(naviPanel.restInfoView);
                if (naviPanel.panelListener != null) {
                    naviPanel.panelListener.onRestInfoShown();
                }
            }
            if (list.size() >= 2) {
                final ServiceFacilityInfo firstFacility;
                final ServiceFacilityInfo secondFacility;
                if (list.get(0).remainDist <= list.get(1).remainDist) {
                    firstFacility = list.get(0);
                    secondFacility = list.get(1);
                } else {
                    firstFacility = list.get(1);
                    secondFacility = list.get(0);
                }
                naviPanel.restDoubleLayout.setVisibility(View.VISIBLE);
                naviPanel.restSingleLayout.setVisibility(View.GONE);
                // Type 0 gets the rest-station icon; any other type gets the toll icon.
                if (firstFacility.type == 0) {
                    naviPanel.firstRestImage.setImageResource(R.drawable.auto_navi_restinfo_rest_station_normal);
                } else {
                    naviPanel.firstRestImage.setImageResource(R.drawable.auto_navi_restinfo_toll_station_normal);
                }
                String firstName = firstFacility.name;
                // A blank name is replaced by the generic label for its type.
                if (TextUtils.isEmpty(firstName.trim())) {
                    if (firstFacility.type == 0) {
                        firstName = "服务区";
                    } else {
                        firstName = "收费站";
                    }
                }
                // When the raw name overflows the text view and ends with one of the two labels,
                // the three-character label is cut off, so a long name ending in 服务区 keeps only
                // the part before it.
                if (Utils.measureTextViewOutOfWidth(naviPanel.firstRestName, firstFacility.name) && (firstName.endsWith("收费站") || firstName.endsWith("服务区"))) {
                    firstName = firstName.substring(0, firstName.length() - 3);
                }
                naviPanel.firstRestName.setText((CharSequence) firstName);
                naviPanel.firstRestDistance.setText((CharSequence) NaviTextFormatter.formatDistance(firstFacility.remainDist, naviPanel.context));
                if (secondFacility.type == 0) {
                    naviPanel.secondRestImage.setImageResource(R.drawable.auto_navi_restinfo_rest_station_normal);
                } else {
                    naviPanel.secondRestImage.setImageResource(R.drawable.auto_navi_restinfo_toll_station_normal);
                }
                String secondName = secondFacility.name;
                if (TextUtils.isEmpty(secondName.trim())) {
                    if (secondFacility.type == 0) {
                        secondName = "服务区";
                    } else {
                        secondName = "收费站";
                    }
                }
                if (Utils.measureTextViewOutOfWidth(naviPanel.secondRestName, secondFacility.name) && (secondName.endsWith("收费站") || secondName.endsWith("服务区"))) {
                    secondName = secondName.substring(0, secondName.length() - 3);
                }
                naviPanel.secondRestName.setText((CharSequence) secondName);
                naviPanel.secondRestDistance.setText((CharSequence) NaviTextFormatter.formatDistance(secondFacility.remainDist, naviPanel.context));
            }
            else {
                // One facility uses the single layout, with the same icon and name rules.
                naviPanel.restDoubleLayout.setVisibility(View.GONE);
                naviPanel.restSingleLayout.setVisibility(View.VISIBLE);
                final ServiceFacilityInfo singleFacility = list.get(0);
                if (singleFacility.type == 0) {
                    naviPanel.singleRestImage.setImageResource(R.drawable.auto_navi_restinfo_rest_station_normal);
                } else {
                    naviPanel.singleRestImage.setImageResource(R.drawable.auto_navi_restinfo_toll_station_normal);
                }
                String singleName = singleFacility.name;
                // Same blank-name and overflow rules as in the two-facility branch.
                if (TextUtils.isEmpty(singleName.trim())) {
                    if (singleFacility.type == 0) {
                        singleName = "服务区";
                    } else {
                        singleName = "收费站";
                    }
                }
                if (Utils.measureTextViewOutOfWidth(naviPanel.singleRestName, singleFacility.name) && (singleName.endsWith("收费站") || singleName.endsWith("服务区"))) {
                    singleName = singleName.substring(0, singleName.length() - 3);
                }
                naviPanel.singleRestName.setText((CharSequence) singleName);
                naviPanel.singleRestDistance.setText((CharSequence) NaviTextFormatter.formatDistance(singleFacility.remainDist, naviPanel.context));
            }
        } else if (naviPanel.isRestInfoVisible()) {
            SimulateNaviPanel.hide(naviPanel.restInfoView);
            if (naviPanel.panelListener != null) {
                naviPanel.panelListener.onRestInfoHidden();
            }
        }
    }

    // Sets the area the route must fit into: the full map, with 50 dp reserved at the top while
    // lane guidance is visible.
    private void updateRouteRect() {
        final int orientation = this.getResources().getConfiguration().orientation;
        Rect rect = new Rect(0, 0, 0, 0);
        final SimulateNaviPanel naviPanel = this.naviPanel;
        int n2 = ((naviPanel.driveWayView != null && naviPanel.driveWayView.getVisibility() == View.VISIBLE) ? 1 : 0);
        if (n2 != 0) {
            // 车道线显示时，顶部留出空间
            rect.left = 0;
            rect.right = this.mapWidth;
            rect.top = ResUtil.dipToPixel(getContext(), 50);
            rect.bottom = this.mapHeight;
        } else {
            rect.left = 0;
            rect.right = this.mapWidth;
            rect.top = 0;
            rect.bottom = this.mapHeight;
        }
        Log.e("navi_dev", "rect: left:" + rect.left + " top:" + rect.top + " right:" + rect.right + " bottom:" + rect.bottom);
        if (this.navController != null) {
            this.navController.setRouteRect(rect);
        }
    }

    // Queues message 1 so the panel refreshes its guidance info, but only while navigation is
    // running.
    private void sendStartMessage() {
        if (this.fragmentHandler != null && AutoNaviEngine.getInstance().isStartingNavi()) {
            this.fragmentHandler.sendEmptyMessage(1);
        }
    }

    // Leaves free browse and returns to following the car. It clears the flag, cancels the
    // auto-hide, repositions the car, restores zoom and tilt unless the preview lock is on, resets
    // the panel and overlays, then refreshes guidance info. It never changes mapLevelLocked; the
    // preview listener clears that before calling here.
    private void stopEmulatorMode() {
        this.emulating = false;
        this.cancelAutoHide();
        this.updateCameraPosition();
        if (!this.mapLevelLocked) {
            this.getMapView().setMapLevel(this.savedZoomLevel);
            this.getMapView().setCameraDegree(this.cameraDegree);
        }
        this.naviPanel.restoreDefaultViews();
        this.naviPanel.setOverviewMode(false);
        this.navController.panelMode = false;
        this.navController.setFreeMode(this.emulating);
        this.navController.followCar = this.followUser;
        this.navController.resumeFollow();
        this.sendStartMessage();
    }

    // Reads the current map size; both values are zero until the container is laid out.
    private void updateMapSize() {
        mapWidth = getMapContainer().getMapViewWidth();
        mapHeight = getMapContainer().getMapViewHeight();
    }

    // Acts only if not already paused. It then announces the pause, marks free browse, updates the
    // panel, pauses the emulator and stops voice output.
    private void pauseOnCall() {
        if (!this.paused) {
            AudioStreamConfig.getInstance().notifyState(AmapAutoState.SIMULATION_PAUSE);
            this.emulating = true;
            this.paused = true;
            this.naviPanel.setPaused(true);
            EmulatorControl.setPaused(true);
            NaviStateDispatcher.stopPlaying();
        }
    }

    // On the UI thread, saves the zoom as the level to restore (unless the preview locks it),
    // updates the zoom buttons and notifies the overlays. Separately, when LevelChangeChecker
    // reports a change from the last level, the main line is redrawn on the overlay thread; the
    // last level is updated on every call.
    @Override
    public boolean onMapLevelChange(boolean b) {
        if (SimulteNaviFragment.uiHandler != null) {
            SimulteNaviFragment.uiHandler.post(new Runnable() {
                @Override
                public final void run() {
                    if (SimulteNaviFragment.this.naviPanel == null) {
                        return;
                    }
                    if (!SimulteNaviFragment.this.mapLevelLocked) {
                        SimulteNaviFragment.this.savedZoomLevel = SimulteNaviFragment.this.getMapView().getZoomLevel();
                    }
                    SimulteNaviFragment.this.naviPanel.updateZoomButtons();
                    SimulteNaviFragment.this.navController.onMapLevelChanged();
                }
            });
        }
        if (this.getMapView() != null) {
            final double zoomLevel = this.getMapView().getZoomLevel();
            if (LevelChangeChecker.isChanged(this.lastMapLevel, zoomLevel)) {
                Logger2.log("SimulteNaviFragment", "doUpdateMainLineToMap mLastMapLevel={?},level={?}",
                        new Object[]{Double.valueOf(this.lastMapLevel), Double.valueOf(zoomLevel)});
                if (this.navController != null) {
                    this.runOnOverLayThread(new OverlayRefreshTask(SimulteNaviFragment.this));
                }
            }
            this.lastMapLevel = zoomLevel;
        }
        return super.onMapLevelChange(b);
    }

    // A drag while navigation runs enters free browse. Rest info is hidden, all controls are
    // shown, the intersection and lane views are hidden, the car is repositioned, and the
    // eight-second auto-hide restarts. The event is passed on to the superclass in every case.
    @Override
    public boolean onMapTouchEvent(final MotionEvent motionEvent) {
        boolean onMapTouchEvent = false;
        if (SimulteNaviFragment.uiHandler != null && isActive()) {
            SimulteNaviFragment.uiHandler.post(new Runnable() {
                @Override
                public final void run() {
                    if (AutoNaviEngine.getInstance().isStartingNavi() && motionEvent.getAction() == MotionEvent.ACTION_MOVE && SimulteNaviFragment.this.navController != null) {
                        SimulteNaviFragment.this.updateRestInfo((ServiceFacilityInfo[]) null);
                        SimulteNaviFragment.this.emulating = true;
                        SimulteNaviFragment.this.navController.setFreeMode(SimulteNaviFragment.this.emulating);
                        final SimulateNaviPanel naviPanel = SimulteNaviFragment.this.naviPanel;
                        SimulateNaviPanel.show(naviPanel.zoomView);
                        SimulateNaviPanel.show(naviPanel.speedView);
                        SimulateNaviPanel.show(naviPanel.continueLayout);
                        SimulateNaviPanel.show(naviPanel.exitLayout);
                        naviPanel.hideIntersection();
                        naviPanel.hideDriveWay();
                        naviPanel.showNaviInfo();
                        SimulteNaviFragment.this.updateCameraPosition();
                        SimulteNaviFragment.this.scheduleAutoHide();
                    }
                }
            });
            // The release is logged whether or not navigation is running.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                LogManager.actionLogAuto("P00039", "B005");
            }
            onMapTouchEvent = super.onMapTouchEvent(motionEvent);
        }
        else {
            onMapTouchEvent = super.onMapTouchEvent(motionEvent);
        }
        return onMapTouchEvent;
    }

    // Same free-browse entry as a drag, but without the running check; the click counts as
    // consumed only when it was handled here.
    @Override
    public boolean onMapSingleClick(MotionEvent motionEvent, GeoPoint geoPoint) {
        boolean onMapSingleClick = false;
        if (uiHandler != null && isActive()) {
            uiHandler.post(new Runnable() {
                @Override
                public final void run() {
                    updateRestInfo((ServiceFacilityInfo[]) null);
                    emulating = true;
                    navController.setFreeMode(emulating);
                    final SimulateNaviPanel naviPanel = SimulteNaviFragment.this.naviPanel;
                    SimulateNaviPanel.show(naviPanel.zoomView);
                    SimulateNaviPanel.show(naviPanel.speedView);
                    SimulateNaviPanel.show(naviPanel.continueLayout);
                    SimulateNaviPanel.show(naviPanel.exitLayout);
                    naviPanel.hideIntersection();
                    naviPanel.hideDriveWay();
                    naviPanel.showNaviInfo();
                    updateCameraPosition();
                    scheduleAutoHide();
                }
            });
            onMapSingleClick = true;
        }
        return onMapSingleClick;
    }

    // Only restarts the auto-hide while navigation runs; returning false leaves the press to other
    // handlers.
    @Override
    public boolean onMapLongPress(MotionEvent motionEvent, GeoPoint geoPoint) {
        uiHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (AutoNaviEngine.getInstance().isStartingNavi()) {
                    scheduleAutoHide();
                }
            }
        });
        return false;
    }

    // Voice state changes need no reaction here.
    @Override
    public final void onStateChanged(boolean b) {
    }

    // Tears down in a fixed order. The engine state notice and listeners go first, then offline
    // downloads resume and voice is released. Next come the panel, engine, overlays and both
    // handlers, and finally the shared map container is returned to its normal look.
    @Override
    public void onDestroy() {
        AudioStreamConfig.getInstance().notifyState(AmapAutoState.SIMULATION_STOP);

        NaviStateDispatcher.setListener((NaviStateDispatcher.VoiceListener) null);
        final TelephonyManager telephonyManager = (TelephonyManager) CC.getApplication().getSystemService("phone");
        if (this.phoneStateListener != null) {
            telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        final MapInterfaceFactory instance = MapInterfaceFactory.getInstance();
        if (instance != null) {
            final OfflineManager offlineManager = instance.getOfflineManager();
            if (offlineManager != null) {
                // Resumes the downloads paused when the route became ready.
                offlineManager.recoveryDownload();
                offlineManager.autoSetLzl();
            }
        }
        NaviStateDispatcher.release();
        // The engine drops its map view reference before the page goes.
        AutoNaviEngine.getInstance().setMapView(null);
        if (this.naviPanel != null) {
            final SimulateNaviPanel naviPanel = this.naviPanel;
            if (naviPanel.rootLayout != null && naviPanel.delayedTask != null) {
                naviPanel.rootLayout.removeCallbacks(naviPanel.delayedTask);
            }
            // Restores the traffic layer from the saved preference, or false if none is saved.
            naviPanel.mapContainer.getMapView().setTrafficState(NaviPrefs.getBoolean("traffic", false));
            this.naviPanel = null;
        }
        if (this.emulatorControl != null) {
            // emulatorControl guards the engine shutdown, and it is nulled afterwards, so the
            // shutdown runs only once.
            AutoNaviEngine.getInstance().stopAutoNaviEngine();
            AutoNaviEngine.getInstance().setNaviHandler(null);
            AutoNaviEngine.getInstance().releaseResource();
            AutoNaviEngine.getInstance().resetStartingNavi(false);
            this.emulatorControl = null;
        }
        if (this.navController != null) {
            this.navController.destroy();
            this.navController = null;
        }
        if (this.cameraController != null) {
            this.cameraController = null;
        }
        if (this.fragmentHandler != null) {
            // Removing all queued messages and runnables keeps pending engine callbacks and timers
            // from reaching the fragment after this point.
            this.fragmentHandler.removeCallbacksAndMessages((Object) null);
            this.fragmentHandler = null;
        }
        if (SimulteNaviFragment.uiHandler != null) {
            SimulteNaviFragment.uiHandler.removeCallbacksAndMessages((Object) null);
            SimulteNaviFragment.uiHandler = null;
        }
        new ActivityLifecycleHelper();
        ActivityLifecycleHelper.detach(this.getActivity());
        // The shared map view and container outlive this page, so buildings and night mode are
        // reset here.
        this.getMapView().setBldAndModelVisibility(true);

        final boolean isNight = this.getMapView().getMapInTime() == GLMapView.MapViewTime.NIGHT;

        this.getAutoMapContainer().processNightMode(isNight);
        if (this.getMapContainer().rootLayout != null) {
            NightModeManager.setNightMode(this.getMapContainer().rootLayout, isNight);
            NightModeManager.setNightMode(this.getMapContainer().getScaleLineView(), isNight);
        }
        super.onDestroy();
    }
}
