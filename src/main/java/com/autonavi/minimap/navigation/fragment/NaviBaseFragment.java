/*
 * Base page for a navigation screen. It collects the trip from the page's arguments or the
 * navigation manager, attaches to the main map activity's views, and reacts to guidance, map and
 * location events. onCreate reads the route and an optional start point; onViewCreated fills the
 * host holder and takes the callback from the subclass. drawRoute centers the map and asks the
 * shared controller to start navigation of the subclass's type. Each guidance update is cached
 * through NaviHelper so the refresh methods can replay the latest one. exitNavi stops navigation
 * and closes the page at most once.
 */
package com.autonavi.minimap.navigation.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.mvp.MvpFragment;
import com.autonavi.gbl.base.guide.CarLocation;
import com.autonavi.gbl.biz.model.EaglStyle;
import com.autonavi.gbl.base.guide.GuideMapEventObserver;
import com.autonavi.gbl.guide.model.GuideBoardInfo;
import com.autonavi.gbl.guide.model.NaviInfo;
import com.autonavi.gbl.guide.observer.GNaviObserver;
import com.autonavi.gbl.pos.LocListener;
import com.autonavi.gbl.pos.LocParallelRoadObserver;

import unnamed.Logger;
import unnamed.MapControl;
import unnamed.MapView;
import unnamed.NaviController;
import unnamed.NaviHelper;
import unnamed.NaviHost;
import unnamed.NaviManager;
import unnamed.NaviUiListener;
import unnamed.SimulateView;

public abstract class NaviBaseFragment extends MvpFragment implements NaviUiListener.Observer, GuideMapEventObserver, GNaviObserver, LocListener, LocParallelRoadObserver {
    private static final String TAG = "NaviBaseFragment";

    /** The trip: where the navigation starts, and its start and end places. */
    public static class RouteInfo {
        public GeoPoint naviStartPoint;
        public POI startPoi;
        public POI endPoi;
    }

    /** Told of the navigation actions of the page (start, stop, reset). */
    public static class NaviCallback {
        protected void onNaviAction() {
            Logger.log(TAG, "onNaviAction");
        }
    }

    /**
     * Shared singleton controller. Starting, stopping and the started check all go through it.
     */
    protected NaviController mNaviController = NaviController.getInstance();
    protected MapControl mMapControl;
    protected MapControl.Params mMapControlParams;
    protected SimulateView mSimulateView;
    protected RouteInfo mRouteInfo;
    /** A start point given by the caller; it wins over the route's start. */
    protected GeoPoint mStartPoint;
    /** Map mode: 0 north up, 1 heading up, 2 3D. */
    protected int mMapMode;
    protected int mScreenWidth;
    protected int mScreenHeight;
    protected NaviCallback mNaviCallback;
    /** Index of the maneuver the engine last drew an icon for. */
    protected int mManeuverIndex;

    /**
     * Holds the page's main view and the activity's map container. Its running flag follows the
     * activity's first frame and the map ready and detach events.
     */
    private final NaviHost naviHost = new NaviHost();
    /**
     * Set on the first exitNavi and never cleared, so later calls return early.
     */
    private boolean exiting;

    /** 1 simulated, 0 real. */
    protected abstract int getNaviType();

    /**
     * Read in onViewCreated. If it returns null, start actions are not reported.
     */
    protected abstract NaviCallback getNaviCallback();

    protected abstract MapControl.Params buildMapControlParams();

    protected abstract EaglStyle buildEaglStyle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The route is read before the start point. Both come from the same pending bundle.
        mRouteInfo = readRouteInfo();
        NodeFragmentBundle bundle = pendingBundle;
        // instanceof also rejects null, so a missing or wrongly typed start point leaves
        // mStartPoint unchanged.
        if (bundle != null && bundle.getObject("StartPoint") instanceof GeoPoint) {
            mStartPoint = (GeoPoint) bundle.getObject("StartPoint");
        }
    }

    /** The trip from the page's arguments, else the one the navigation manager holds. */
    private RouteInfo readRouteInfo() {
        // Each POI falls back to the navigation manager on its own, so the arguments may supply
        // the start while the manager supplies the end. If the start POI has no point, null is
        // returned, and with mRouteInfo null resetSimulate only stops navigation.
        RouteInfo info = new RouteInfo();
        NodeFragmentBundle bundle = pendingBundle;
        if (bundle != null) {
            Object start = bundle.getObject("StartPOI");
            Object end = bundle.getObject("EndPOI");
            info.startPoi = start instanceof POI ? (POI) start : null;
            info.endPoi = end instanceof POI ? (POI) end : null;
        }
        if (info.startPoi == null) {
            info.startPoi = NaviManager.getInstance().startPoi;
        }
        if (info.endPoi == null) {
            info.endPoi = NaviManager.getInstance().endPoi;
        }
        if (info.startPoi != null) {
            info.naviStartPoint = info.startPoi.getPoint();
        }
        return info.naviStartPoint == null ? null : info;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        naviHost.mMainView = view;
        // Only under MainMapActivity are the map container, used as both map container and top
        // view, and the running state set.
        if (getHostActivity() instanceof MainMapActivity) {
            MainMapActivity activity = (MainMapActivity) getHostActivity();
            naviHost.mMapContainer = activity.mapContainer;
            naviHost.mTopView = activity.mapContainer;
            // Running starts true only if the activity has drawn its first frame; otherwise
            // onMapReady sets it later.
            naviHost.setRunning(activity.isFirstFrameDrawn());
        }
        // The callback is fetched only here, so a drawRoute before view creation reports nothing.
        mNaviCallback = getNaviCallback();
    }

    public NaviHost getNaviHost() {
        return naviHost;
    }

    /** The engine's map the page navigates on; null off the map activity. */
    protected MapView getMapView() {
        return getHostActivity() instanceof MainMapActivity ? ((MainMapActivity) getHostActivity()).getDelegate() : null;
    }

    protected Object getService(String name) {
        return getServiceByName(name);
    }

    /** Puts the route on the map from the start point and starts the guidance. */
    protected void drawRoute(GeoPoint startPoint) {
        // The map is centered only when both a start point and a map exist. Navigation is started
        // either way.
        if (startPoint != null && getMapView() != null) {
            getMapView().setCenter(startPoint.x, startPoint.y);
        }
        // onNaviAction is called only when startNavi returns true and a callback exists.
        if (mNaviController.startNavi(getNaviType()) && mNaviCallback != null) {
            mNaviCallback.onNaviAction();
        }
    }

    protected void initNaviViews() {
        if (mSimulateView != null) {
            mSimulateView.updateNaviInfo(NaviHelper.getLastNaviInfo());
        }
    }

    /** Shows the last guidance again, e.g. when the page comes back. */
    protected void refreshNaviUi() {
        if (mSimulateView != null) {
            mSimulateView.updateNaviInfo(NaviHelper.getLastNaviInfo());
        }
    }

    protected void setControlsVisible(boolean visible) {
        if (mSimulateView != null) {
            mSimulateView.setControlsVisible(visible);
        }
    }

    /** Applies the camera again for the last guidance. */
    protected void refreshMapControl() {
        if (mMapControl != null) {
            mMapControl.updateScaleByNavi(mMapMode, NaviHelper.getLastNaviInfo(), true);
        }
    }

    /** Starts the simulation again from the route's start. */
    protected void resetSimulate() {
        // Stops navigation before starting again. A caller-given start point wins over the route's
        // start.
        mNaviController.stopNavi();
        if (mRouteInfo != null) {
            drawRoute(mStartPoint != null ? mStartPoint : mRouteInfo.naviStartPoint);
        }
    }

    /** Ends the navigation and closes the page (once). */
    protected void exitNavi() {
        if (exiting) {
            return;
        }
        exiting = true;
        mNaviController.stopNavi();
        finishFragment();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always runs exitNavi and is consumed. Other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitNavi();
            return true;
        }
        return false;
    }

    // NaviUiListener.Observer

    @Override
    public void onMapScaleChanged(float level) {
        Logger.log(TAG, "onMapScaleChanged level={?}", level);
    }

    @Override
    public void onSoundQueueEmpty() {
        // Once the last prompt after the arrival has played, the page closes.
        if (!mNaviController.isNaviStarted()) {
            // exitNavi is posted through runOnUi rather than called directly from the observer.
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    exitNavi();
                }
            });
        }
    }

    // GuideMapEventObserver

    @Override
    public void onMapReady() {
        // Map readiness and detachment drive the host's running flag.
        naviHost.setRunning(true);
    }

    @Override
    public void onMapDetached() {
        naviHost.setRunning(false);
    }

    @Override
    public void onMapAction(int action, int count, int secondaryAction) {
        Logger.log(TAG, "onMapAction action={?} count={?}", action, count);
    }

    @Override
    public void onMapModeChanged(int type) {
    }

    // GNaviObserver

    @Override
    public void updateNaviInfo(NaviInfo naviInfo) {
        // The info is cached before the view update, so initNaviViews, refreshNaviUi and
        // refreshMapControl can replay it even when no simulate view exists.
        NaviHelper.setLastNaviInfo(naviInfo);
        if (mSimulateView != null) {
            mSimulateView.updateNaviInfo(naviInfo);
        }
    }

    @Override
    public void onExitDirectionInfo(GuideBoardInfo guideBoardInfo) {
        Logger.log(TAG, "onExitDirectionInfo exit={?}", guideBoardInfo == null ? null : guideBoardInfo.exitNameInfo);
    }

    @Override
    public void navigationEnd(int naviType) {
        Logger.log(TAG, "navigationEnd type={?}", naviType);
    }

    @Override
    public void onNaviStopped() {
        Logger.log(TAG, "onNaviStopped");
    }

    @Override
    public void updateSoundFlag(int speedFlag, int soundFlag) {
        Logger.log(TAG, "updateSoundFlag speed={?} sound={?}", speedFlag, soundFlag);
    }

    // LocListener

    @Override
    public void onCarLocationChanged(CarLocation carLocation) {
        MapView mapView = getMapView();
        // Nothing happens for a null location, a missing map, or while the map control reports the
        // map as locked. Otherwise the map follows the car.
        if (carLocation == null || mapView == null || (mMapControl != null && mMapControl.isMapLocked())) {
            return;
        }
        // GeoPoint takes longitude first, then latitude.
        GeoPoint point = new GeoPoint(carLocation.longitude, carLocation.latitude);
        mapView.setCenter(point.x, point.y);
    }
}
