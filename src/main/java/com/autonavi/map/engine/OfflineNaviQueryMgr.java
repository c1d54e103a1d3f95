/*
 * Plans an offline car route through the RouteWeatherManager singleton and reports the outcome
 * through a NaviResponseCallback. requestRoute checks the endpoints and engine, can show a
 * progress dialog, registers a RouteObserver, converts the start, end and mid POIs into POIInfo
 * arrays and sends the engine request. The observer, or requestRoute itself when the engine
 * refuses the request, unregisters, closes the dialog and reports. The shared cancelled flag is
 * reset by each requestRoute and set by cancelRequest, and while it is set no callback fires.
 * Dialog work is posted to the top activity's UI thread.
 */
package com.autonavi.map.engine;

import android.app.Activity;
import android.location.Location;
import android.text.TextUtils;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.fragmentcontainer.FunctionDialogFragment;
import com.autonavi.framework.fragmentcontainer.ProgressDialogFragment;
import com.autonavi.gbl.common.path.drive.model.POIInfo;
import com.autonavi.gbl.common.path.model.result.PathResult;
import com.autonavi.gbl.route.observer.IRouteResultObserver;
import com.autonavi.map.route.RouteCarResultMapFragment;
import com.autonavi.minimap.navigation.util.CarRouteParser;
import com.autonavi.service.inter.IFragmentContainerManager;
import com.autonavi.service.api.Locator;
import com.autonavi.service.module.drive.ICarRouteResult;

import java.util.ArrayList;

import unnamed.DistanceCalculator;
import unnamed.ToastUtil;
import unnamed.FragmentManagerService;
import unnamed.ServiceRegistry;
import unnamed.RouteMethodUtil;
import unnamed.RouteErrorCode;
import unnamed.RouteWeatherManager;
import unnamed.RouteCacheManager;
import unnamed.PoiInfoBuilder;
import unnamed.RouteMethodCodec;
import unnamed.AppContextHolder2;

public final class OfflineNaviQueryMgr {
    /**
     * Observer of the latest request; each requestRoute replaces it, and requestRoute removes it
     * from the manager when the engine refuses the request.
     */
    IRouteResultObserver routeObserver;
    /**
     * Dialog builder shared by the show and dismiss runnables; built lazily on the UI thread and
     * set back to null by every dismiss, so the next request builds a new one.
     */
    ProgressDialogFragment.Builder progressDialog;
    /**
     * Cleared at the start of requestRoute and set by cancelRequest; while true, every callback
     * path is skipped, so an engine answer arriving after a cancel is dropped.
     */
    boolean cancelled = false;

    /**
     * Result kinds passed to NaviResponseCallback; the code here sends only SUCCESS, FAIL and
     * FROM_TO_ERROR.
     */
    public enum EnumNaviResponseType {
        SUCCESS,
        FAIL,
        ERROR,
        FROM_TO_ERROR,
        NOENGINE,
        EXISTDATA,
        NODATA,
        NEEDREBOOT;
    }

    /**
     * requestType holds 0 on success, the engine's error code on an engine error, or a
     * RouteErrorCode constant when the request is refused or the endpoints are invalid;
     * routeResult is null for FROM_TO_ERROR.
     */
    public interface NaviResponseCallback {
        void onNaviResponse(EnumNaviResponseType enumNaviResponseType, ICarRouteResult routeResult, int requestType);
    }

    /** Outcome of an offline route plan started through AutoNaviEngine.startOffLineRoute. */
    public interface NaviQueryListener {
        void onNaviQueryResult(EnumNaviResponseType responseType, ICarRouteResult routeResult);
    }

    /**
     * Receives the engine's answer for one request. It first unregisters itself, then closes the
     * dialog if this request opened it.
     */
    class RouteObserver implements IRouteResultObserver {
        final boolean autoShow;
        final NaviResponseCallback callback;
        /**
         * When true, a successful PathResult is also handed to RouteCacheManager.
         */
        final boolean cache;
        final ICarRouteResult routeResult;

        RouteObserver(ICarRouteResult routeResult, NaviResponseCallback callback, boolean autoShow, boolean cache) {
            this.routeResult = routeResult;
            this.callback = callback;
            this.autoShow = autoShow;
            this.cache = cache;
        }

        @Override
        public final void onNewRoute(int requestId, int chainIndex, PathResult pathResult, Object param, boolean timeOut) {
            Logger.logDebug("[Route]OfflineNaviQueryMgr", "type={?}, isLocal={?}", Integer.valueOf(chainIndex), Boolean.valueOf(timeOut));
            RouteWeatherManager.getInstance().removeObserver(this);
            if (this.autoShow) {
                OfflineNaviQueryMgr.this.dismissProgressDialog();
            }
            if (this.callback != null && !OfflineNaviQueryMgr.this.cancelled) {
                if (pathResult == null || pathResult.getPathCount() <= 0) {
                    this.callback.onNaviResponse(EnumNaviResponseType.FAIL, this.routeResult, RouteErrorCode.REQUEST_FAILED);
                } else if (this.routeResult != null) {
                    // The native flag is set both before and after parsing, so it ends true
                    // whatever the parser leaves in it.
                    this.routeResult.setM_bNative(true);
                    CarRouteParser.parseCalcRouteResult(this.routeResult, pathResult);
                    this.routeResult.setM_bNative(true);
                    if (this.cache) {
                        RouteCacheManager.getInstance().savePathResult(pathResult);
                    }
                    // Checked again after parsing and caching, so a cancel that lands in between
                    // still suppresses SUCCESS.
                    if (this.callback != null && !OfflineNaviQueryMgr.this.cancelled) {
                        this.callback.onNaviResponse(EnumNaviResponseType.SUCCESS, this.routeResult, 0);
                    }
                }
            }
        }

        @Override
        public final void onNewRouteError(int requestId, int chainIndex, int error, Object param, boolean cancel, boolean isTopPlan) {
            RouteWeatherManager.getInstance().removeObserver(this);
            if (this.autoShow) {
                OfflineNaviQueryMgr.this.dismissProgressDialog();
            }
            if (this.callback != null && !OfflineNaviQueryMgr.this.cancelled) {
                this.callback.onNaviResponse(EnumNaviResponseType.FAIL, this.routeResult, error);
            }
        }
    }

    /**
     * Runs on the UI thread. It builds the dialog at most once per request, makes it cancellable
     * with back, and routes its confirm action to cancelRequest, so confirming aborts the plan.
     */
    class ShowProgressRunnable implements Runnable {
        final Activity curActivity;
        final String planningText;

        ShowProgressRunnable(Activity activity, String text) {
            this.curActivity = activity;
            this.planningText = text;
        }

        @Override
        public final void run() {
            // An existing builder is reused, so a second show before a dismiss does not stack
            // dialogs.
            if (OfflineNaviQueryMgr.this.progressDialog == null) {
                // With no activity, a finishing activity or empty text, nothing is built and
                // progressDialog stays null.
                if (this.curActivity == null || TextUtils.isEmpty(this.planningText) || this.curActivity.isFinishing()) {
                    return;
                }
                OfflineNaviQueryMgr.this.progressDialog = new ProgressDialogFragment.Builder(this.curActivity, this.planningText);
                OfflineNaviQueryMgr.this.progressDialog.setCancelOnBack(true);
                OfflineNaviQueryMgr.this.progressDialog.setConfirmListener(new FunctionDialogFragment.ConfirmListener() {
                    @Override
                    public final void onConfirm() {
                        OfflineNaviQueryMgr.this.cancelRequest();
                    }
                });
            }
            if (!OfflineNaviQueryMgr.this.progressDialog.isShowing() && this.curActivity != null && !this.curActivity.isFinishing()) {
                OfflineNaviQueryMgr.this.progressDialog.show();
            }
        }
    }

    /**
     * Runs on the UI thread and dismisses only a showing dialog whose activity is still alive.
     */
    class DismissProgressRunnable implements Runnable {
        final Activity curActivity;

        DismissProgressRunnable(Activity activity) {
            this.curActivity = activity;
        }

        @Override
        public final void run() {
            if (OfflineNaviQueryMgr.this.progressDialog != null && OfflineNaviQueryMgr.this.progressDialog.isShowing() && this.curActivity != null && !this.curActivity.isFinishing()) {
                OfflineNaviQueryMgr.this.progressDialog.dismiss();
            }
            // Cleared in every case, even when the dismiss was skipped, so the next show builds a
            // new dialog.
            OfflineNaviQueryMgr.this.progressDialog = null;
        }
    }

    /**
     * Steps run in order: cancelled is reset so a cancel from the previous request cannot silence
     * this one, and the observer is registered before the engine request so it is in place for the
     * answer. A null fromPOI or toPOI stops early with FROM_TO_ERROR, as checked below.
     */
    public final void requestRoute(ICarRouteResult routeResult, NaviResponseCallback callback, boolean autoShow, boolean cache) {
        this.cancelled = false;
        // On failure checkRouteEndpoints has already reported FROM_TO_ERROR, and no dialog,
        // observer or request is created.
        if (checkRouteEndpoints(routeResult, callback)) {
            if (autoShow) {
                showProgressDialog();
            }
            String routeMethod = RouteMethodUtil.getRouteMethod("0");
            // The toast is shown only when the method string contains "2" and the car route result
            // page is the current fragment; the request goes on either way.
            if (!TextUtils.isEmpty(routeMethod) && routeMethod.contains("2")
                    && ((IFragmentContainerManager) ((ServiceRegistry) AppContextHolder2.appContext)
                    .getService("fragment_manager_service")).getCurrentFragment() instanceof RouteCarResultMapFragment) {
                ToastUtil.showToast(R.string.autonavi_offline_not_avoid_for_offline);
            }
            int routeType = RouteMethodCodec.getNaviType(routeMethod);
            // Type and flags both come from the same method string, and 0x100 is always OR-ed into
            // the flags; for example flags 0x05 become 0x105.
            int method = RouteMethodCodec.getFlags(routeMethod) | 0x100;
            routeObserver = new RouteObserver(routeResult, callback, autoShow, cache);
            RouteWeatherManager.getInstance().addObserver(routeObserver);
            // The start takes the origin POI's exit list and the end takes the destination's
            // entrance list.
            POIInfo[] start = PoiInfoBuilder.build(routeResult.getFromPOI(), routeResult.getFromPOI().getExitList());
            POIInfo[] end = PoiInfoBuilder.build(routeResult.getToPOI(), routeResult.getToPOI().getEntranceList());
            POIInfo[] mids = null;
            ArrayList<POI> mulMidPos = routeResult.getMidPois();
            if (mulMidPos != null) {
                int midPosNum = mulMidPos.size();
                if (midPosNum > 0) {
                    // Each mid POI gets one slot, even a null one, which stays a default POIInfo,
                    // so indexes match getMidPois.
                    mids = new POIInfo[mulMidPos.size()];
                    for (int groupIndex = 0; groupIndex < midPosNum; groupIndex++) {
                        mids[groupIndex] = new POIInfo();
                        POI poi = (POI) mulMidPos.get(groupIndex);
                        if (poi != null) {
                            mids[groupIndex].poiID = poi.getId();
                            ArrayList<GeoPoint> points = poi.getEntranceList();
                            if (points != null && points.size() > 0) {
                                GeoPoint geoPoint = (GeoPoint) points.get(0);
                                // Only the first entrance is used, and only when both its
                                // coordinates are positive; otherwise naviLat and naviLon keep
                                // their defaults.
                                if (!(geoPoint == null || geoPoint.getLongitude() <= 0.0d || geoPoint.getLatitude() <= 0.0d)) {
                                    mids[groupIndex].naviLat = (float) geoPoint.getLatitude();
                                    mids[groupIndex].naviLon = (float) geoPoint.getLongitude();
                                }
                            }
                            // Doubles are narrowed to float to fit the POIInfo fields.
                            mids[groupIndex].latitude = (float) poi.getPoint().getLatitude();
                            mids[groupIndex].longitude = (float) poi.getPoint().getLongitude();
                            mids[groupIndex].typeCode = poi.getType();
                        }
                    }
                }
            }
            Locator locator = (Locator) ((ServiceRegistry) AppContextHolder2.appContext.getApplicationContext()).getService("locator_service");
            if (locator != null) {
                float accuracy;
                if (locator.getLastLocInfo() != null) {
                    accuracy = locator.getLastLocInfo().gpsCoureAcc;
                } else {
                    accuracy = -1.0f;
                }
                if (accuracy == -1.0f && start[0] != null) {
                    Location gps = locator.getLatestLocation();
                    if (Math.abs(System.currentTimeMillis() - gps.getTime()) < 1800000) {
                        if (DistanceCalculator.distance(gps.getLatitude(), gps.getLongitude(), start[0].latitude, start[0].longitude) < 50.0f) {
                            float bearing = gps.getBearing();
                        }
                    }
                }
            }
            Logger.logDebug("[Route]OfflineNaviQueryMgr", "requestRoute, distance:{?}", Float.valueOf(DistanceCalculator.distance(start[0].latitude, start[0].longitude, end[0].latitude, end[0].longitude)));
            boolean isAlter = (method & 0x100) == 0
                    && DistanceCalculator.distance(start[0].latitude, start[0].longitude, end[0].latitude, end[0].longitude) <= 50000.0f
                    && (mids == null || mids.length == 0);
            routeResult.setIsAlternative(isAlter);
            Logger.logDebug("[Route]OfflineNaviQueryMgr", "requestRoute: naviType=={?}, naviFlags={?}", Integer.valueOf(routeType), Integer.valueOf(method | 0x100));
            int ret = RouteWeatherManager.getInstance().requestRoute(routeType, method, isAlter, start, mids, end);
            // Any return value other than 1 is handled here as an immediate failure: the observer
            // is removed, the dialog closed, and FAIL with REQUEST_FAILED reported unless
            // cancelled.
            if (ret != 1) {
                RouteWeatherManager.getInstance().removeObserver(routeObserver);
                if (autoShow) {
                    dismissProgressDialog();
                }
                if (!this.cancelled && callback != null) {
                    callback.onNaviResponse(EnumNaviResponseType.FAIL, routeResult, RouteErrorCode.REQUEST_FAILED);
                }
            }
        }
    }

    /**
     * Returns true only when routeResult, its origin and its destination are non-null and the
     * engine reports ready. Both failures report FROM_TO_ERROR with INVALID_FROM_TO and a null
     * result, unless the callback is null or the request was cancelled.
     */
    private boolean checkRouteEndpoints(ICarRouteResult routeResult, NaviResponseCallback callback) {
        if (routeResult == null || routeResult.getFromPOI() == null || routeResult.getToPOI() == null) {
            if (!(callback == null || this.cancelled)) {
                callback.onNaviResponse(EnumNaviResponseType.FROM_TO_ERROR, null, RouteErrorCode.INVALID_FROM_TO);
            }
            return false;
        }
        routeResult.getFromPOI().getPoint().getAdCode();
        routeResult.getToPOI().getPoint().getAdCode();
        if (RouteWeatherManager.getInstance().isEngineReady()) {
            return true;
        }
        if (!(callback == null || this.cancelled)) {
            callback.onNaviResponse(EnumNaviResponseType.FROM_TO_ERROR, null, RouteErrorCode.INVALID_FROM_TO);
        }
        return false;
    }

    /**
     * Host activity of the top fragment, or null when no fragment is on top; both dialog helpers
     * do nothing on null.
     */
    private static Activity getTopActivity() {
        AutoNodeFragment currentPage = ((FragmentManagerService) ((ServiceRegistry) AppContextHolder2.appContext).getService("fragment_manager_service")).getTopFragment();
        if (currentPage == null) {
            return null;
        }
        return currentPage.getHostActivity();
    }

    /**
     * With no top activity no dialog is shown, and the request proceeds without one.
     */
    private void showProgressDialog() {
        Activity curActivity = getTopActivity();
        if (curActivity != null) {
            String planningText = AppContextHolder2.appContext.getString(R.string.route_planing);
            curActivity.runOnUiThread(new ShowProgressRunnable(curActivity, planningText));
        }
    }

    /**
     * cancelled is set before the abort so any callback that follows is suppressed; the engine
     * request is aborted only when a route service exists, and the dialog is closed either way.
     * Also run by the dialog's confirm action.
     */
    public final void cancelRequest() {
        this.cancelled = true;
        RouteWeatherManager manager = RouteWeatherManager.getInstance();
        if (manager.routeService != null) {
            manager.routeService.abortRequest();
            Logger.logDebug("[drive]NaviManager", "abortRoutePlan");
        }
        dismissProgressDialog();
    }

    /**
     * Does nothing when no dialog was built. The builder is nulled later on the UI thread, so
     * progressDialog can still be non-null right after this returns; with no top activity it is
     * kept.
     */
    public final void dismissProgressDialog() {
        if (this.progressDialog != null) {
            Activity curActivity = getTopActivity();
            if (curActivity != null) {
                curActivity.runOnUiThread(new DismissProgressRunnable(curActivity));
            }
        }
    }
}
