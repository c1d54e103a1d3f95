/*
 * Runs a simulated navigation screen: it builds the simulation panel and map controller once the
 * view exists, draws the route and starts location and simulated driving once the activity exists,
 * and tears these down again in onDestroy. The callback object turns panel actions (pause, speed,
 * auto scale, controls, reset, exit) into calls on the shared navigation controller, map
 * controller and sound player. Guide events from the controller feed the panel and the adaptive
 * map scale. Day or night changes are pushed to the panel, map, host views and controller
 * together. After navigation ends, car positions are ignored and the screen exits once no sound is
 * left to play.
 */
package com.autonavi.minimap.navigation.fragment;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.amapauto.R;
import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.bl.guide.GuideLinePropertyUtil;
import com.autonavi.service.api.Locator;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.gbl.base.guide.CarLocation;
import com.autonavi.gbl.biz.model.EaglStyle;
import com.autonavi.gbl.guide.model.GuideBoardInfo;
import com.autonavi.gbl.guide.model.ManeuverIconConfig;
import com.autonavi.gbl.guide.model.NaviInfo;
import com.autonavi.gbl.guide.model.OfflineGPSInfo;
import com.autonavi.gbl.guide.model.RouteTrafficEventInfo;
import com.autonavi.gbl.guide.model.TrafficEventInfo;
import com.autonavi.minimap.drive.nightmode.NightModeManager;

import unnamed.MarkerFactory;
import unnamed.SimulateView;
import unnamed.NaviController;
import unnamed.DimenUtil;
import unnamed.DisplayHelper;
import unnamed.SoundPlayer;
import unnamed.MapControl;
import unnamed.AppContextHolder;
import unnamed.Logger;
import unnamed.NaviHelper;
import com.autonavi.common.utils.ResUtil;
import unnamed.SettingsUtil;

public class SimulateNaviFragment extends NaviBaseFragment {

    /**
     * Inflater for loading view.
     */
    private LayoutInflater mInflater;

    /**
     * Handles user actions on the simulation panel; it relies on mSimulateView, mMapControl and
     * mNaviController having been set up in onViewCreated.
     */
    protected SimulateView.Callback mSimulateCallback = new SimulateView.Callback() {
        @Override
        public final void onPauseChanged(boolean pause) {
            // Pausing stops both guidance and voice output, so the simulated car and its prompts
            // stay in step.
            if (pause) {
                mNaviController.pauseNavi();
                SoundPlayer.getInstance().setPaused(true);
            } else {
                NaviController controller = mNaviController;
                // Guidance is resumed only if it has been started, so a resume before the start
                // does nothing to the guide service; controls are still hidden and sound unpaused.
                if (controller.isNaviStarted()) {
                    NaviController.log("resumeNavi");
                    controller.mGuideService.resumeNavi();
                }
                setControlsVisible(false);
                SoundPlayer.getInstance().setPaused(false);
            }
        }

        @Override
        public final void onAutoScaleChanged(boolean autoScaleLevel) {
            mMapControl.setAutoScale(autoScaleLevel);
            refreshMapControl();
        }

        @Override
        public final void onExit() {
            exitNavi();
        }

        @Override
        public final void onControlsVisibilityChanged(boolean on) {
            // Showing controls rebuilds the shared margin params and applies them; hiding only
            // resets the map control to the state from freshly built params, which is always 0
            // here.
            if (on) {
                mMapControl.setParams(buildMapControlParams());
                refreshMapControl();
            } else {
                mMapControl.resetParams(buildMapControlParams().state);
            }
            setControlsVisible(on);
        }

        @Override
        public final void onSpeedChanged(int speed) {
            mNaviController.setSimSpeed(speed);
        }

        @Override
        public final void onGoBackground() {
            AmapAutoAdapter.getInstance().goBackground();
        }

        @Override
        public final void onResetRequested() {
            // Reset is ignored while the map is locked.
            if (!mMapControl.isMapLocked()) {
                resetSimulate();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        return inflater.inflate(R.layout.auto_sim_navi_progress, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The panel is sized from the host map container as it is at this point.
        mSimulateView = new SimulateView(
                view,
                mSimulateCallback,
                getNaviHost().mMapContainer.getWidth(),
                getNaviHost().mMapContainer.getHeight(),
                mInflater
        );
        mMapControl = new MapControl(getMapView());
        // Registers this fragment as the map control's listener; mMapControl must exist before
        // onActivityCreated and setNightMode use it.
        mMapControl.mListener = this;

        DisplayHelper.init();

        mNaviController.addObserver(this);

        // Centres the map at once only if the host is already running; otherwise onMapReady does
        // it.
        if (getNaviHost().isRunning()) {
            moveToStartPoint();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A route with a navigation start point is required; without one the screen exits at once.
        if (null != mRouteInfo && null != mRouteInfo.naviStartPoint) {
            if (mMapControl != null) {
                Logger.log("自适应比例尺", "SimulateNaviFragment: 初始化比例尺", new Object[0]);
                // The screen size is set before the auto scale is initialised from the saved
                // setting, which defaults to off.
                mMapControl.setScreenSize(mScreenWidth, mScreenHeight);
                mMapControl.initAutoScale(SettingsUtil.getBoolean("AutoScale", false));
            }
            drawRoute(mRouteInfo.naviStartPoint);
            ((Locator) getService("locator_service")).startLocation();
            mNaviController.addLocListener(this);
            // Sets the starting simulation speed; the panel can change it later through
            // onSpeedChanged.
            mNaviController.setSimSpeed(480);
            initNaviViews();
            setControlsVisible(false);
        } else {
            exitNavi();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshNaviUi();
        // A day/night state of 1 is treated as night, matching the check in onMapModeChanged.
        boolean isNightMode = getMapView().getDayNightState() == 1;
        setNightMode(isNightMode);
    }

    @Override
    public final void onMapReady() {
        super.onMapReady();
        moveToStartPoint();
    }

    @Override
    public final void onMapDetached() {
        super.onMapDetached();
    }

    @Override
    public final void onMapAction(int action, int count, int secondaryAction) {
        super.onMapAction(action, count, secondaryAction);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Voice and guidance are paused and the panel released whenever the screen stops.
        SoundPlayer.getInstance().setPaused(true);
        mNaviController.pauseNavi();
        mSimulateView.release();
    }

    @Override
    public final void onMapModeChanged(int type) {
        boolean isNight = (type == 1);
        setNightMode(isNight);
    }

    /**
     * Applies one day/night choice to the panel, the map control (with the current map mode), both
     * host views and the controller.
     */
    private void setNightMode(boolean isNight) {
        Logger.log(
                "NaviBaseFragment",
                "doChangeNaviMapMode : isNight = {?}",
                new Object[]{Boolean.valueOf(isNight)}
        );
        mSimulateView.setNightMode(isNight);
        mMapControl.setDayNightMode(isNight, mMapMode);
        NightModeManager.setNightMode(getNaviHost().mMainView, isNight);
        NightModeManager.setNightMode(getNaviHost().mTopView, isNight);
        // The controller flag holds the inverse of isNight: "0" at night, "1" by day.
        NaviController.getInstance().setValue(
                "IsDayFlag", String.valueOf(isNight ? 0 : 1)
        );
    }

    @Override
    protected final int getNaviType() {
        return 1;
    }

    /**
     * Picks the first point found, in this order: the explicit start point, the route's start POI,
     * the route's end POI, then the current centre of the host map container; if none is found the
     * map is not moved.
     */
    private void moveToStartPoint() {
        GeoPoint startPoint = null;
        if (mStartPoint != null) {
            startPoint = mStartPoint;
        } else if (mRouteInfo != null && mRouteInfo.startPoi != null
                && mRouteInfo.startPoi.getPoint() != null) {
            startPoint = mRouteInfo.startPoi.getPoint();
        } else if (mRouteInfo != null && mRouteInfo.endPoi != null
                && mRouteInfo.endPoi.getPoint() != null) {
            startPoint = mRouteInfo.endPoi.getPoint();
        } else if (getMapView() != null) {
            startPoint = GeoPoint.glGeoPoint2GeoPoint(getNaviHost().mMapContainer.getCenterPoint());
        }
        if (startPoint != null) {
            getMapView().setCenter(startPoint.x, startPoint.y);
        }
    }

    @Override
    protected final NaviBaseFragment.NaviCallback getNaviCallback() {
        // The callback is created on first request and the same instance is returned afterwards.
        if (mNaviCallback == null) {
            mNaviCallback = new NaviBaseFragment.NaviCallback() {
                @Override
                protected final void onNaviAction() {
                    super.onNaviAction();
                }
            };
        }
        return mNaviCallback;
    }

    @Override
    protected final MapControl.Params buildMapControlParams() {
        int libottomMargin = DimenUtil.getDimen(R.dimen.auto_dimen2_110);
        int dimen2_5 = DimenUtil.getDimen(R.dimen.auto_dimen2_5);
        int leftMargin = libottomMargin;
        int rightMargin = libottomMargin;
        int topMargin = libottomMargin;
        int bellowSimulateViewMargin = dimen2_5 + libottomMargin;
        if (AppContextHolder.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int autonavi_layout_sim_header_width = DimenUtil.getDimen(R.dimen.auto_dimen2_350);
            leftMargin = autonavi_layout_sim_header_width + libottomMargin;
        } else {
            int autonavi_layout_header_height = DimenUtil.getDimen(R.dimen.autonavi_layout_header_height);
            topMargin = autonavi_layout_header_height + libottomMargin;
        }

        // One params object is reused and overwritten on each call, so earlier callers see the new
        // values.
        if (mMapControlParams == null) {
            mMapControlParams = new MapControl.Params();
        }
        mMapControlParams.mapMode = mMapMode;
        mMapControlParams.autoAdjust = true;
        mMapControlParams.state = 0;
        mMapControlParams.marginRect = new Rect(
                leftMargin,
                topMargin,
                rightMargin,
                bellowSimulateViewMargin
        );
        return mMapControlParams;
    }

    @Override
    protected final EaglStyle buildEaglStyle() {
        // Screen size is read from the map only when either stored side is zero, and the result is
        // stored for later calls.
        if (mScreenWidth == 0 || mScreenHeight == 0) {
            mScreenWidth = getMapView().getMapWidth();
            mScreenHeight = getMapView().getMapHeight();
        }
        EaglStyle style = new EaglStyle();

        // Screen width and height.
        style.screenWidth = mScreenWidth;
        style.screenHeight = mScreenHeight;

        // Line width.
        style.lineWidth = GuideLinePropertyUtil.normalLineWidth;

        // Target width.
        int targetWidth = ResUtil.getDimensionPixelSize(
                AppContextHolder.context,
                R.dimen.auto_dimen2_210
        ) / 2;
        // Takes the diagonal of a square whose side is half the dimension, then subtracts two
        // insets. Example: 210 px gives 105, then the integer part of √(105²+105²) is 148, then
        // 148 − 30 − 8 = 110.
        targetWidth = (int)Math.sqrt(
                        targetWidth * targetWidth + targetWidth * targetWidth
        );
        targetWidth -= ResUtil.getDimensionPixelSize(
                AppContextHolder.context,
                R.dimen.auto_dimen2_30
        );
        targetWidth -= ResUtil.getDimensionPixelSize(
                AppContextHolder.context,
                R.dimen.auto_dimen2_8
        );
        style.targetWidth = targetWidth;

        // Car mark Id.
        style.carMarkId = MarkerFactory.createMarker(
                R.drawable.hawkeye_navi_car_circle, 4, getMapView()).id;

        // Start point mark Id.
        style.startMarkId = MarkerFactory.createMarker(
                R.drawable.hawkeye_start, 4, getMapView()).id;

        // End point mark Id.
        style.endMarkId = MarkerFactory.createMarker(
                R.drawable.hawkeye_end, 4, getMapView()).id;

        // Preview Rect.
        int margin = ResUtil.getDimensionPixelSize(
                AppContextHolder.context,
                R.dimen.auto_dimen2_28
        );
        int edge = ResUtil.getDimensionPixelSize(
                AppContextHolder.context,
                R.dimen.auto_dimen2_210
        );
        // Places a square of side edge in the bottom-right corner, inset by margin on both sides.
        // Example: 1280×720 screen, edge 210, margin 28 gives (1042, 482, 1252, 692).
        style.rect = new Rect(
                mScreenWidth - edge - margin,
                mScreenHeight - edge - margin,
                mScreenWidth - margin,
                mScreenHeight - margin
        );

        // Map res data.
        style.resData = ResUtil.readAssetBytes(
                getMapView().context,
                "hawkeye/hawkeyemap_bg.png"
        );
        // A missing asset leaves resData null and dataLen 0.
        style.dataLen = style.resData == null ? 0 : style.resData.length;

        style.endPreviewLength = 2000;

        // Color components.
        style.fR = 0.47f;
        style.fG = 0.48f;
        style.fB = 0.52f;
        style.fA = 0.6f;
        return style;
    }

    @Override
    public void updateCruiseInfo(String infoText) {
    }

    @Override
    public void navigationEnd(int naviType) {
        super.navigationEnd(naviType);
        // Once set, this flag stops onCarLocationChanged from forwarding positions.
        mNavigationEnded = true;
        NaviHelper.reset();
        // Registers this fragment with the sound player, then checks whether anything is left to
        // play.
        SoundPlayer.getInstance().setListener(this);
        Logger.log("SimulateNaviFragment", "attach SoundPlayer.isListEmpty()", new Object[0]);
        SoundPlayer player = SoundPlayer.getInstance();
        // Exit once nothing is left to play.
        boolean isPlayFinished = !player.isPlaying() && player.mQueueEmpty
                && (player.mCurrentSound == null || player.mCurrentSound.data == null);
        if (isPlayFinished) exitNavi();

    }

    /**
     * Starts false and is set to true only in navigationEnd; no shown code clears it.
     */
    private boolean mNavigationEnded = false;

    @Override
    public final void onCarLocationChanged(CarLocation carLocation) {
        Logger.log("SimulateNaviFragment", "carLocationChange" + carLocation.longitude + "," + carLocation.latitude, new Object[0]);
        // After navigation ends, positions are logged but no longer passed to the base class.
        if (!mNavigationEnded) {
            super.onCarLocationChanged(carLocation);
        }
    }

    @Override
    public void onSwitchParallelRoadFinished() {

    }

    @Override
    public void updateRouteTrafficEvent(RouteTrafficEventInfo routeTrafficEventInfo) {
    }

    @Override
    public void onCarOnGuideRouteAgain() {

    }

    @Override
    public void onNaviRenderManeuverIcon(byte[] bytes, ManeuverIconConfig maneuverIconConfig) {
        // The icon is drawn with the maneuver index currently held by the fragment.
        mSimulateView.renderManeuverIcon(bytes, maneuverIconConfig, mManeuverIndex);
    }

    @Override
    public void onNaviEtaIncidentReport(int tripID, int length, int incidentCount) {

    }

    @Override
    public void onNaviEtaIncidentReportHide(int tripID) {

    }

    @Override
    public void updateDataMiningTrafficEvent(TrafficEventInfo trafficEventInfo) {
    }

    @Override
    public void updateSoundFlag(int speedFlag, int soundFlag) {
        super.updateSoundFlag(speedFlag, soundFlag);
        // Sound flags adjust the adaptive scale only when the map control exists; otherwise the
        // call is only logged.
        if (mMapControl != null) {
            Logger.log("自适应比例尺", "SimulateNaviFragment: 调用updateDynamicLevelMapModeBySoundFlag",
                    new Object[0]);
            mMapControl.updateScaleBySound(mMapMode, speedFlag, soundFlag);
        } else {
            Logger.log("自适应比例尺", "SimulateNaviFragment: mMapControl == null",
                    new Object[0]);
        }
    }


    @Override
    public void onUploadOfflineGPSInfo(OfflineGPSInfo[] offlineGPSInfos, int rtCode) {
    }

    @Override
    public void updateCruiseVoiceType(int voiceTypeFlag) {

    }

    @Override
    public void updateNaviInfo(NaviInfo naviInfo) {
        super.updateNaviInfo(naviInfo);
        if (mMapControl != null) {
            // Each guide update also feeds the adaptive scale, after the base class has handled
            // it.
            mMapControl.updateScaleByNavi(mMapMode, naviInfo, false);
        }
    }

    @Override
    public void onExitDirectionInfo(GuideBoardInfo guideBoardInfo) {
        super.onExitDirectionInfo(guideBoardInfo);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the panel is visible, the back key is consumed and not handed to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && mSimulateView.isPanelVisible()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onNaviStopped() {
        super.onNaviStopped();
        // A stop reported by the controller always closes the screen after the base class handles
        // it.
        exitNavi();
    }

    @Override
    public void onDestroy() {
        // Undoes the setup in onActivityCreated and onViewCreated: location listener, location
        // service, then the controller observer, all before the base class is destroyed.
        mNaviController.removeLocListener(this);
        ((Locator) getService("locator_service")).stopLocation();
        mNaviController.removeObserver(this);
        super.onDestroy();
    }

}
