/*
 * Runs the car route-planning result page. It keeps the current ICarRouteResult, fills
 * RouteCarResultMapView with route cards and tips, and has RouteCarResultManager draw routes, via
 * points, along-route POIs, the destination area and weather labels on the map. Route requests go
 * out through calculateRoute to RouteCalcManager and come back in onRouteResult or onRouteError;
 * these swap the result, redraw and restart the tip lookups, and a network failure is retried once
 * with offline data. Weather is fetched per path and cached by path id in weatherRequests. Late
 * search replies are checked against route ids and cancel flags before they change anything.
 */
package com.autonavi.map.route.mvp.presenter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.PopupWindow;

import com.autonavi.amapauto.R;
import com.autonavi.auto.view.RouteCarResultDetail;
import com.autonavi.auto.fragment.AutoRoutePlanSettingFragment;
import com.autonavi.common.global.AutoTrafficManager;
import com.autonavi.common.global.FavoriteOverlayBLManager;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.common.utils.DataTransfer;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.fragmentcontainer.FunctionDialogFragment;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.framework.fragmentcontainer.ProgressDialogFragment;
import com.autonavi.function.carsenesearch.CarSceneData;
import com.autonavi.function.carsenesearch.CarSceneSearchCallback;
import com.autonavi.function.carsenesearch.CarSceneSearchParam;
import com.autonavi.gbl.biz.model.BizBundle;
import com.autonavi.gbl.biz.model.BizCallbackData;
import com.autonavi.gbl.biz.model.BizPointBaseData;
import com.autonavi.gbl.biz.model.BizPolygonData;
import com.autonavi.gbl.biz.model.BizPolygonPointData;
import com.autonavi.gbl.common.model.Coord2DDouble;
import com.autonavi.gbl.common.model.Coord3DDouble;
import com.autonavi.gbl.common.model.RectDouble;
import com.autonavi.gbl.common.path.drive.accessor.DrivePathAccessor;
import com.autonavi.gbl.common.path.drive.model.AvoidTrafficJamInfo;
import com.autonavi.gbl.common.path.drive.model.TrafficIncident;
import com.autonavi.gbl.common.path.model.result.PathResult;
import com.autonavi.gbl.common.path.model.result.VariantPath;
import com.autonavi.gbl.route.model.WeatherLabelItem;
import com.autonavi.gbl.route.observer.IRouteWeatherObserver;
import com.autonavi.map.engine.OfflineNaviQueryMgr;
import com.autonavi.map.route.RouteCarResultBrowserFragment;
import com.autonavi.map.route.RouteCarResultData;
import com.autonavi.map.route.RouteCarResultMapFragment;
import com.autonavi.map.route.RouteUtil;
import com.autonavi.map.route.restrictedarea.RestrictedAreaParam;
import com.autonavi.map.route.restrictedarea.RouteCarResultRestrictedAreadFragment;
import com.autonavi.map.route.routetips.RouteTipsManager;
import com.autonavi.map.route.routetips.view.RouteTipBatteryShortage;
import com.autonavi.map.route.routetips.view.RouteTipCarScene;
import com.autonavi.map.route.routetips.view.RouteTipOilShortage;
import com.autonavi.map.route.ruleid.RuleIdData;
import com.autonavi.map.route.ruleid.RuleIdSearchCallback;
import com.autonavi.map.route.ruleid.RuleIdSearchParam;
import com.autonavi.minimap.navigation.dialog.DriveDialogManager;
import com.autonavi.minimap.navigation.model.CalcErrorType;
import com.autonavi.minimap.navigation.search.NavigationSearchController;
import com.autonavi.minimap.navigation.util.NavigationUtil;
import com.autonavi.service.api.IModuleMapService;
import com.autonavi.service.api.IModuleUserService;
import com.autonavi.service.module.adapter.internal.model.SearchAlongTheWayType;
import com.autonavi.amapauto.adapter.external.model.AmapAutoState;
import com.autonavi.service.module.basemap.auto_traffic.AutoTrafficDetail;
import com.autonavi.service.module.basemap.mainmap.AutoMapCarPosition;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.service.module.drive.IRouteResultData;
import com.autonavi.service.module.drive.model.NavigationPath;
import com.autonavi.service.module.drive.model.NavigationResult;
import com.autonavi.service.module.drive.nightmode.NightModeManager;
import com.autonavi.service.module.event.IAutoMapEvent;
import com.autonavi.service.module.event.user.IElectricVehicleEvent;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;
import com.autonavi.service.module.search.model.param.SearchUrlWrapperFactory;
import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;
import com.autonavi.service.module.search.model.result.searchresult.searchresulttype.SearchInfo;
import com.autonavi.skin.view.SkinFontTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RoutePendingState;
import unnamed.RectUtil;
import unnamed.UserLocationProvider;
import unnamed.SkinManager;
import unnamed.AppVersionInfo;
import unnamed.DistanceCalculator;
import unnamed.UiHandlerHolder;
import unnamed.AppContextHolder;
import unnamed.PoiReverseGeocoder;
import unnamed.ToastUtil;
import unnamed.CruiseCommandManager;
import unnamed.ThreadUtils;
import unnamed.InputEventHandler;
import unnamed.BaseView;
import unnamed.BaseMapPresenter;
import unnamed.ServiceRegistry;
import unnamed.CarSceneCallback;
import unnamed.MapSelectionListener;
import unnamed.MapSelectionManager;
import unnamed.LastOneKmReporter;
import unnamed.NaviSettings;
import unnamed.RouteWeatherRequest;
import unnamed.RouteViewCallback;
import unnamed.RouteCarResultMapView;
import unnamed.RouteCarResultViewOilListener;
import unnamed.RouteCarResultViewBatteryListener;
import unnamed.RuleIdSearchListener;
import unnamed.RouteMethodUtil;
import unnamed.RouteWeatherManager;
import unnamed.RouteCacheManager;
import unnamed.SearchTypeKeyword;
import unnamed.ModuleServiceAdapter;
import unnamed.DriveService;
import unnamed.SearchService2;
import unnamed.ElectricVehicleService;
import unnamed.PowerInfo;
import unnamed.UserProfile;
import unnamed.BatteryShortageInfo;
import unnamed.GasOilShortageInfo;
import unnamed.LastOneKmInfo;
import unnamed.RouteMethodCodec;
import unnamed.RouteRequestParam;
import unnamed.PlateLimitManager;
import unnamed.RouteTipCallback;
import unnamed.DriveEventType;
import unnamed.OfflineReverseGeocoder;
import unnamed.SearchRequestResult;
import unnamed.AroundSearchParam;
import unnamed.RouteEndPointHelper;
import unnamed.SearchIdHolder;
import unnamed.DensityUtil;
import unnamed.SettingsHolder;
import unnamed.AmapAutoStateManager;
import unnamed.RouteCarResultManager;
import unnamed.RouteMapRenderControl;
import unnamed.RouteCalcManager;
import unnamed.SearchPoiConverter;
import unnamed.ScreenInfo;
import unnamed.AppContextHolder2;
import unnamed.AppContext;
import unnamed.MapView;
import unnamed.PoiFactory;
import unnamed.RestrictionInfo;
import unnamed.ChannelIdProvider;
import unnamed.StatisticsLogger2;

/**
 * The class is also the Callback<AutoTrafficDetail> that requestTrafficDetail passes along, so its
 * own callback and error methods feed the traffic detail popup. The separate trafficDetailCallback
 * field only writes tip titles for the automatic lookup started by startTipSearch.
 */
public class RouteCarResultMapPresenter extends BaseMapPresenter<RouteCarResultMapView> implements
        InputEventHandler.CloseListener, MapSelectionListener, RouteViewCallback<RouteCarResultMapView>,
        RouteTipCallback, com.autonavi.common.model.Callback<AutoTrafficDetail>, IRouteWeatherObserver,
        NavigationSearchController.SearchListener, RouteCarResultManager.RouteCarResultListener {
    private static final String logTag = "[Route] " + RouteCarResultMapPresenter.class.getSimpleName();
    /**
     * Created on the first network failure in onRouteError to plan again with offline data.
     * cancelRouteRequest cancels its request, and onDestroyView cancels it and drops it.
     */
    private OfflineNaviQueryMgr naviQueryMgr;
    private RouteCarResultDetail routeDetailView;
    /**
     * One builder is reused for every progress message, such as route planning or weather. It is
     * set to null only after dismissProgressDialog really dismisses it; until then
     * showProgressDialog just swaps the message.
     */
    private ProgressDialogFragment.Builder progressDialog;
    /**
     * Handles of the newest scene, rule-id and traffic-event lookups. Each start method cancels
     * the previous handle before it stores a new one, and onDestroy cancels whatever is left.
     */
    private com.autonavi.common.model.Callback.Cancelable sceneSearchCancelable;
    private com.autonavi.common.model.Callback.Cancelable ruleIdCancelable;
    private com.autonavi.common.model.Callback.Cancelable trafficIdCancelable;
    /**
     * Request id returned by the manual refresh in refreshRoute. The progress dialog's cancel
     * listener passes it to RouteWeatherManager.abortRequest, but only when it is above zero.
     */
    private int calcRequestId;
    /**
     * Via points of the last calculateRoute call. The offline retry in onRouteError re-plans with
     * these, so it uses the points the user just asked for rather than the via points of the
     * result still on screen.
     */
    private ArrayList<POI> lastMidPois;
    private PoiReverseGeocoder poiReverseGeocoder;
    /**
     * Map-side controller. onViewCreated creates it once for a non-embedded page with all its
     * click listeners, and onDestroy releases it. Most map calls check it for null because an
     * embedded view may run without it.
     */
    protected RouteCarResultManager routeMapControl;
    private Handler uiHandler;
    /**
     * Created lazily by ensureSearchController with this presenter as its listener, so along-route
     * and nearby search replies arrive in onSearchResult, onSearchError and onSearchFailed.
     */
    private NavigationSearchController searchController;
    private boolean isAlongSearchDone;
    /**
     * Free map area read from the view by updateMapRect. centerMap treats its right and bottom as
     * insets from the screen edges, and showRouteOverview and showBound fit routes and POIs inside
     * it.
     */
    private Rect mapRect;
    /**
     * Value of needResetRect at the last onStop. onResume reapplies the flag through setResetRect
     * only when it changed in between.
     */
    private boolean lastResetRect;
    private GasOilShortageInfo gasShortageInfo;
    private BatteryShortageInfo batteryShortageInfo;
    private DriveDialogManager driveDialogManager;
    /**
     * Result whose routes are on screen. onRouteResult replaces it after each successful
     * calculation and almost every method reads it, which is why most entry points check it for
     * null first.
     */
    protected ICarRouteResult routeResult;
    /**
     * onViewCreated also forces this true, together with isShortRoute, when the first path's end
     * points are at most 50000 apart by DistanceCalculator. Both flags go to the detail view and
     * to RouteMethodUtil.saveRouteResult.
     */
    protected boolean isAlternativeRoute;
    protected boolean isShortRoute;
    /**
     * Copy of the result's focus index, kept by initRouteData and setCurrentPath.
     * onMapRouteSelected and selectRouteByVoice compare incoming indexes with it.
     */
    protected int focusRouteIndex;
    protected PopupWindow popupWindow;
    com.autonavi.common.model.Callback.Cancelable cancelable;
    /**
     * Whether the map display area should be reset. Refreshes clear it when the view reports no
     * reset, and onResume reapplies it through lastResetRect.
     */
    boolean needResetRect;
    /**
     * Path of the focused route. It feeds the link info of along-route searches, and when it is
     * set onDestroy cancels pending calculations and evicts calcPathResult.
     */
    private VariantPath focusPath;
    /**
     * Path result currently held by RouteCacheManager. onRouteResult evicts the old one before it
     * stores the new one, startNavi and simulated navigation cache it, and onDestroy evicts it.
     */
    private PathResult calcPathResult;
    /**
     * Via-point count of the result last shown. onRouteResult compares the new count with it to
     * choose between the waypoint-added and waypoint-deleted toasts.
     */
    private int midPoiCount;
    /** Set for long-distance routes whose weather is requested automatically. */
    private boolean isLongDistanceRoute;
    /** Set while the user asked to see the weather of the focused route. */
    private boolean isWeatherRequestShow;
    /**
     * Read from the IS_FROM_VR bundle flag. When set, a voice wakeup callback that starts
     * navigation is registered.
     */
    protected boolean isFromVR = false;
    /**
     * Starts as the opposite of isFromVR. onResume registers cruise commands only while it is true
     * and sets it true otherwise, so only the first resume after a voice launch skips the
     * registration.
     */
    protected boolean isCruiseRegistered = false;
    /**
     * Kept by setPanelExpanded. While true, a panel state change or opening the detail collapses
     * the panel.
     */
    private boolean isPanelExpanded = false;
    /**
     * startTipSearch sets it so that the next detail collapse in onDetailToggle returns before
     * requesting a layout; that collapse clears it again.
     */
    private boolean skipNextLayout = true;
    protected boolean isFirstLoad = false;
    protected Handler delayHandler = new Handler();
    /** Set when the focused route changed while the page was not in the foreground. */
    private boolean pendingFocusRoute = false;
    /** Weather requests keyed by path id. */
    Map<Long, RouteWeatherRequest> weatherRequests = new HashMap<>();
    /**
     * Any message posted here starts navigation the same way the start button does. new Handler()
     * binds it to the looper of the thread that builds the presenter.
     */
    private Handler routeHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            RouteCarResultMapPresenter.this.onStartNaviClick();
        }
    };
    /**
     * Read from the OrientationChange bundle flag. While it is set, onNightModeChanged does not
     * reskin the view, the map or the detail.
     */
    private boolean isOrientationChange = false;
    /** Set when via points change; the next result is checked against the length limit. */
    boolean checkRouteLength = false;
    /**
     * Runs timeoutRunnable, which reopens canRefresh 10000 ms after the page opens or a route
     * result arrives. onRouteResult removes any pending run before it posts a new one, so the
     * delay starts over with each result.
     */
    private Handler timeoutHandler = new Handler();
    private final long requestTimeoutMs = 10000L;
    /** A refresh is only allowed some time after the last route result. */
    private boolean canRefresh = true;
    /**
     * Blocks double taps on refresh. refreshRoute clears it, and the progress dialog's dismiss
     * listener or a refused refresh sets it back.
     */
    private boolean canReclick = true;
    /**
     * Only refreshRoute clears it. onRouteResult shows the refresh-success toast while it is false
     * and then sets it back to true; onRouteError also sets it back.
     */
    private boolean isSupportOffline = true;
    private boolean isCarRouteRequested = false;
    private boolean isRouteDetailShown = false;
    private com.autonavi.common.model.Callback.Cancelable trafficDetailCancelable = null;
    /**
     * Set by cancelRouteRequest and cleared in onResume. While it is set, onRouteResult closes the
     * dialog and drops any result that arrives.
     */
    private boolean isRouteCancelled = false;
    /**
     * Whether the route overlays must be drawn again. It is set before other pages open and before
     * redraws after a new result, and drawRouteOverlay clears it once drawing happened with a map
     * delegate. updateMapOverlay and onPause check it.
     */
    private boolean needRefreshMap = true;
    /**
     * Id of the destination id search started by drawRouteOverlay; startNavi and onDestroyView
     * cancel it.
     */
    private int searchRequestId = -1;
    int lastSelectedIndex = -1;
    private int pendingIndex = -1;
    /**
     * EndAreaSearchCallback sets it after the first reply, even an empty one. drawRouteOverlay
     * therefore searches the destination area only once, and later redraws use endAreaPoi.
     */
    private boolean hasEndAreaData = false;
    /**
     * Destination-area POI last given to drawEndArea. The embedded view uses it after a
     * configuration change to show the end name again.
     */
    private ISearchPoiData endAreaPoi = null;
    /**
     * Display destination carried across a re-plan. recalculateRoute copies the result's show-to
     * POI here, onRouteResult moves it onto the new result and clears it, and onRouteError and
     * drawEndArea also clear it.
     */
    POI showToPOI = null;
    boolean shouldUploadRoute = true;
    private AmapAutoStateManager autoStateManager = ((SettingsHolder.Provider) null).getStateManager();
    /**
     * Ends the refresh cooldown started through timeoutHandler, after which refreshRoute sends
     * requests again.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public final void run() {
            canRefresh = true;
        }
    };
    /**
     * The cancel methods set these when the user closes a tip, and the matching callbacks then
     * ignore late replies. onRouteResult clears all three, so a new result's lookups run normally.
     */
    private boolean isSceneSearchCancelled = false;
    private boolean isRuleIdCancelled = false;
    private boolean isTrafficIdCancelled = false;
    /**
     * Route id of the path whose traffic event was requested, or -1 when none is pending; with -1
     * matchTrafficRoute returns false.
     */
    private long trafficRouteId = -1L;
    /**
     * Remembers across a configuration change whether the gas preference dialog was open, so the
     * embedded view's onViewCreated can open it again.
     */
    private boolean hasGasPreferDialog = false;
    private RoutePreferenceHandler routePreferHandler = new RoutePreferenceHandler();
    /**
     * Set when a bundle with naviAlongSearch starts a search. The first result, error or empty
     * answer reports back through autoStateManager.reportSearchResult and clears it, so each
     * bundle search is reported once.
     */
    private boolean isNaviAlongSearch = false;
    /**
     * Scene search replies show a tip only while the route result page is the top fragment.
     * onDestroy drops this reference.
     */
    private CarSceneCallback carSceneCallback = new CarSceneCallback() {
        @Override
        public final void onSceneData(CarSceneData data) {
            if (fragment != null
                    && fragment.getFragmentContainer().getFragmentContainerManager().getTopFragment() instanceof RouteCarResultMapFragment) {
                showCarSceneTip(RouteCarResultMapPresenter.this, data);
            }
        }
    };
    /**
     * Reply handler for the automatic traffic-event lookup from startTipSearch. It writes the
     * event title into the paths and then shows the tips, which wait for this reply.
     */
    private com.autonavi.common.model.Callback<AutoTrafficDetail> trafficDetailCallback =
            new com.autonavi.common.model.Callback<AutoTrafficDetail>() {
        @Override
        public void callback(AutoTrafficDetail detail) {
            // Replies may arrive after the user opened another page, so nothing is applied unless
            // the route result page is still on top.
            if (fragment != null
                    && fragment.getFragmentContainer().getFragmentContainerManager().getTopFragment() instanceof RouteCarResultMapFragment) {
                Logger.debug(logTag, "mTrafficIdSearchListener success mRouteCarResult : " + routeResult);
                // If the user closed the tip while the lookup ran, the late reply is ignored.
                if (isTrafficIdCancelled) {
                    Logger.debug(logTag, "mTrafficIdSearchListener success hasCancelTrafficId true");
                    return;
                }
                if (routeResult != null
                        && routeResult.getNaviResultData() != null
                        && routeResult.getNaviResultData().mPaths != null
                        && routeResult.getNaviResultData().mPaths.length > 0) {
                    NavigationResult naviResultData = routeResult.getNaviResultData();
                    // trafficRouteId holds the route id saved when the request started. If no path
                    // of the current result carries it, the reply belongs to an older result and
                    // changes nothing.
                    boolean match = matchTrafficRoute(RouteCarResultMapPresenter.this, naviResultData);
                    Logger.debug(logTag, "mTrafficIdSearchListener success match : " + match);
                    if (match) {
                        // Every path gets the same title: the event head, or the event title when
                        // the head is empty.
                        for (NavigationPath path : naviResultData.mPaths) {
                            String head = detail.getHead();
                            if (TextUtils.isEmpty(head)) {
                                head = detail.getTitle();
                            }
                            path.mTrafficIncidentDetailTitle = head;
                        }
                        NavigationPath focusNavigationPath = routeResult.getFocusNavigationPath();
                        Logger.debug(logTag, "mTrafficIdSearchListener mTrafficIncidentDetailTitle : "
                                + focusNavigationPath.mTrafficIncidentDetailTitle);
                        // The tips are shown only now, so they include the title just looked up.
                        setCarTipsShow(focusNavigationPath);
                    }
                }
            }
        }

        // On failure the tips are shown without a looked-up title, unless the user cancelled; this
        // branch does not check the top fragment.
        @Override
        public void error(Throwable throwable, boolean isLocal) {
            Logger.debug(logTag, "mTrafficIdSearchListener error mRouteCarResult : " + routeResult);
            if (isTrafficIdCancelled) {
                Logger.debug(logTag, "mTrafficIdSearchListener error hasCancelTrafficId true");
                return;
            }
            if (routeResult != null) {
                NavigationPath focusNavigationPath = routeResult.getFocusNavigationPath();
                setCarTipsShow(focusNavigationPath);
            }
        }
    };
    /**
     * Reply handler for the restriction-rule lookup. It copies the policy name into each path's
     * restriction info and then shows the tips.
     */
    private RuleIdSearchListener ruleIdCallback = new RuleIdSearchListener() {
        @Override
        public final void onSuccess(RuleIdData data) {
            if (fragment != null
                    && fragment.getFragmentContainer().getFragmentContainerManager().getTopFragment() instanceof RouteCarResultMapFragment) {
                Logger.debug(logTag, "mRuleIdSearchListener success mRouteCarResult : " + routeResult);
                if (isRuleIdCancelled) {
                    Logger.debug(logTag, "mRuleIdSearchListener success hasCancelRuleId true");
                    return;
                }
                if (routeResult != null
                        && routeResult.getNaviResultData() != null
                        && routeResult.getNaviResultData().mPaths != null
                        && routeResult.getNaviResultData().mPaths.length > 0) {
                    NavigationResult naviResultData = routeResult.getNaviResultData();
                    // The reply's own route id is matched against the current paths, so a reply
                    // for a replaced result changes nothing.
                    boolean match = matchRuleRoute(naviResultData, data);
                    Logger.debug(logTag, "mRuleIdSearchListener success match : " + match);
                    if (match) {
                        for (NavigationPath path : naviResultData.mPaths) {
                            RestrictionInfo restrictionInfo = path.mRestrictionInfo;
                            if (restrictionInfo != null) {
                                restrictionInfo.policyName = data.policyName;
                            }
                        }
                        NavigationPath focusNavigationPath = routeResult.getFocusNavigationPath();
                        setCarTipsShow(focusNavigationPath);
                    }
                }
            }
        }

        // On error the tips are shown as they are, unless the user cancelled the tip.
        @Override
        public final void onError() {
            Logger.debug(logTag, "mRuleIdSearchListener error mRouteCarResult : " + routeResult);
            if (isRuleIdCancelled) {
                Logger.debug(logTag, "mRuleIdSearchListener error hasCancelRuleId true");
                return;
            }
            if (routeResult != null) {
                NavigationPath focusNavigationPath = routeResult.getFocusNavigationPath();
                setCarTipsShow(focusNavigationPath);
            }
        }
    };
    /**
     * selectRouteAndStartNavi posts this with a delay. Navigation starts only if the page is still
     * active when it runs.
     */
    private Runnable startNaviRunnable = new Runnable() {
        @Override
        public final void run() {
            if (fragment != null && fragment.isActiveFragment()) {
                startNavi();
            }
        }
    };
    /**
     * Times of the last charge-state and drive-mode reactions, used to ignore repeats that come
     * within 500 ms.
     */
    private long lastChargeStateTime = 0L;
    private long lastDriveModeTime = 0L;
    /**
     * Last drive mode that caused a re-plan. onBatteryUpdate re-plans only for a different mode,
     * and the first report is compared with this starting value.
     */
    private int driveMode = -11;
    /**
     * Registered in onViewCreated only for allowed paid users whose vehicle service has both power
     * and vehicle info; onDestroy unregisters it.
     */
    IElectricVehicleEvent electricVehicleListener = new IElectricVehicleEvent() {
        @Override
        public final void onChargeTypeUpdate(int state, int chargeType) {
            // State 100 removes the energy tip and hides its map element. A toast follows only
            // when the focused online path has energyEndFlag set.
            if (state == 100) {
                RouteCarResultMapView resultView = view;
                resultView.tipsManager.removeTip(resultView.energyTip);
                if (routeMapControl != null) {
                    routeMapControl.renderControl.overlay.hideElement(769, 13);
                }
                if (isEnergyEndFlag(RouteCarResultMapPresenter.this)) {
                    ToastUtil.show(fragment.getResources().getString(R.string.start_charging));
                }
            } else if (state == 101) {
                long currentTime = SystemClock.uptimeMillis();
                if (currentTime - lastChargeStateTime > 500L) {
                    lastChargeStateTime = currentTime;
                    recalculateRoute();
                }
            }
            Logger.debug(logTag, "onChargeStateChanged state", state);
        }

        @Override
        public final void onBatteryUpdate(int mode) {
            long currentTime = SystemClock.uptimeMillis();
            // Both conditions must hold. A repeat of the same mode never re-plans, and a new mode
            // within 500 ms of the last re-plan is ignored without being stored, so a later report
            // of that mode can still re-plan.
            if (currentTime - lastDriveModeTime > 500L && driveMode != mode) {
                lastDriveModeTime = currentTime;
                driveMode = mode;
                recalculateRoute();
            }
            Logger.debug(logTag, "onDriveModeChanged mode", mode);
        }

        @Override
        public final void onChargeStart() {
        }

        @Override
        public final void onChargeDataUpdate(int type, PowerInfo powerInfo) {
        }
    };
    private long lastLanguageTime = 0L;

    public RouteCarResultMapPresenter(AutoNodeFragment fragment) {
        super(fragment);
    }

    /**
     * Tells the base map module that route display started, and adds this presenter once to the
     * weather listeners; onDestroy removes it again.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        ((IModuleMapService) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_basemap"))
                .getEvent(IAutoMapEvent.RouteStateEvent.class).onRouteStart();
        RouteWeatherManager weatherManager = RouteWeatherManager.getInstance();
        // The listener list may not exist yet, so it is created here. The contains check keeps a
        // repeated onCreate from adding the presenter twice.
        if (weatherManager.listeners == null) {
            weatherManager.listeners = new CopyOnWriteArrayList<>();
        }
        if (!weatherManager.listeners.contains(this)) {
            weatherManager.listeners.add(this);
        }
    }

    /**
     * Stops voice wakeup and speech before it logs the tap and starts navigation.
     */
    @Override
    public final void onStartNaviClick() {
        stopVoice();
        StatisticsLogger2.log("P00026", "B014");
        startNavi();
    }

    /**
     * The delay lets the selected route redraw before navigation starts, and startNaviRunnable
     * checks again that the page is still active.
     */
    @Override
    public final void selectRouteAndStartNavi(int index) {
        selectRoute(index);
        uiHandler.postDelayed(startNaviRunnable, 500L);
    }

    @Override
    public final void clearResetRect() {
        needResetRect = false;
    }

    @Override
    public final boolean isResetRect() {
        return needResetRect;
    }

    /**
     * Stores the flag and refreshes mapRect. It fits the routes into mapRect only while the page
     * is active and not paused; otherwise onResume reapplies the flag later.
     */
    @Override
    public final void setResetRect(boolean needReset) {
        needResetRect = needReset;
        updateMapRect();
        if (fragment.isActiveFragment() && !fragment.paused) {
            if (routeMapControl != null) {
                routeMapControl.showRouteOverview(mapRect);
            }
        }
    }

    /** Moves the map center to the middle of the free map area. */
    @Override
    public final void centerMap() {
        // mapRect's sides are margins, not coordinates. With a screen width of 1920, left 600 and
        // right 0, x = 600 + (1920 - 600 - 0) / 2 = 1260, the middle of the uncovered strip; y is
        // found the same way.
        if (routeMapControl != null) {
            ScreenInfo screenInfo = ScreenInfo.getInstance();
            int x = mapRect.left + (screenInfo.width - mapRect.left - mapRect.right) / 2;
            int y = mapRect.top + (screenInfo.height - mapRect.top - mapRect.bottom) / 2;
            routeMapControl.setMapCenter(x, y);
        }
    }

    @Override
    public final void stopVoice() {
        // Stops both the voice wakeup and any text-to-speech output. This runs before navigation,
        // on back, on stop and before the detail browser opens.
        ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext)
                .getService("module_service_adapter");
        adapter.stopWakeup();
        adapter.stopByTTS();
    }

    @Override
    public final int getFocusIndex() {
        return focusRouteIndex;
    }

    @Override
    public final int getPathCount() {
        // Zero when there is no result or no calculated path result.
        if (routeResult != null && routeResult.getCalcRouteResult() != null) {
            return routeResult.getCalcRouteResult().getPathCount();
        }
        return 0;
    }

    /**
     * Dismisses only a dialog that is showing and whose activity is alive. The builder is dropped
     * only in that case, so a dialog that could not be dismissed is reused by the next
     * showProgressDialog.
     */
    final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing() && fragment.getHostActivity() != null
                && !fragment.getHostActivity().isFinishing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Entry point for every successful calculation, whether from the network or from the offline
     * retry. It swaps in the new result, restarts the refresh cooldown, re-requests weather and
     * refreshes the path cache. It redraws and restarts tip lookups only when the page is active
     * and visible.
     */
    @Override
    public final void onRouteResult(IRouteResultData data, boolean isLocal) {
        dismissProgressDialog();
        // The pending route id is cleared on any reply, before the cancellation check.
        RoutePendingState.pendingRouteId = null;
        // A request cancelled by navigation start or by leaving the page must not replace the
        // result.
        if (isRouteCancelled) {
            return;
        }
        int currentMidPoiCount = 0;
        isSceneSearchCancelled = false;
        isRuleIdCancelled = false;
        isTrafficIdCancelled = false;
        // Restarts the 10000 ms cooldown: a refresh pressed within that time after this result
        // only shows a toast.
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.postDelayed(timeoutRunnable, 10000L);
        canRefresh = false;
        Logger.debug(logTag, "getDepinfo : isLocal = {?},isSupportOffline = {?}", isLocal, isSupportOffline);
        // isSupportOffline is false only after a manual refresh, so the success toast appears only
        // for refreshes.
        if (!isSupportOffline) {
            ToastUtil.showRes(R.string.navi_route_refresh_success);
        }
        isSupportOffline = true;
        if (data != null && data.hasData() && data instanceof ICarRouteResult) {
            // When adapter flag 11011 is on and via points were just changed, the longest path is
            // divided by 1000 with integer division. 5999999 gives 5999 and the result is kept;
            // 6000000 gives 6000, the too-long error shows and the old result stays.
            if (autoStateManager.getAdapter().getBooleanValue(11011) && checkRouteLength) {
                checkRouteLength = false;
                ICarRouteResult result = (ICarRouteResult) data;
                int length = result.getNaviResultData().mPaths.length;
                int maxLength = 0;
                for (int i = 0; i < length; i++) {
                    if (result.getNavigationPath(i).mPathlength > maxLength) {
                        maxLength = result.getNavigationPath(i).mPathlength;
                    }
                }
                if (maxLength / 1000 >= 6000) {
                    ToastUtil.showError(fragment.getString(R.string.route_request_error_too_long));
                    return;
                }
            }
            // The length check covers only the one reply that follows a via-point change.
            checkRouteLength = false;
            routeResult = (ICarRouteResult) data;
            // For long routes the old weather no longer fits the new paths: the labels are
            // cleared, the cache is emptied and every new path is requested again silently.
            if (isLongDistanceRoute) {
                Logger.debug("RouteWeather", "handlerWeatherDataWhenReroute!, isOpenWeather:{?}",
                        view.isOpenWeather);
                if (view.isOpenWeather) {
                    routeMapControl.clearWeather();
                    view.setWeatherState(true, false);
                }
                if (routeResult != null) {
                    PathResult calcRouteResult = routeResult.getCalcRouteResult();
                    if (calcRouteResult != null) {
                        int pathCount = calcRouteResult.getPathCount();
                        if (pathCount > 0) {
                            weatherRequests.clear();
                            for (int i = 0; i < pathCount; i++) {
                                final VariantPath path = calcRouteResult.getPath(i);
                                // addRef keeps the path alive until the posted task has asked for
                                // its weather and read its id; the task then releases it with
                                // decRef.
                                path.addRef();
                                ThreadUtils.post(new Runnable() {
                                    @Override
                                    public final void run() {
                                        int requestId = RouteWeatherManager.getInstance().requestPathWeather(path);
                                        DrivePathAccessor accessor = DrivePathAccessor.obtain(path);
                                        RouteWeatherRequest request = new RouteWeatherRequest();
                                        request.isRequesting = true;
                                        request.isSilent = true;
                                        request.requestId = requestId;
                                        weatherRequests.put(accessor.getPathID(), request);
                                        accessor.recycle();
                                        path.decRef();
                                    }
                                });
                            }
                        }
                    }
                }
            }
            // A display destination saved by recalculateRoute is put on the new result once and
            // then cleared.
            if (showToPOI != null) {
                routeResult.setShowToPOI(showToPOI);
                showToPOI = null;
            }
            ThreadUtils.post(new Runnable() {
                @Override
                public final void run() {
                    autoStateManager.updateRouteData(routeResult);
                    autoStateManager.updateCarRouteResult(routeResult);
                }
            });
            Logger.debug(logTag, "getDepinfo : getMidPois = {?}",
                    routeResult.getMidPois() != null ? routeResult.getMidPois().size() : "getMidPois === null");
            // Other pending calculations are cancelled and the old route overlay is cleared. The
            // previous path result leaves the cache before the new one goes in, so only the
            // current one stays cached.
            RouteCalcManager.getInstance().cancelAll();
            routeMapControl.renderControl.overlay.clearRoute(769);
            RouteCacheManager.getInstance().evict(calcPathResult);
            calcPathResult = routeResult.getCalcRouteResult();
            // focusPath is reset to the first path of the new result.
            focusPath = routeResult.getCalcRouteResult().getPath(0);
            RouteCacheManager.getInstance().store(routeResult.getCalcRouteResult());
            // An inactive page only keeps the new data; drawing waits until the page is shown
            // again.
            if (!fragment.isActiveFragment()) {
                return;
            }
            if (fragment.isVisible()) {
                needRefreshMap = true;
                initRouteData(true);
                view.resetTips();
                redrawRoutes(true);
                updateMapOverlay();
                updateOnlineState();
                ArrayList<POI> midPois = routeResult.getMidPois();
                if (midPois != null) {
                    currentMidPoiCount = midPois.size();
                }
                // The toast comes from comparing counts: two via points before and one now shows
                // the deleted toast, one before and two now shows the added toast. The new count
                // is then stored.
                if (midPoiCount != currentMidPoiCount) {
                    if (midPoiCount > currentMidPoiCount) {
                        ToastUtil.show(fragment.getString(R.string.route_along_delete_waypoint_success));
                    } else {
                        ToastUtil.show(fragment.getString(R.string.route_along_add_waypoint_success));
                    }
                    midPoiCount = currentMidPoiCount;
                }
            }
            resetAutoState();
        } else {
            ToastUtil.showError(fragment.getResString(R.string.route_request_error));
        }
        // When adapter flag 11012 is on, along-route search results are cleared after every reply,
        // including a failed one.
        if (autoStateManager.getAdapter().getBooleanValue(11012)) {
            view.clearAlongSearchResult();
        }
    }

    /**
     * Failure path of route calculation. Codes -999 and -998 only close the dialog. Any other
     * failure from the network is retried once with OfflineNaviQueryMgr. Its answer comes back
     * into onRouteResult or onRouteError with isLocal true, and a second failure then ends in an
     * error toast instead of another retry.
     */
    @Override
    public final void onRouteError(int errorCode, String errorMessage, boolean isLocal) {
        Logger.debug(logTag, "errorCallback : isSupportOffline = {?},isLocal = {?},errorCode = {?},errorMessage = {?}",
                isSupportOffline, isLocal, errorCode, errorMessage);
        // A local failure with a pending route id passes that id to PlateLimitManager.setPlate,
        // clears it and refreshes the online indicator.
        if (isLocal && !TextUtils.isEmpty(RoutePendingState.pendingRouteId)) {
            PlateLimitManager.setPlate(RoutePendingState.pendingRouteId);
            RoutePendingState.pendingRouteId = null;
            updateOnlineState();
        }
        if (errorCode != -999 && errorCode != -998) {
            dismissProgressDialog();
            isSupportOffline = true;
            String error = CalcErrorType.fromCode(errorCode).message(0);
            // A failure that did not come from offline data, with isLocal false, takes the offline
            // retry.
            if (isSupportOffline && !isLocal) {
                // Retry the same request with offline data.
                ArrayList<POI> midPois = lastMidPois;
                // Without a current result there is no start or end to retry with, so the failure
                // ends here without a toast.
                if (routeResult != null) {
                    autoStateManager.setState(AmapAutoState.CALCULATE_ROUTE_START);
                    ((DriveService) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_drive"))
                            .getEventSender(DriveEventType.RouteEvent.class).send(8);
                    POI fromPOI = routeResult.getFromPOI();
                    POI toPOI = routeResult.getToPOI();
                    if (naviQueryMgr == null) {
                        naviQueryMgr = new OfflineNaviQueryMgr();
                    }
                    // The retry uses a new result with the old start and end, lastMidPois, and
                    // method string "0".
                    ICarRouteResult result = new RouteCarResultData();
                    result.setFromPOI(fromPOI);
                    result.setToPOI(toPOI);
                    result.setMidPois(midPois);
                    result.setMethod(RouteMethodUtil.fromMethodString("0"));
                    naviQueryMgr.requestRoute(result, new OfflineNaviQueryMgr.NaviResponseCallback() {
                        @Override
                        public void onNaviResponse(OfflineNaviQueryMgr.EnumNaviResponseType type,
                                ICarRouteResult resultData, int code) {
                            if (type == OfflineNaviQueryMgr.EnumNaviResponseType.SUCCESS) {
                                RouteCarResultMapPresenter.this.onRouteResult(resultData, true);
                            } else {
                                RouteCarResultMapPresenter.this.onRouteError(code, type.name(), true);
                            }
                        }
                    }, false, false);
                }
                return;
            }
            // The saved display destination belonged to the failed request and is dropped.
            showToPOI = null;
            ToastUtil.showError(TextUtils.isEmpty(error)
                    ? AppContextHolder2.appContext.getString(R.string.route_request_error) : error);
            isSupportOffline = true;
            return;
        }
        dismissProgressDialog();
    }

    /**
     * Builds the page. A non-embedded page reads the result and the voice flag from the bundle,
     * creates the map controller with its listeners, starts weather and tip lookups and registers
     * listeners. An embedded view instead restores the state it kept across a configuration
     * change.
     */
    @Override
    public final void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        view.initView();
        updateMapRect();
        view.setEmbedded(fragment.isEmbedded());
        if (!fragment.isEmbedded()) {
            poiReverseGeocoder = new PoiReverseGeocoder(fragment.getFragmentContainer());
            uiHandler = new Handler(Looper.getMainLooper());
            NodeFragmentBundle arguments = fragment.pendingBundle;
            routeResult = (ICarRouteResult) arguments.get("key_result");
            isFromVR = arguments.getBoolean("IS_FROM_VR", false);
            isCruiseRegistered = !isFromVR;
            if (routeMapControl == null) {
                routeMapControl = new RouteCarResultManager(fragment.getDelegate(), fragment.getNodeContext(), routeResult);
                // Map clicks go back to the presenter. A route line selects that route, a via
                // point opens its popup, an along-route POI becomes a via point, a touch clears
                // focus, and a traffic icon requests the event detail.
                routeMapControl.routeClickListener = new RouteCarResultManager.OnRouteClickListener() {
                    @Override
                    public void onRouteClick(int index) {
                        onMapRouteSelected(index);
                    }
                };
                routeMapControl.viaPointClickListener = new RouteCarResultManager.OnViaPointClickListener() {
                    @Override
                    public void onViaPointClick(int index) {
                        showViaPointPopup(index);
                    }
                };
                routeMapControl.alongPoiClickListener = new RouteCarResultManager.OnAlongPoiClickListener() {
                    @Override
                    public void onAlongPoiClick(ISearchPoiData data) {
                        addViaPoint(data);
                    }
                };
                routeMapControl.mapTouchListener = new RouteCarResultManager.OnMapTouchListener() {
                    @Override
                    public void onMapTouch() {
                        clearMapFocus();
                    }
                };
                routeMapControl.trafficClickListener = new RouteCarResultManager.OnTrafficClickListener() {
                    @Override
                    public void onTrafficClick(int eventId) {
                        requestTrafficDetail(eventId);
                    }
                };
            }
            // A newly opened result has no focused charging station.
            if (routeResult != null) {
                routeResult.setFocusStationIndex(-1);
            }
            // For this channel id the page acts as if it was not opened by voice.
            if ("C04010241001".equals(ChannelIdProvider.getChannelId())) {
                isFromVR = false;
            }
            Logger.debug("navivoice", "mIsFromVR = {?}", isFromVR);
            view.setFromVr(isFromVR);
            if (isFromVR) {
                final ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext)
                        .getService("module_service_adapter");
                // A voice wakeup stops listening and starts navigation directly.
                adapter.initIflyWakeup(new ModuleServiceAdapter.WakeupCallback() {
                    @Override
                    public void onWakeup() {
                        adapter.stopWakeup();
                        startNavi();
                    }
                });
            }
            isOrientationChange = arguments.getBoolean("OrientationChange");
            // Without a result the page closes itself, since the rest of the setup needs one.
            if (routeResult == null) {
                fragment.finishFragment();
                return;
            }
            isAlternativeRoute = routeResult.isAlternative();
        }
        // Tip lookups start only for a non-embedded page; an embedded view keeps the tips it
        // restores.
        initRouteData(!fragment.isEmbedded());
        if (!fragment.isEmbedded()) {
            view.showLoadingState();
            initRouteWeather();
            // The state manager receives the route start, the result and the focus index in a task
            // posted through ThreadUtils, followed by drive event 17.
            ThreadUtils.post(new Runnable() {
                @Override
                public final void run() {
                    autoStateManager.setState(AmapAutoState.ROUTE_START);
                    autoStateManager.updateRouteData(routeResult);
                    autoStateManager.updateCarRouteResult(routeResult);
                    autoStateManager.setFocusIndex(routeResult.getFocusRouteIndex());
                    ((DriveService) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_drive"))
                            .getEventSender(DriveEventType.RouteEvent.class).send(17);
                }
            });
            MapSelectionManager.getInstance().register(this);
            // Starting count for the via-point toasts in onRouteResult.
            ArrayList<POI> midPois = routeResult.getMidPois();
            if (midPois != null) {
                midPoiCount = midPois.size();
            } else {
                midPoiCount = 0;
            }
            calcPathResult = routeResult.getCalcRouteResult();
            // A first path whose end points are at most 50000 apart by DistanceCalculator marks
            // the route as both alternative and short.
            if (!isAlternativeRoute && calcPathResult != null && calcPathResult.getPathCount() > 0) {
                VariantPath path = calcPathResult.getPath(0);
                if (DistanceCalculator.calculate(NavigationUtil.getFirstPathPoint(path), NavigationUtil.getLastPathPoint(path))
                        <= 50000.0F) {
                    isAlternativeRoute = true;
                    isShortRoute = true;
                }
            }
            focusPath = routeResult.getCalcRouteResult().getPath(routeResult.getFocusRouteIndex());
            // Refresh stays blocked for 10000 ms after the page opens, as it does after each
            // result.
            timeoutHandler.postDelayed(timeoutRunnable, 10000L);
            canRefresh = false;
            IModuleUserService userService = (IModuleUserService) ((ServiceRegistry) AppContextHolder2.appContext)
                    .getService("module_service_user");
            ElectricVehicleService vehicleService = userService.getElectricVehicleService();
            if (vehicleService != null) {
                PowerInfo powerInfo = vehicleService.getPowerInfo();
                UserProfile userProfile = vehicleService.getVehicleInfo();
                // The electric-vehicle listener is registered only for allowed paid users whose
                // vehicle service has both power and vehicle info.
                if (NavigationUtil.isUserTypeAllowed(NavigationUtil.PAID_USER_TYPE_ONE) && powerInfo != null
                        && userProfile != null) {
                    userService.registerEvent(electricVehicleListener);
                }
            }
        }
        updateOnlineState();
        // After a configuration change the embedded view restores its state and reopens the gas
        // dialog that onConfigurationChanging remembered.
        if (fragment.isEmbedded()) {
            view.restoreState();
            if (hasGasPreferDialog) {
                showGasPreferDialog(false);
            }
            if (routeMapControl != null && isLongDistanceRoute) {
                routeMapControl.setWeatherVisible(true);
            }
            // The end name uses the display destination first and the real destination only when
            // there is none.
            if (endAreaPoi != null && routeResult != null) {
                POI endPoi = routeResult.getShowToPOI();
                if (endPoi == null) {
                    endPoi = routeResult.getToPOI();
                }
                if (endPoi != null) {
                    view.setEndName(endPoi.getName());
                }
            }
        }
    }

    private void updateOnlineState() {
        view.setOnlineState(isOnlineRoute());
    }

    /**
     * A missing result or first path counts as online. Otherwise the accessor's flag decides, and
     * the accessor is recycled after reading.
     */
    private boolean isOnlineRoute() {
        boolean online;
        if (routeResult != null && routeResult.getCalcRouteResult() != null
                && routeResult.getCalcRouteResult().getPath(0) != null) {
            DrivePathAccessor accessor = DrivePathAccessor.obtain(routeResult.getCalcRouteResult().getPath(0));
            online = accessor.isOnline();
            accessor.recycle();
        } else {
            online = true;
        }
        return online;
    }

    /**
     * Copies the result's focus index, gives the result to the view and selects the focused card.
     * With searchTips set it also restarts the tip lookups.
     */
    private void initRouteData(boolean searchTips) {
        if (routeResult == null) {
            return;
        }
        focusRouteIndex = routeResult.getFocusRouteIndex();
        view.setRouteResult(routeResult);
        view.selectRoute(routeResult.getFocusRouteIndex(), isDetailShowing());
        if (searchTips) {
            startTipSearch();
        }
    }

    /** Requests the restriction rule or traffic incident detail shown in the route tips. */
    private void startTipSearch() {
        // At most one lookup starts per result. When both are pending, an incident with titleType
        // 4 gives the rule-id lookup priority and any other incident goes to the traffic lookup.
        // The chosen lookup's callback shows the tips; with neither pending they show at once.
        skipNextLayout = true;
        NavigationPath focusNavigationPath = routeResult.getFocusNavigationPath();
        boolean isNeedSearchRuleId = needRuleIdSearch(focusNavigationPath);
        boolean isNeedSearchTrafficId = hasTrafficIncident(focusNavigationPath);
        Logger.debug(logTag, "initData isNeedSearchRuleId :{?},isNeedSearchTrafficId:{?}", isNeedSearchRuleId,
                isNeedSearchTrafficId);
        if (isNeedSearchRuleId && isNeedSearchTrafficId) {
            if (isJamIncident(focusNavigationPath)) {
                startRuleIdSearch(focusNavigationPath);
            } else {
                startTrafficIdSearch(focusNavigationPath);
            }
        } else if (isNeedSearchRuleId) {
            startRuleIdSearch(focusNavigationPath);
        } else if (isNeedSearchTrafficId) {
            startTrafficIdSearch(focusNavigationPath);
        } else {
            setCarTipsShow(focusNavigationPath);
        }
        // Along-route search state is reset for the new result, the oil notice is sent, and an
        // offline focused path gets the offline tip.
        isAlongSearchDone = false;
        autoStateManager.getAdapter().notifySendOil(1);
        checkOfflineRoute(routeResult);
    }

    /** Long routes between cities request the route weather of every path in advance. */
    private void initRouteWeather() {
        // A route is long only when all three hold: network connected, end codes that differ after
        // dropping the last two digits, and a first path longer than 50000 by the accessor. Codes
        // 110105 and 310115 give 1101 and 3101, which differ; 110105 and 110108 both give 1101, so
        // that route is not long.
        PathResult calcRouteResult = routeResult.getCalcRouteResult();
        int pathCount = calcRouteResult.getPathCount();
        if (pathCount > 0) {
            VariantPath path = calcRouteResult.getPath(0);
            GeoPoint start = NavigationUtil.getFirstPathPoint(path);
            GeoPoint end = NavigationUtil.getLastPathPoint(path);
            int startCity = start.getAdCode() / 100;
            int endCity = end.getAdCode() / 100;
            DrivePathAccessor accessor = DrivePathAccessor.obtain(path);
            if (AutoNetworkUtil.isNetworkConnected(view.getViewContext()) && startCity != endCity
                    && accessor.getLength() > 50000L) {
                isLongDistanceRoute = true;
            }
            accessor.recycle();
        }
        // For a long route every path's weather is requested silently in advance, so switching
        // routes can draw cached labels. Otherwise the weather control is turned off.
        if (isLongDistanceRoute) {
            view.setWeatherState(true, false);
            int count = calcRouteResult.getPathCount();
            for (int i = 0; i < count; i++) {
                final VariantPath path = calcRouteResult.getPath(i);
                path.addRef();
                ThreadUtils.post(new Runnable() {
                    @Override
                    public final void run() {
                        int requestId = RouteWeatherManager.getInstance().requestPathWeather(path);
                        DrivePathAccessor accessor = DrivePathAccessor.obtain(path);
                        RouteWeatherRequest request = new RouteWeatherRequest();
                        request.isRequesting = true;
                        request.isSilent = true;
                        request.requestId = requestId;
                        weatherRequests.put(accessor.getPathID(), request);
                        Logger.debug("RouteWeather", "checkSupportRouteWeather!, pathId:{?}, mRequestId:{?}, ",
                                accessor.getPathID(), requestId);
                        accessor.recycle();
                        path.decRef();
                    }
                });
            }
            return;
        }
        view.setWeatherState(false, false);
    }

    @Override
    public final boolean isDetailShowing() {
        if (routeDetailView == null) {
            return false;
        }
        return routeDetailView.getVisibility() == View.VISIBLE;
    }

    /**
     * Tips are shown only on an active page and only for a real path.
     */
    protected final void setCarTipsShow(NavigationPath path) {
        if (!fragment.isActiveFragment()) {
            return;
        }
        if (path == null) {
            return;
        }
        Logger.debug(logTag, "setCarTipsShow path.mRestrictionInfo = {?},path.mAvoidJamAreaStr = {?},path.mIncidentStr = {?}",
                path.mRestrictionInfo, path.mAvoidJamAreaStr, path.mIncidentStr);
        Logger.debug(logTag, "setCarTipsShow path.mHasShowIncident = {?},path.mHasShowAvoidJamArea =  {?} ",
                path.mHasShowIncident, path.mHasShowAvoidJamArea);
        view.showCarTips(path);
    }

    /**
     * Back first closes an open POI detail and stays on the page. Otherwise speech stops and the
     * base class handles back.
     */
    @Override
    public final NodeFragment.ON_BACK_TYPE onBackPressed() {
        StatisticsLogger2.log("P00026", "B001");
        if (view != null && view.isPoiDetailShowing()) {
            view.closePoiDetail();
            lastSelectedIndex = -1;
            return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
        }
        stopVoice();
        return super.onBackPressed();
    }

    @Override
    public final void onMapLongPress(GeoPoint point) {
        // A point outside the supported region is refused with a toast, but only when the app is
        // not busy; while busy the reverse geocode goes ahead.
        if (!AppContextHolder2.isBusy() && !RouteMethodUtil.isInRegion((ServiceRegistry) fragment.getNodeContext(),
                point.getLongitude(), point.getLatitude())) {
            ToastUtil.show(fragment.getResString(R.string.auto_reverse_poi_failed));
            return;
        }
        poiReverseGeocoder.reverseGeocode(point, new com.autonavi.common.model.Callback<POI>() {
            @Override
            public void callback(POI poi) {
                // The reply is used only while the route page is on top, and a POI without a point
                // gets the failure toast instead of a popup.
                if (poi != null && fragment != null
                        && fragment.getFragmentContainer().getFragmentContainerManager().getTopFragment() instanceof RouteCarResultMapFragment) {
                    if (poi.getPoint() == null) {
                        ToastUtil.show(fragment.getResString(R.string.auto_reverse_poi_failed));
                        return;
                    }
                    routeMapControl.resetPopup(false);
                    routeMapControl.showPoiPopup(poi);
                }
            }

            @Override
            public void error(Throwable throwable, boolean isLocal) {
            }
        });
    }

    /**
     * Shows the map widgets and swaps widgets 9005 and 9001; onStop swaps them back.
     */
    @Override
    public final void onStart() {
        super.onStart();
        view.setMapWidgetsVisible(true);
        MapView mapView = view.mapView;
        if (mapView != null) {
            mapView.setWidgetVisible(9005, false);
            mapView.setWidgetVisible(9001, true);
        }
    }

    /**
     * Clears the cancelled flag, hides favorites, sets the route car style and shows the car. It
     * reapplies a changed reset flag, registers cruise commands except once after a voice launch,
     * and shows weather again for long routes.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Logger.debug(logTag, "onResume mIsFromVR = {?},isNeeRegisterCruiseCommand = {?}", isFromVR,
                isCruiseRegistered);
        isRouteCancelled = false;
        FavoriteOverlayBLManager.getInstance();
        FavoriteOverlayBLManager.setFavoriteVisible(view.mapView, false);
        view.mapView.getCarPosition().setCarPositionStyle(AutoMapCarPosition.CarPositionStyle.CRUISE_CAR_STYLE_ROUTE);
        view.mapView.setCarOverlayVisible(true);
        if (lastResetRect != needResetRect) {
            Logger.debug(logTag, "onResume reSetDisPlayArea mLastResetRect :{?}" + lastResetRect);
            Logger.debug(logTag, "onResume reSetDisPlayArea isReSetRect:{?}" + needResetRect);
            setResetRect(needResetRect);
            lastResetRect = needResetRect;
        }
        if (isCruiseRegistered) {
            Logger.debug(logTag, "onResume isNeeRegisterCruiseCommand true");
            CruiseCommandManager.registerCommands();
        } else {
            isCruiseRegistered = true;
            Logger.debug(logTag, "onResume  isNeeRegisterCruiseCommand false");
        }
        if (routeMapControl != null && isLongDistanceRoute) {
            routeMapControl.setWeatherVisible(true);
        }
    }

    /**
     * Stops every route calculation and the offline request. The flag makes onRouteResult ignore
     * any reply still on its way until onResume clears it.
     */
    private void cancelRouteRequest() {
        RouteCalcManager.getInstance().cancelAll();
        if (naviQueryMgr != null) {
            naviQueryMgr.cancelRequest();
        }
        isRouteCancelled = true;
    }

    /**
     * Leaving the page dismisses popups and dialogs, restores the map, leaves route mode and locks
     * the map. It then redraws if overlays are flagged, hides weather and posts the route stop
     * state.
     */
    @Override
    public final void onPause() {
        RouteCarResultMapView resultView = view;
        resultView.dismissPopups();
        resultView.dismissDialogs();
        view.mapView.restore();
        // Removes every queued task on the shared UI handler, including a pending overview fit
        // from fitRouteToScreen.
        UiHandlerHolder.getHandler().removeCallbacksAndMessages(null);
        fragment.getDelegate().setRouteMode(false);
        fragment.getDelegate().setMapLocked(true);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // When needRefreshMap is set the overlays are cleared, then drawRoutes(false) runs.
        if (needRefreshMap) {
            if (routeMapControl != null) {
                routeMapControl.clearOverlays();
            }
            redrawRoutes(false);
        }
        if (routeMapControl != null) {
            routeMapControl.setWeatherVisible(false);
        }
        ThreadUtils.post(new RouteFinishRunnable(autoStateManager));
        super.onPause();
    }

    /**
     * Tears down the view. It detaches listeners, removes every tip, destroys the gallery, closes
     * the dialog and cancels the offline request before the base class runs. After that it
     * unregisters map selection, clears journey points and queued tasks, cancels the destination
     * search and clears end-area overlays.
     */
    @Override
    public final void onDestroyView() {
        RouteCarResultMapView resultView = view;
        resultView.dismissPopups();
        if (resultView.detailButton != null) {
            resultView.detailButton.setOnClickListener(null);
        }
        if (resultView.tipsManager != null) {
            resultView.tipsManager.listener = null;
        }
        resultView.destroyGallery();
        if (resultView.contentView != null && resultView.layoutListener != null) {
            // removeOnGlobalLayoutListener exists from JELLY_BEAN on; older systems use
            // removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                resultView.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(resultView.layoutListener);
            } else {
                resultView.contentView.getViewTreeObserver().removeGlobalOnLayoutListener(resultView.layoutListener);
            }
        }
        if (resultView.tipsManager != null) {
            resultView.tipsManager.removeTip(resultView.energyTip);
            resultView.tipsManager.removeTip(resultView.batteryTip);
            resultView.tipsManager.removeTip(resultView.oilTip);
            resultView.tipsManager.removeTip(resultView.restrictionTip);
            resultView.tipsManager.removeTip(resultView.incidentTip);
            resultView.tipsManager.removeTip(resultView.avoidJamTip);
            resultView.tipsManager.removeTip(resultView.offlineTip);
            resultView.tipsManager.removeTip(resultView.weatherTip);
            resultView.tipsManager.removeTip(resultView.carSceneTip);
        }
        if (resultView.routeGallery != null) {
            resultView.routeGallery.destroy();
            resultView.routeGallery = null;
        }
        dismissProgressDialog();
        if (naviQueryMgr != null) {
            naviQueryMgr.cancelRequest();
            naviQueryMgr = null;
        }
        super.onDestroyView();
        MapSelectionManager.getInstance().unregister(this);
        // Clears the journey points that openViaPointSearch put into DataTransfer.
        DataTransfer.getInstance().put(DataTransfer.DataType.ADD_JOURNEY_POINTS, null);
        delayHandler.removeCallbacksAndMessages(null);
        timeoutHandler.removeCallbacksAndMessages(null);
        ((SearchService2) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_search"))
                .cancelSearch(searchRequestId);
        clearRouteMapOverlays();
        ((IModuleMapService) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_basemap"))
                .resetMapState();
    }

    /**
     * Final cleanup. It posts the route stop state, clears weather labels, aborts running weather
     * requests and leaves the weather listeners, cancels lookups, and releases the map controller
     * and geocoder. It then cancels calculations, releases RouteCalcManager and unregisters the
     * electric-vehicle listener.
     */
    @Override
    public final void onDestroy() {
        Logger.debug("tarn.qex", "exit RouteCarResultMapPresenter: " + Log.getStackTraceString(new Throwable()));
        ThreadUtils.post(new RouteFinishRunnable(autoStateManager));
        showRouteWeather(false);
        abortWeatherRequests();
        RouteWeatherManager weatherManager = RouteWeatherManager.getInstance();
        if (weatherManager.listeners != null && weatherManager.listeners.contains(this)) {
            weatherManager.listeners.remove(this);
        }
        // getUiHandler creates a new handler if anything asks for one after this.
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler = null;
        if (sceneSearchCancelable != null) {
            sceneSearchCancelable.cancel();
        }
        if (ruleIdCancelable != null) {
            ruleIdCancelable.cancel();
        }
        if (trafficIdCancelable != null) {
            // trafficRouteId is reset before cancelling, so a reply that still arrives matches no
            // path.
            trafficRouteId = -1L;
            trafficIdCancelable.cancel();
        }
        if (carSceneCallback != null) {
            carSceneCallback = null;
        }
        if (routeMapControl != null) {
            routeMapControl.clearOverlays();
            routeMapControl.routeClickListener = null;
            routeMapControl.release();
        }
        // A set focusPath means a result was shown, and its path result is evicted from the cache.
        if (focusPath != null) {
            RouteCalcManager.getInstance().cancelAll();
            RouteCacheManager.getInstance().evict(calcPathResult);
        }
        if (poiReverseGeocoder != null) {
            poiReverseGeocoder.destroy();
        }
        if (routeDetailView != null) {
            routeDetailView.listener = null;
        }
        view.mapView.setCarOverlayVisible(false);
        RouteCalcManager.getInstance().cancelAll();
        cancelRouteRequest();
        RouteCalcManager calcManager = RouteCalcManager.getInstance();
        calcManager.handler.removeCallbacksAndMessages(null);
        calcManager.release();
        ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_user"))
                .unregisterEvent(electricVehicleListener);
        super.onDestroy();
    }

    /**
     * A map tap closes popups, drops POI focus, removes along-route POIs and hides overlay 778.
     */
    @Override
    public final void onMapClick(GeoPoint point) {
        super.onMapClick(point);
        clearMapFocus();
        if (routeMapControl != null) {
            routeMapControl.clearAlongSearchPois();
            routeMapControl.renderControl.hideOverlay(778);
        }
    }

    /**
     * State 1 is logged, and an expanded panel collapses on any state change.
     */
    @Override
    public final void onPanelStateChanged(int state, int top, int height) {
        if (1 == state) {
            StatisticsLogger2.log("P00026", "B011");
        }
        if (isPanelExpanded) {
            view.collapsePanel();
        }
    }

    /**
     * When the map comes back it resets the map mode and restores the controller. It redraws
     * flagged overlays, applies a focus change that refreshFocusRouteOverlay deferred, and moves
     * to the POI or via point of an open detail.
     */
    @Override
    public final void onMapShown() {
        super.onMapShown();
        fragment.getDelegate().setMapMode(0, false, false);
        fragment.getDelegate().setMapLocked(false);
        if (routeMapControl != null) {
            routeMapControl.restore();
        }
        updateMapOverlay();
        if (pendingFocusRoute) {
            refreshFocusRouteOverlay();
        }
        if (view != null && view.isPoiDetailShowing() && routeMapControl != null) {
            RouteCarResultManager manager = routeMapControl;
            if (manager.focusPoiPoint != null) {
                manager.mapController.moveTo(manager.focusPoiPoint);
            } else if (manager.focusViaPoint != null) {
                manager.mapController.moveTo(manager.focusViaPoint);
            }
        }
        FavoriteOverlayBLManager.getInstance();
        FavoriteOverlayBLManager.setFavoriteVisible(view.mapView, false);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    /**
     * Request code 100 comes from openRouteSetting, 110 from the plate setting calls, 102 from
     * openViaPointSearch and 115 from the detail browser. Code 101 carries a new via-point list,
     * and 1011 carries a POI handled like 102.
     */
    @Override
    public final void onFragmentResult(int requestCode, NodeFragment.ResultType resultType, NodeFragmentBundle data) {
        if (requestCode == 100) {
            if (NodeFragment.ResultType.OK == resultType && routeResult != null) {
                updateOnlineState();
                // A settings page that reports no configuration change leaves the route as it is.
                if (data != null && data.containsKey("bundle_key_config_change")
                        && !data.getBoolean("bundle_key_config_change")) {
                    return;
                }
                if (!view.isResetRect()) {
                    needResetRect = false;
                }
                recalculateRoute();
            } else if (NodeFragment.ResultType.CANCEL == resultType && !PlateLimitManager.isLimited()) {
                String tip = view.limitTipView.getText().toString();
                if (TextUtils.isEmpty(tip)) {
                    return;
                }
                int avoidLimitId = R.string.navi_avoid_limit;
                if (tip.contains(AppContextHolder.getContext().getString(avoidLimitId))) {
                    updateOnlineState();
                    recalculateRoute();
                }
            }
        }
        // Coming back from plate settings with a plate set re-plans with that plate.
        if (requestCode == 110 && NodeFragment.ResultType.OK == resultType && routeResult != null
                && !TextUtils.isEmpty(PlateLimitManager.getPlate())) {
            recalculateRoute();
        }
        // A changed via-point list is re-planned, and the next result is length-checked.
        if (requestCode == 101 && NodeFragment.ResultType.OK == resultType) {
            view.collapsePanel();
            ArrayList<POI> newMidPois = (ArrayList<POI>) data.get("new_awaypoints");
            checkRouteLength = true;
            recalculateWithMidPois(newMidPois, false);
        }
        if (requestCode == 102 || requestCode == 1011) {
            view.collapsePanel();
            if (resultType == NodeFragment.ResultType.OK) {
                POI poi;
                if (data != null && data.containsKey("result_poi")) {
                    poi = (POI) data.getObject("result_poi");
                } else {
                    poi = null;
                }
                if (poi != null) {
                    // A POI equal to the start, the end or an existing via point is refused with a
                    // toast. Otherwise it is added to a copy of the via points and the route is
                    // re-planned with the length check.
                    if (PlateLimitManager.isSamePoi(routeResult.getFromPOI(), poi)
                            || PlateLimitManager.isSamePoi(routeResult.getToPOI(), poi)) {
                        ToastUtil.show(fragment.getResString(R.string.auto_toast_wappoint_exist));
                        return;
                    }
                    ArrayList<POI> midPois = routeResult.getMidPois();
                    ArrayList<POI> list = new ArrayList<>();
                    if (midPois == null) {
                        midPois = new ArrayList<>();
                    }
                    if (midPois.size() > 0) {
                        list.addAll(midPois);
                        for (int i = 0; i < midPois.size(); i++) {
                            if (PlateLimitManager.isSamePoi(midPois.get(i), poi)) {
                                ToastUtil.show(fragment.getResString(R.string.auto_toast_wappoint_exist));
                                return;
                            }
                        }
                    }
                    list.add(poi);
                    checkRouteLength = true;
                    recalculateWithMidPois(list, false);
                }
            }
        }
        // Coming back from the browser with the detail open highlights the focused route again and
        // clears the detail's selected item.
        if (requestCode == 115 && isDetailShowing()) {
            view.highlightRoute(routeResult.getFocusRouteIndex(), false);
            routeDetailView.selectedItem = null;
        }
        super.onFragmentResult(requestCode, resultType, data);
    }

    /**
     * Runs on the UI thread. drawRouteOverlay clears needRefreshMap when the map delegate exists,
     * so the inner check starts a scene search only for a non-scene result right after such a
     * draw.
     */
    private void updateMapOverlay() {
        if (fragment != null) {
            fragment.runOnUi(new Runnable() {
                @Override
                public final void run() {
                    if (routeResult != null && needRefreshMap) {
                        routeMapControl.routeResult = routeResult;
                        drawRouteOverlay(RouteCarResultMapPresenter.this);
                        if (!routeResult.isSceneResult() && !needRefreshMap) {
                            startCarSceneSearch(RouteCarResultMapPresenter.this, routeResult.getToPOI());
                        }
                    }
                }
            });
        }
    }

    /**
     * Requests the event detail of the path's incident when one is pending. An earlier request is
     * cancelled with trafficRouteId reset, so its reply cannot match. Then the new path's route id
     * is stored for matchTrafficRoute.
     */
    private void startTrafficIdSearch(NavigationPath path) {
        if (path != null && path.mRouteIncident != null && !path.mHasShowIncident
                && !TextUtils.isEmpty(path.mIncidentStr)) {
            // The incident id is cast to int for the request.
            int eventId = (int) path.mRouteIncident.ID;
            Logger.debug(logTag, "startTrafficIdSearch eventId:{?}", eventId);
            if (trafficIdCancelable != null) {
                trafficRouteId = -1L;
                trafficIdCancelable.cancel();
            }
            trafficIdCancelable = AutoTrafficManager.getInstance().requestTrafficEvent(trafficDetailCallback, eventId);
            trafficRouteId = path.mRouteId;
            return;
        }
        Logger.debug(logTag, "startTrafficIdSearch path:{?},mRouteIncident:{?},mHasShowIncident:{?},mIncidentStr:{?}", path,
                path == null ? null : path.mRouteIncident,
                path != null && path.mHasShowIncident,
                path != null ? path.mIncidentStr : null);
    }

    /**
     * An incident is pending when the incident object exists, has not been shown and has text.
     */
    private static boolean hasTrafficIncident(NavigationPath path) {
        return path != null && path.mRouteIncident != null && !path.mHasShowIncident
                && !TextUtils.isEmpty(path.mIncidentStr);
    }

    /**
     * Looks up the policy name of the path's restriction rule. A rule id of -1 or a param that
     * cannot be built from the result stops the lookup. The callback carries the route id for
     * matching.
     */
    private void startRuleIdSearch(NavigationPath path) {
        if (routeResult != null && path != null && path.mRestrictionInfo != null) {
            long ruleId = path.mRestrictionInfo.ruleId;
            if (ruleId == -1L) {
                Logger.debug(logTag, "startRuleIdSearch ruleId:{?}", ruleId);
                return;
            }
            String ruleIdStr = String.valueOf(ruleId);
            RuleIdSearchParam param = RuleIdSearchParam.parseFromCarRouteResult(routeResult, ruleIdStr);
            if (param == null) {
                Logger.debug(logTag, "startRuleIdSearch param:null");
                return;
            }
            Logger.debug(logTag, "startRuleIdSearch ruleId:{?}, mRouteId:{?}", ruleIdStr, path.mRouteId);
            if (ruleIdCancelable != null) {
                ruleIdCancelable.cancel();
            }
            ruleIdCancelable = AppContextHolder2.search(new RuleIdSearchCallback(path.mRouteId, ruleIdStr, ruleIdCallback),
                    param);
            return;
        }
        Logger.debug(logTag, "startRuleIdSearch mRouteCarResult:{?},path:{?},mRestrictionInfo:{?}", routeResult, path,
                path == null ? null : path.mRestrictionInfo);
    }

    /**
     * A rule lookup is needed for restriction types 2 to 6 whose rule id is not -1.
     */
    private static boolean needRuleIdSearch(NavigationPath path) {
        return path != null && path.mRestrictionInfo != null && isRestrictionMatched(path)
                && path.mRestrictionInfo.ruleId != -1L;
    }

    private static boolean isRestrictionMatched(NavigationPath path) {
        if (path != null && path.mRestrictionInfo != null) {
            int type = path.mRestrictionInfo.restrictionType;
            return type == 3 || type == 4 || type == 5 || type == 6 || type == 2;
        }
        return false;
    }

    /**
     * Called only after hasTrafficIncident returned true, so mRouteIncident is present.
     */
    private static boolean isJamIncident(NavigationPath path) {
        return path.mRouteIncident.titleType == 4;
    }

    /**
     * Closes open popups and drops POI focus on the map.
     */
    final void clearMapFocus() {
        if (routeMapControl != null) {
            routeMapControl.resetPopup(true);
            routeMapControl.clearPoiFocus();
        }
    }

    @Override
    public final void onFavoritesChanged() {
        if (AutoNodeFragment.getCurrentFragment() == fragment) {
            FavoriteOverlayBLManager.getInstance();
            FavoriteOverlayBLManager.setFavoriteVisible(view.mapView, false);
        }
    }

    /**
     * Selects a path by index. An index at or past the path count shows a toast with the 1-based
     * number: with 3 paths, index 3 shows 4. Otherwise the route switches, open weather moves to
     * the new path and an open detail panel is refreshed.
     */
    @Override
    public final void selectRoute(int pathIndex) {
        if (routeResult != null && routeResult.getCalcRouteResult() != null) {
            if (routeResult.getCalcRouteResult().getPathCount() <= pathIndex) {
                ToastUtil.show(AppContextHolder.getFormattedString(R.string.navi_select_path, new Object[]{pathIndex + 1}));
                return;
            }
            switchRoute(pathIndex);
            if (isLongDistanceRoute && view.isOpenWeather) {
                showRouteWeather(false);
                requestWeatherByRouteIndex(pathIndex);
            }
            // With the detail open, the panel is refreshed and the selection is logged under the
            // detail page.
            if (isDetailShowing()) {
                showRouteDetail();
            }
            if (isDetailShowing()) {
                StatisticsLogger2.log("P00029", "B001");
                return;
            }
            StatisticsLogger2.log("P00026", "B013");
        }
    }

    /**
     * Makes the detail panel visible and gives it the result and the short and alternative flags.
     */
    private void showRouteDetail() {
        view.setDetailShowing(true);
        routeDetailView.setVisibility(View.VISIBLE);
        routeDetailView.setRouteResult(routeResult);
        routeDetailView.isShortRoute = isShortRoute;
        routeDetailView.isAlternative = isAlternativeRoute;
        JSONObject json = new JSONObject();
        try {
            json.put("itemid", routeResult.getFocusRouteIndex());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the card selection first, then the focused path and the state manager's focus index.
     */
    private void switchRoute(int pathIndex) {
        view.selectRoute(pathIndex, isDetailShowing());
        setCurrentPath(pathIndex);
        autoStateManager.setFocusIndex(pathIndex);
    }

    /**
     * Does nothing when the index is already focused. Otherwise it stores the index on the result,
     * clears the focused station, redraws, refreshes mapRect and the focused overlay, and updates
     * the offline tip. Exceptions are printed and not passed on.
     */
    private void setCurrentPath(int pathIndex) {
        try {
            if (routeResult.getFocusRouteIndex() == pathIndex) {
                return;
            }
            focusRouteIndex = pathIndex;
            routeResult.setFocusRouteIndex(focusRouteIndex);
            routeResult.setFocusStationIndex(-1);
            focusPath = routeResult.getCalcRouteResult().getPath(pathIndex);
            Logger.debug(logTag, "setCurrentPoint ={?}", pathIndex);
            view.resetTips();
            redrawRoutes(true);
            isAlongSearchDone = false;
            updateMapRect();
            refreshFocusRouteOverlay();
            updatePowerTip(pathIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On the UI thread, redraws the route overlay with the focused path selected. On an inactive
     * or paused page it only sets pendingFocusRoute, and onMapShown applies it later.
     */
    private void refreshFocusRouteOverlay() {
        if (fragment != null) {
            fragment.runOnUi(new Runnable() {
                @Override
                public final void run() {
                    if (routeResult != null) {
                        if (!fragment.isActiveFragment() || fragment.paused) {
                            // Refreshed again when the page comes back to the foreground.
                            pendingFocusRoute = true;
                            return;
                        }
                        pendingFocusRoute = false;
                        if (fragment.getDelegate() == null) {
                            return;
                        }
                        RouteCarResultManager manager = routeMapControl;
                        Logger.debug(RouteCarResultManager.TAG, "selectFocusRoute");
                        if (manager.routeResult != null) {
                            int focusIndex = manager.routeResult.getFocusRouteIndex();
                            Logger.debug(RouteCarResultManager.TAG, "selectFocusRoute pathIndex = {?}", focusIndex);
                            RouteMapRenderControl renderControl = manager.renderControl;
                            renderControl.overlay.setSelectedPath(769, focusIndex);
                            Logger.debug("RouteMapRenderControl",
                                    "selectFocusRoute : clearRouteOverly AutoOverlayType.RouteOverlayPlan");
                            renderControl.overlay.clearRouteOverlay(769);
                            Logger.debug("RouteMapRenderControl", "selectFocusRoute AutoOverlayType.RouteOverlayPlan");
                            renderControl.overlay.drawRoute(769);
                        }
                        // After the redraw the routes are fitted into mapRect.
                        fitRouteToScreen();
                    }
                }
            });
        }
    }

    /**
     * Posts the overview fit so it runs after the current UI work. It is skipped if the page is no
     * longer active by then, and onPause removes it from the queue.
     */
    private void fitRouteToScreen() {
        UiHandlerHolder.getHandler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (!fragment.isActiveFragment()) {
                    return;
                }
                routeMapControl.showRouteOverview(mapRect);
            }
        }, 0L);
    }

    /**
     * Reply to requestTrafficDetail: the view gets status 1 with the detail, or status 3 on error.
     */
    @Override
    public void callback(AutoTrafficDetail detail) {
        if (view != null) {
            view.updateTrafficDetail(1, detail);
        }
    }

    @Override
    public void error(Throwable throwable, boolean isLocal) {
        if (view != null) {
            view.updateTrafficDetail(3, null);
        }
    }

    /**
     * Handles along-route and nearby search results. With a fuel range, results beyond it are
     * dropped; via points are then removed, the list is reversed and shown. An empty outcome in
     * locate mode 1 falls back to a search around the car; any other mode reports no result.
     */
    @Override
    public final void onSearchResult(List<ISearchPoiData> list, NavigationSearchController.SearchType type,
            int locateMode, int distance, boolean isLowerVersion) {
        List<ISearchPoiData> filteredList = null;
        if (list != null && list.size() > 0 && routeResult != null) {
            if (gasShortageInfo != null && gasShortageInfo.hasRange()) {
                GasOilShortageInfo info = gasShortageInfo;
                int enabledMask = info.enabledMask;
                // Range filtering applies only when the shortage info's type mask and enabled mask
                // share a bit; otherwise the list passes unchanged.
                if ((info.typeMask & enabledMask) != 0) {
                    // Only keep the stations reachable with the remaining range.
                    ArrayList<ISearchPoiData> rangeList = new ArrayList<>();
                    filteredList = rangeList;
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ISearchPoiData data = list.get(i);
                        // rangeKm is multiplied by 1000 before the comparison, so a range of 30
                        // keeps results up to 30000. A distance of -100 is replaced by the
                        // straight-line distance from the route start.
                        int maxDistance = gasShortageInfo.rangeKm * 1000;
                        int poiDistance = data.getDistance();
                        Logger.debug(logTag, "search poi distance {?}", poiDistance);
                        if (poiDistance == -100) {
                            poiDistance = (int) DistanceCalculator.calculate(routeResult.getFromPOI().getPoint(),
                                    data.getPoint());
                            Logger.debug(logTag, "re distance {?}", poiDistance);
                        }
                        if (poiDistance <= maxDistance) {
                            rangeList.add(data);
                        }
                    }
                } else {
                    filteredList = list;
                }
            } else {
                filteredList = list;
            }
        }
        int pageSize = 10;
        if (filteredList != null && filteredList.size() > 0) {
            type.iconId();
            // Removes results that are already via points; null means there is no result to
            // compare with, and nothing is shown.
            List<ISearchPoiData> poiList = filterMidPoiDuplicates(filteredList);
            if (poiList == null) {
                return;
            }
            if (isLongDistanceRoute) {
                showRouteWeather(false);
                view.setWeatherState(true, false);
            }
            // The list is reversed before display, so in locate mode 1 with 15 results the ten
            // shown are items 15 down to 6 of the filtered order.
            Collections.reverse(poiList);
            // Locate mode 1 shows at most ten results. Other modes show all of them with a hint
            // toast, except gas stations under the around-search setting.
            if (locateMode == 1) {
                List<ISearchPoiData> shownList;
                if (poiList.size() > 10) {
                    ArrayList<ISearchPoiData> topList = new ArrayList<>();
                    shownList = topList;
                    topList.addAll(poiList.subList(0, 10));
                } else {
                    shownList = poiList;
                }
                showAlongSearchResult(shownList, type.iconId(), distance);
            } else {
                if (autoStateManager.getAdapter().getSearchAlongTheWayType() != SearchAlongTheWayType.SEARCH_TYPE_USING_AROUND_SEARCH
                        || type != NavigationSearchController.SearchType.GAS_STATION) {
                    int hintId = R.string.route_search_along_start_search_around;
                    String message = String.format(AppContextHolder.getContext().getString(hintId),
                            SearchTypeKeyword.getKeyword(type.iconId()));
                    reportAlongSearchResult(type.iconId(), message, distance);
                }
                showAlongSearchResult(poiList, type.iconId(), distance);
                isAlongSearchDone = true;
            }
            view.alongSearchIcon.setVisibility(View.VISIBLE);
            return;
        }
        // In locate mode 1 with nothing found, the search runs again around the car's latest
        // position. With a fuel range it is an around search for 3 results within 200 for parking,
        // or 10 within 10000 otherwise; without a range the controller's nearby search is used.
        if (locateMode == 1) {
            int centerId = R.string.navi_poi_center;
            POI poi = PoiFactory.createPoi(AppContextHolder.getContext().getString(centerId),
                    view.mapView.getCarPosition().getLatestPos());
            if (gasShortageInfo != null && gasShortageInfo.hasRange()) {
                NavigationSearchController controller = searchController;
                SearchService2 searchService = (SearchService2) controller.serviceManager.getService("module_service_search");
                String keyword = type.keywords();
                int size = type == NavigationSearchController.SearchType.PARKING ? 3 : pageSize;
                AroundSearchParam param = new AroundSearchParam();
                param.keyword = keyword;
                param.count = size;
                param.radius = type == NavigationSearchController.SearchType.PARKING ? 200 : 10000;
                param.longitude = poi.getPoint().getLongitude();
                param.latitude = poi.getPoint().getLatitude();
                int requestId = searchService.searchAround(param,
                        new NavigationSearchController.NearbySearchCallback(controller, type));
                if (type != NavigationSearchController.SearchType.PARKING) {
                    String tag = NavigationSearchController.TAG;
                    controller.keywordProgress = SearchIdHolder.forRequest(requestId);
                }
                return;
            }
            searchController.searchNearby(type, poi);
            return;
        }
        // Any other mode reports no result.
        reportAlongSearchResult(type.iconId(), fragment.getResources().getString(R.string.route_search_along_no_result),
                distance);
    }

    /**
     * Shows the toast. When a bundle-triggered search is pending, it also reports an empty result
     * with the icon and locate value and clears the pending flag.
     */
    private void reportAlongSearchResult(int iconId, String toast, int locate) {
        ToastUtil.show(toast);
        JSONObject json = new JSONObject();
        String keyword = SearchTypeKeyword.getKeyword(iconId);
        try {
            json.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isNaviAlongSearch) {
            isNaviAlongSearch = false;
            autoStateManager.reportSearchResult(null, iconId, locate);
        }
    }

    /**
     * Redraws the focused route and turns every POI into a map point with its icon. It fits their
     * bounds into mapRect and sets a listener that closes the list or makes a tapped POI a via
     * point. An empty list or missing paths reports no result.
     */
    private void showAlongSearchResult(List<ISearchPoiData> pois, int iconId, int locate) {
        redrawRoutes(true);
        if (pois != null && pois.size() > 0) {
            NavigationResult naviResultData = routeResult.getNaviResultData();
            NavigationPath[] paths = null;
            if (naviResultData != null) {
                paths = naviResultData.mPaths;
            }
            if (paths == null) {
                reportAlongSearchResult(iconId, fragment.getResources().getString(R.string.route_search_along_no_result),
                        locate);
                return;
            }
            int length = paths.length;
            int[] pathLengths = new int[length];
            int[] costTimes = new int[length];
            for (int i = 0; i < length; i++) {
                pathLengths[i] = paths[i].mPathlength;
                costTimes[i] = paths[i].mCostTime;
            }
            routeResult.getFocusNavigationPath();
            if (routeResult.getMidPois() != null) {
                routeResult.getMidPois().size();
            }
            RouteCarResultManager manager = routeMapControl;
            if (pois != null) {
                manager.alongPois = pois;
                manager.alongIcon = iconId;
                manager.alongPoiData = new BizPointBaseData[pois.size()];
                // manager.alongIcon starts as iconId. One of the four type codes replaces it, and
                // the new icon stays for later items until another code matches.
                for (int i = 0; i < pois.size(); i++) {
                    ISearchPoiData poiData = pois.get(i);
                    String type = poiData.getType();
                    if (!TextUtils.isEmpty(type)) {
                        if ("010101".equalsIgnoreCase(type)) {
                            manager.alongIcon = 4;
                        } else if ("010102".equalsIgnoreCase(type)) {
                            manager.alongIcon = 5;
                        } else if ("010103".equalsIgnoreCase(type)) {
                            manager.alongIcon = 9;
                        } else if ("010104".equals(type)) {
                            manager.alongIcon = 2;
                        }
                    }
                    Logger.debug(RouteCarResultManager.TAG, "addAlongSearchPoiToMap, poiNewType={?}, mSearchResultIcon={?}",
                            type, manager.alongIcon);
                    int poiIcon = manager.alongIcon;
                    BizPointBaseData bizData = SearchPoiConverter.convert(poiData, poiIcon);
                    manager.alongPoiData[i] = bizData;
                }
                manager.renderControl.addAlongSearchPois(manager.alongPoiData);
            }
            RouteCarResultManager boundManager = routeMapControl;
            Rect rect = mapRect;
            // The POI bounds are projected and shown inside the free map area; with no bounds the
            // view is not moved.
            RectDouble bound = RouteCarResultManager.calcBounds(boundManager.alongPois);
            if (bound != null) {
                RectDouble showRange = RectUtil.transform(bound, boundManager.getProjection());
                boundManager.renderControl.showBound(rect, showRange);
            }
            routeMapControl.alongSearchListener = new RouteCarResultManager.AlongSearchPoiListener() {
                @Override
                public final void onClose() {
                    routeMapControl.clearAlongSearchPois();
                    centerMap();
                }

                @Override
                public final void onPoiClick(ISearchPoiData data) {
                    addViaPoint(data);
                }
            };
            // The first result of a bundle-triggered search is reported back once.
            if (isNaviAlongSearch) {
                isNaviAlongSearch = false;
                autoStateManager.reportSearchResult(pois, iconId, locate);
            }
            return;
        }
        reportAlongSearchResult(iconId, fragment.getResources().getString(R.string.route_search_along_no_result), locate);
    }

    /** Removes the search results that are already via points of the route. */
    private List<ISearchPoiData> filterMidPoiDuplicates(List<ISearchPoiData> newPois) {
        // Returns null for empty input or no result, and the input list itself when there are no
        // via points. Otherwise it returns a new list without the POIs that RouteUtil.isSamePoi
        // matches to any via point.
        if (newPois != null && newPois.size() > 0) {
            if (routeResult == null) {
                return null;
            }
            ArrayList<POI> midPois = routeResult.getMidPois();
            if (midPois != null && midPois.size() > 0) {
                ArrayList<ISearchPoiData> newList = new ArrayList<>();
                int newPoiCount = newPois.size();
                int midPoiTotal = midPois.size();
                for (int i = 0; i < newPoiCount; i++) {
                    ISearchPoiData newPoiData = newPois.get(i);
                    boolean found = false;
                    for (int k = 0; k < midPoiTotal; k++) {
                        if (RouteUtil.isSamePoi(midPois.get(k), newPoiData)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        newList.add(newPoiData);
                    }
                }
                return newList;
            }
            return newPois;
        }
        return null;
    }

    /**
     * Shows the no-network toast; a pending bundle-triggered search is reported as empty.
     */
    @Override
    public final void onSearchError(NavigationSearchController.SearchType type, int locate) {
        ToastUtil.show(fragment.getResources().getString(R.string.route_search_along_no_net));
        if (isNaviAlongSearch) {
            isNaviAlongSearch = false;
            autoStateManager.reportSearchResult(null, type.iconId(), locate);
        }
    }

    /**
     * Fallback when the along-route search failed: searches around the route start. With a fuel
     * range it runs a POI search for 10 results within rangeKm times 1000, or 3 within 200 for
     * parking; without one it uses the controller's own around search.
     */
    @Override
    public final void onSearchFailed(NavigationSearchController.SearchType type) {
        ensureSearchController();
        POI fromPOI = routeResult.getFromPOI();
        if (gasShortageInfo != null && gasShortageInfo.hasRange()) {
            int range = gasShortageInfo.rangeKm * 1000;
            NavigationSearchController controller = searchController;
            SearchService2 searchService = (SearchService2) controller.serviceManager.getService("module_service_search");
            PoiSearchUrlWrapper wrapper = SearchUrlWrapperFactory.arroundSearch(UserLocationProvider.getUserLoc(), type.keywords(),
                    fromPOI.getPoint());
            if (wrapper != null) {
                wrapper.city = String.valueOf(fromPOI.getPoint().getAdCode());
                wrapper.log_center_id = fromPOI.getId();
                wrapper.onlypoi = "poi";
                wrapper.need_magicbox = false;
                wrapper.direct_jump = false;
                wrapper.need_recommend = "2";
                if (type == NavigationSearchController.SearchType.PARKING) {
                    wrapper.pagesize = 3;
                    wrapper.pagenum = 1;
                    wrapper.range = 200;
                } else {
                    wrapper.pagesize = 10;
                    wrapper.pagenum = 1;
                    wrapper.range = range;
                }
                searchService.searchPoi(wrapper, new NavigationSearchController.AroundSearchCallback(controller, type), 0);
            }
            return;
        }
        searchController.searchAroundPoi(type, fromPOI);
    }

    /**
     * Adds the POI as a via point and re-plans with the length check. Three via points is the
     * limit: a fourth is refused and POI focus is cleared. The list is copied, so routeResult's
     * own list stays unchanged until the new result arrives.
     */
    public final void addViaPoint(ISearchPoiData data) {
        ArrayList<POI> midPois = routeResult.getMidPois();
        if (midPois != null && midPois.size() == 3) {
            ToastUtil.showError(fragment.getString(R.string.route_waypoints_has_reached_limit));
            routeMapControl.clearPoiFocus();
            routeMapControl.clearSearchPoiFocus();
            return;
        }
        ArrayList<POI> list = new ArrayList<>();
        if (midPois != null) {
            for (POI poi : midPois) {
                list.add(poi);
            }
        }
        list.add(data);
        checkRouteLength = true;
        recalculateWithMidPois(list, false);
    }

    /** Draws the destination area polygon with its main point and child points. */
    public final void drawEndArea(ISearchPoiData endArea) {
        // Array size used when there are no child points: the major point alone.
        int pointCount = 1;
        Logger.debug("EndAreaData", "drawEndAreaToMap with {?}", endArea);
        if (routeMapControl == null) {
            return;
        }
        RouteCarResultManager manager = routeMapControl;
        // Both end-area overlays are cleared first, so a call with no destination or no area still
        // removes the old drawing.
        manager.renderControl.clearOverlay(1798);
        manager.renderControl.clearOverlay(2053);
        if (routeResult.getToPOI() == null) {
            return;
        }
        if (endArea == null) {
            return;
        }
        endAreaPoi = endArea;
        POI endPoi = routeResult.getShowToPOI();
        if (endPoi == null) {
            endPoi = routeResult.getToPOI();
        }
        RouteCarResultManager areaManager = routeMapControl;
        BizPolygonData polygonData = new BizPolygonData();
        // The polygon is built from the poi_polygon_bounds GeoPoints; without them only the points
        // are drawn, with no rim.
        if (endArea != null && endArea.getPoiExtra() != null && endArea.getPoiExtra().get("poi_polygon_bounds") != null) {
            ArrayList bounds = (ArrayList) endArea.getPoiExtra().get("poi_polygon_bounds");
            if (bounds != null && bounds.size() != 0) {
                Coord3DDouble[] polygon = new Coord3DDouble[bounds.size()];
                for (int i = 0; i < bounds.size(); i++) {
                    Coord3DDouble coord = new Coord3DDouble();
                    coord.lat = ((GeoPoint) bounds.get(i)).getLatitude();
                    coord.lon = ((GeoPoint) bounds.get(i)).getLongitude();
                    polygon[i] = coord;
                }
                polygonData.polygonInfo = polygon;
                polygonData.isDrawPolygonRim = true;
            } else {
                Logger.debug("EndAreaData", "setAreaPolygon bounds return");
            }
        } else {
            Logger.debug("EndAreaData", "setAreaPolygon getPoiExtra return");
        }
        // The major point, type 0, is the display destination or else the real destination, and it
        // is cached by id for click lookups.
        Coord3DDouble majorCoord = new Coord3DDouble();
        majorCoord.lat = endPoi.getPoint().getLatitude();
        majorCoord.lon = endPoi.getPoint().getLongitude();
        majorCoord.z = endPoi.getPoint().z;
        BizPolygonPointData majorPoint = new BizPolygonPointData();
        majorPoint.point = majorCoord;
        majorPoint.pointType = 0;
        majorPoint.id = endPoi.getId();
        Logger.debug("EndAreaData", "getAreaMajorPoint with {?}", majorPoint.id);
        areaManager.pointCache.add(endPoi.getId(), endPoi.as(ISearchPoiData.class));
        BizPolygonPointData[] minorPoints;
        if (endArea != null) {
            Collection stationList;
            // Children come from stationList for childType 1 and from poiList for childType 2;
            // other types have none.
            if (endArea.getPoiChildrenInfo() != null && endArea.getPoiChildrenInfo().childType == 1) {
                if (endArea.getPoiChildrenInfo() != null) {
                    stationList = endArea.getPoiChildrenInfo().stationList;
                } else {
                    stationList = null;
                }
            } else if (endArea.getPoiChildrenInfo() != null && endArea.getPoiChildrenInfo().childType == 2
                    && endArea.getPoiChildrenInfo() != null) {
                stationList = endArea.getPoiChildrenInfo().poiList;
            } else {
                stationList = null;
            }
            if (stationList != null) {
                areaManager.childPois = (List) stationList;
                int size = areaManager.childPois.size();
                List<BizPolygonPointData> minorList = new ArrayList<>();
                areaManager.majorIndex = -1;
                // The child with the destination's id is stored as majorIndex and skipped. Every
                // other child gets an 8 dp click area and a minor point of type 1. With three
                // children and one match, two minor points are drawn.
                for (int i = 0; i < size; i++) {
                    ISearchPoiData child = areaManager.childPois.get(i).as(ISearchPoiData.class);
                    if (endPoi != null && TextUtils.equals(child.getId(), endPoi.getId())) {
                        areaManager.majorIndex = i;
                    } else {
                        areaManager.mapController.addClickArea(areaManager.childPois.get(i).getPoint().x,
                                areaManager.childPois.get(i).getPoint().y,
                                DensityUtil.dpToPx(AppContextHolder2.appContext, 8),
                                DensityUtil.dpToPx(AppContextHolder2.appContext, 8),
                                areaManager.childPois.get(i).getId());
                        Coord3DDouble minorCoord = new Coord3DDouble();
                        minorCoord.lat = child.getPoint().getLatitude();
                        minorCoord.lon = child.getPoint().getLongitude();
                        minorCoord.z = child.getPoint().z;
                        BizPolygonPointData minorPoint = new BizPolygonPointData();
                        minorPoint.point = minorCoord;
                        minorPoint.pointType = 1;
                        minorPoint.id = child.getId();
                        Logger.debug("EndAreaData", "getAreaMinorPoint with {?}", minorPoint.id);
                        minorList.add(minorPoint);
                        areaManager.pointCache.add(child.getId(), child);
                    }
                }
                if (minorList.size() != 0) {
                    minorPoints = new BizPolygonPointData[minorList.size()];
                    minorList.toArray(minorPoints);
                } else {
                    minorPoints = null;
                }
            } else {
                minorPoints = null;
            }
        } else {
            minorPoints = null;
        }
        // Major point first, then the minors: two minors give an array of 3, none gives an array
        // of 1.
        BizPolygonPointData[] allPoints = new BizPolygonPointData[minorPoints != null
                ? 1 + minorPoints.length : pointCount];
        allPoints[0] = majorPoint;
        if (minorPoints != null) {
            for (int i = 0; i < minorPoints.length; i++) {
                allPoints[i + 1] = minorPoints[i];
            }
        }
        polygonData.pointsInfo = allPoints;
        areaManager.renderControl.drawEndArea(polygonData);
        // The display destination has now been used, so it is cleared, and the end name is shown.
        showToPOI = null;
        view.setEndName(endPoi.getName());
    }

    private void clearRouteMapOverlays() {
        if (routeMapControl != null) {
            routeMapControl.clearEndArea();
            routeMapControl.clearChildPois();
        }
    }

    /**
     * Reads the map area from the view; call it after layout or screen changes and before fitting
     * routes.
     */
    @Override
    public final void updateMapRect() {
        mapRect = view.getMapRect();
        Logger.debug(logTag, "RouteCarResultMapPresenter.setScreenDisplay mapRect: left={?} right={?} top={?} bottom{?}",
                mapRect.left, mapRect.right, mapRect.top, mapRect.bottom);
    }

    /**
     * Resets popups before drawing, and passes focusOnly through to drawRoutes.
     */
    private void redrawRoutes(boolean focusOnly) {
        if (routeMapControl != null) {
            routeMapControl.resetPopup(true);
            routeMapControl.drawRoutes(focusOnly);
        }
    }

    /**
     * Shows or hides the detail panel. The panel is inflated from its ViewStub on the first
     * expand, and again after onConfigurationChanging dropped it. A collapse right after
     * startTipSearch skips the layout request once.
     */
    @Override
    public final void onDetailToggle(boolean expand) {
        if (isPanelExpanded && expand) {
            view.collapsePanel();
        }
        SkinFontTextView carryOutText = (SkinFontTextView) fragment.getView().findViewById(R.id.sftv_carry_out);
        if (carryOutText != null) {
            carryOutText.setText(expand ? R.string.icon_pack_up : R.string.icon_carry_out);
        }
        if (expand) {
            if (routeDetailView == null) {
                View detailLayout = ((ViewStub) fragment.getView().findViewById(R.id.ct_viewstub_route_detail_id)).inflate();
                routeDetailView = (RouteCarResultDetail) detailLayout;
                routeDetailView.listener = new RouteDetailListener();
                view.detailPanel = routeDetailView;
            }
            showRouteDetail();
            view.showDetail();
            StatisticsLogger2.log("P00026", "B010");
        } else {
            if (routeDetailView != null) {
                routeDetailView.setVisibility(View.GONE);
            }
            view.setDetailShowing(false);
            view.hideDetail();
            if (skipNextLayout) {
                skipNextLayout = false;
                return;
            }
        }
        if (fragment.getView() != null) {
            fragment.getView().requestLayout();
        }
    }

    @Override
    public final NavigationPath getFocusNavigationPath() {
        return routeResult.getFocusNavigationPath();
    }

    @Override
    public final NavigationPath getNavigationPath(int index) {
        return routeResult.getNavigationPath(index);
    }

    /**
     * Opens the restricted-area page with the result and its points, and marks the map for redraw.
     * Nothing opens if the param cannot be built.
     */
    @Override
    public final void openRestrictedArea() {
        needRefreshMap = true;
        RestrictedAreaParam param = RestrictedAreaParam.parseFromCarRouteResult(routeResult);
        if (param != null) {
            resetAutoState();
            NodeFragmentBundle bundle = new NodeFragmentBundle();
            bundle.putObject("bundle_key_result", routeResult);
            bundle.putObject("bundle_key_param", param);
            bundle.putObject("bundle_key_start", routeResult.getFromPOI());
            bundle.putObject("bundle_key_mid", routeResult.getMidPois());
            bundle.putObject("bundle_key_end", routeResult.getToPOI());
            AutoNodeFragment.openFragment(RouteCarResultRestrictedAreadFragment.class, bundle);
        }
    }

    @Override
    public final void refreshRoutes() {
        redrawRoutes(true);
    }

    /**
     * Acts like a map click on the incident: a bundle with click type 4, position and event id
     * goes to the controller's onClick. For titleType 4 the element is focused first, with 1 or 0
     * taken from incident.reversed.
     */
    @Override
    public final void onClickTrafficTip(TrafficIncident incident) {
        if (incident != null && routeMapControl != null) {
            BizCallbackData data = new BizCallbackData();
            data.type = 769;
            BizBundle bundle = new BizBundle();
            bundle.putInt32("RouteElemClickType", 4);
            bundle.putDouble("lon", incident.pos.lon);
            bundle.putDouble("lat", incident.pos.lat);
            bundle.putInt32("EventId", (int) incident.ID);
            Logger.debug(logTag, "onClickTrafficTipDetail, titleType:{?}", incident.titleType);
            if (view != null && view.mapView != null && incident.titleType == 4) {
                routeMapControl.renderControl.overlay.setRouteOverlayElemFocus(769, 9, incident.reversed ? 1 : 0);
                Logger.debug(logTag, "onClickJamTipDetail, setRouteOverlayElemFocus reversed:{?}", incident.reversed);
            }
            routeMapControl.onClick(data, bundle);
        }
    }

    /**
     * Acts like a map click on the jam: click type 7 with road name, status, length and time.
     * Element 10 on overlay 769 is focused first.
     */
    @Override
    public final void onClickJamTip(AvoidTrafficJamInfo info) {
        if (info != null && routeMapControl != null) {
            BizCallbackData data = new BizCallbackData();
            data.type = 769;
            BizBundle bundle = new BizBundle();
            bundle.putInt32("RouteElemClickType", 7);
            bundle.putDouble("lon", info.pos.lon);
            bundle.putDouble("lat", info.pos.lat);
            bundle.putString16("RouteAvoidJamRoadName", info.roadName);
            bundle.putInt32("CongestionStatus", info.status);
            bundle.putInt32("JamLen", info.length);
            bundle.putInt32("JamETA", info.travelTime);
            if (view != null && view.mapView != null) {
                routeMapControl.renderControl.overlay.setRouteOverlayElemFocus(769, 10, 0);
                Logger.debug(logTag, "onClickJamTipDetail, setRouteOverlayElemFocus");
            }
            routeMapControl.onClick(data, bundle);
        }
    }

    /**
     * The presenter itself is the callback, so the reply arrives in callback or error above.
     */
    @Override
    public final void requestTrafficDetail(int eventId) {
        trafficDetailCancelable = AutoTrafficManager.getInstance().requestTrafficEvent(this, eventId);
        Logger.debug(logTag, "requestTrafficDetail, eventID={?}", eventId);
    }

    /**
     * Clears and hides overlay 2051 and fits the routes again.
     */
    @Override
    public final void clearTrafficFocus() {
        if (routeMapControl != null) {
            routeMapControl.renderControl.clearOverlay(2051);
            routeMapControl.renderControl.hideOverlay(2051);
            routeMapControl.showRouteOverview(mapRect);
        }
    }

    @Override
    public final void openPlateSetting() {
        ((IModuleUserService) fragment.getServiceByName("module_service_user"))
                .openCarPlateSetting((ServiceRegistry) fragment.getNodeContext(), "", "", "", 110);
    }

    /**
     * Manual refresh. It needs a network, ignores taps while one is running and refuses during the
     * cooldown. Clearing isSupportOffline makes onRouteResult show the success toast.
     */
    @Override
    public final void refreshRoute() {
        if (!AutoNetworkUtil.isNetworkConnected(AppContextHolder2.appContext.getApplicationContext())) {
            ToastUtil.show(fragment.getResString(R.string.route_network_unconnection));
            return;
        }
        if (!canReclick) {
            return;
        }
        canReclick = false;
        if (!canRefresh) {
            ToastUtil.show(fragment.getResString(R.string.route_un_result));
            canReclick = true;
            return;
        }
        if (!view.isResetRect()) {
            needResetRect = false;
        }
        isSupportOffline = false;
        calcRequestId = recalculateRoute();
    }

    /**
     * Re-plans the current start, end and via points, and keeps the display destination for the
     * new result.
     */
    protected final int recalculateRoute() {
        POI fromPOI = routeResult.getFromPOI();
        POI toPOI = routeResult.getToPOI();
        ArrayList<POI> midPois = routeResult.getMidPois();
        showToPOI = routeResult.getShowToPOI();
        return calculateRoute(fromPOI, toPOI, midPois, false);
    }

    /**
     * Same as recalculateRoute with a new via-point list; isDelete picks the delete message and
     * skips the progress dialog.
     */
    protected final int recalculateWithMidPois(ArrayList<POI> midPois, boolean isDelete) {
        POI fromPOI = routeResult.getFromPOI();
        POI toPOI = routeResult.getToPOI();
        showToPOI = routeResult.getShowToPOI();
        return calculateRoute(fromPOI, toPOI, midPois, isDelete);
    }

    /**
     * Shared request path: dialog unless deleting, then state and drive event 8, then the request
     * to RouteCalcManager with this presenter as listener. The via points are kept in lastMidPois
     * for the offline retry.
     */
    final int calculateRoute(POI fromPOI, POI toPOI, ArrayList<POI> midPois, boolean isDelete) {
        if (!isDelete) {
            showProgressDialog(AppContextHolder2.appContext.getString(R.string.route_planing));
        }
        autoStateManager.setState(AmapAutoState.CALCULATE_ROUTE_START);
        ((DriveService) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_drive"))
                .getEventSender(DriveEventType.RouteEvent.class).send(8);
        RouteRequestParam param = new RouteRequestParam(fromPOI, toPOI, midPois, "plan");
        lastMidPois = midPois;
        if (isDelete) {
            param.message = fragment.getResources().getString(R.string.route_dialog_delete);
        }
        RouteCalcManager calcManager = RouteCalcManager.getInstance();
        fragment.getActivity();
        return calcManager.requestRoute(param, this, true, false);
    }

    /**
     * Builds the dialog once, not cancellable by back. Its cancel aborts the refresh request and
     * the focused path's weather, and its dismiss allows refresh taps again. It is shown only
     * while the activity is alive.
     */
    private void showProgressDialog(String message) {
        Logger.debug(logTag, "showProgressDialog : msg = {?}", message);
        if (progressDialog == null) {
            progressDialog = new ProgressDialogFragment.Builder(fragment.getHostActivity(), message);
            progressDialog.setCancelOnBack(false);
            progressDialog.setCancelListener(new FunctionDialogFragment.CancelListener() {
                @Override
                public final void onCancel() {
                    Logger.debug(logTag, "showProgressDialog onCancel : mCancelable = {?}", cancelable);
                    if (calcRequestId > 0) {
                        RouteWeatherManager.getInstance().abortRequest(calcRequestId);
                    }
                    abortWeatherRequestForCurrentPath(RouteCarResultMapPresenter.this);
                }
            });
            progressDialog.setOnDismissListener(new FunctionDialogFragment.OnDismissListener() {
                @Override
                public final void onDismiss() {
                    Logger.debug(logTag, "showProgressDialog onDismiss : isReClick = {?}", canReclick);
                    canReclick = true;
                }
            });
        } else {
            progressDialog.setMessage(message);
        }
        if (fragment.getHostActivity() != null && !fragment.getHostActivity().isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * With a plate set, it turns on limit avoidance, re-plans and confirms with a toast naming the
     * plate. Without one it opens plate settings with request code 110.
     */
    @Override
    public final void openAvoidLimit() {
        String plate = PlateLimitManager.getPlate();
        if (!TextUtils.isEmpty(plate)) {
            PlateLimitManager.setLimited(true);
            recalculateRoute();
            ToastUtil.showError(fragment.getNodeContext().getString(R.string.car_plate_open_avoid_limited_paths_switch_action_done_1)
                    + plate
                    + fragment.getNodeContext().getString(R.string.car_plate_open_avoid_limited_paths_switch_action_done_2));
            return;
        }
        ((IModuleUserService) fragment.getServiceByName("module_service_user"))
                .openCarPlateSetting((ServiceRegistry) fragment.getNodeContext(), "", "", "", 110);
    }

    /**
     * Maps types 0 to 4 to gas, ATM, WC, garage and charge searches. Gas uses an around search
     * from the start when the adapter asks for it. Any other value does nothing.
     */
    @Override
    public final void searchAlong(int type) {
        switch (type) {
            case 0:
                if (autoStateManager.getAdapter().getSearchAlongTheWayType() == SearchAlongTheWayType.SEARCH_TYPE_USING_AROUND_SEARCH) {
                    ensureSearchController();
                    POI fromPOI = routeResult.getFromPOI();
                    searchController.searchAroundPoi(NavigationSearchController.SearchType.GAS_STATION, fromPOI);
                } else {
                    searchAlongRoute(NavigationSearchController.SearchType.GAS_STATION);
                }
                StatisticsLogger2.log("P00078", "B003");
                return;
            case 1:
                searchAlongRoute(NavigationSearchController.SearchType.ATM);
                StatisticsLogger2.log("P00078", "B004");
                return;
            case 2:
                searchAlongRoute(NavigationSearchController.SearchType.WC);
                StatisticsLogger2.log("P00078", "B005");
                return;
            case 3:
                searchAlongRoute(NavigationSearchController.SearchType.GARAGE);
                StatisticsLogger2.log("P00078", "B006");
                return;
            case 4:
                searchAlongRoute(NavigationSearchController.SearchType.CHARGE);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the same request as searchAlongRoute but returns it instead of sending it. Null when
     * there is no result, no focused path or no thinned points.
     */
    public final SearchRequestResult buildAlongSearchRequest(NavigationSearchController.SearchType type) {
        ensureSearchController();
        if (routeResult == null) {
            return null;
        }
        NavigationPath focusNavigationPath = routeResult.getFocusNavigationPath();
        if (focusNavigationPath == null) {
            return null;
        }
        List<GeoPoint> geoPoints = new ArrayList<>();
        List<Coord2DDouble> rarefyPoints = focusNavigationPath.mRarefyPoints;
        if (rarefyPoints == null) {
            ToastUtil.showRes(R.string.navi_no_along_search_result);
            return null;
        }
        // Only the first 200 thinned points are used.
        for (int i = 0; i < rarefyPoints.size() && i < 200; i++) {
            geoPoints.add(new GeoPoint(rarefyPoints.get(i).lon, rarefyPoints.get(i).lat));
        }
        POI fromPOI = routeResult.getFromPOI();
        int adCode = !TextUtils.isEmpty(fromPOI.getAdCode()) ? Integer.parseInt(fromPOI.getAdCode()) : 0;
        VariantPath path = focusPath;
        fromPOI.getPoint().getLongitude();
        fromPOI.getPoint().getLatitude();
        NavigationSearchController.PathLinkInfo linkInfo =
                ((NavigationSearchController.PathLinkInfo) null).fromPath(path, 0, 0, adCode);
        // The route points in order: start, via points, end.
        ArrayList<POI> points = new ArrayList<>();
        ArrayList<POI> midPois = routeResult.getMidPois();
        points.add(routeResult.getFromPOI());
        if (midPois != null && midPois.size() > 0) {
            points.addAll(midPois);
        }
        points.add(routeResult.getToPOI());
        linkInfo.setPointsFrom(points);
        linkInfo.isValid = true;
        // Start and end indexes are decoded from the route method string.
        String method = routeResult.getMethod();
        linkInfo.startIndex = RouteMethodCodec.decodeStartFlag(method);
        linkInfo.endIndex = RouteMethodCodec.decodeEndFlag(method);
        return NavigationSearchController.buildSearchRequest(type, (float) fromPOI.getPoint().getLongitude(),
                (float) fromPOI.getPoint().getLatitude(), geoPoints, linkInfo);
    }

    /**
     * Sends the along-route search. Replies reach onSearchResult, onSearchError or onSearchFailed.
     */
    private void searchAlongRoute(NavigationSearchController.SearchType type) {
        ensureSearchController();
        if (routeResult == null) {
            return;
        }
        NavigationPath focusNavigationPath = routeResult.getFocusNavigationPath();
        if (focusNavigationPath == null) {
            return;
        }
        List<GeoPoint> geoPoints = new ArrayList<>();
        List<Coord2DDouble> rarefyPoints = focusNavigationPath.mRarefyPoints;
        if (rarefyPoints == null) {
            ToastUtil.showRes(R.string.navi_no_along_search_result);
            return;
        }
        for (int i = 0; i < rarefyPoints.size() && i < 200; i++) {
            geoPoints.add(new GeoPoint(rarefyPoints.get(i).lon, rarefyPoints.get(i).lat));
        }
        POI fromPOI = routeResult.getFromPOI();
        int adCode = !TextUtils.isEmpty(fromPOI.getAdCode()) ? Integer.parseInt(fromPOI.getAdCode()) : 0;
        VariantPath path = focusPath;
        fromPOI.getPoint().getLongitude();
        fromPOI.getPoint().getLatitude();
        NavigationSearchController.PathLinkInfo linkInfo =
                ((NavigationSearchController.PathLinkInfo) null).fromPath(path, 0, 0, adCode);
        ArrayList<POI> points = new ArrayList<>();
        ArrayList<POI> midPois = routeResult.getMidPois();
        points.add(routeResult.getFromPOI());
        if (midPois != null && midPois.size() > 0) {
            points.addAll(midPois);
        }
        points.add(routeResult.getToPOI());
        linkInfo.setPointsFrom(points);
        linkInfo.isValid = true;
        String method = routeResult.getMethod();
        linkInfo.startIndex = RouteMethodCodec.decodeStartFlag(method);
        linkInfo.endIndex = RouteMethodCodec.decodeEndFlag(method);
        searchController.searchAlongRoute(type, (float) fromPOI.getPoint().getLongitude(),
                (float) fromPOI.getPoint().getLatitude(), geoPoints, linkInfo, false);
    }

    /**
     * Always returns true; callers use it only to create the controller.
     */
    private boolean ensureSearchController() {
        if (searchController == null) {
            searchController = new NavigationSearchController(fragment.getFragmentContainer(), this);
        }
        return true;
    }

    @Override
    public final void setPanelExpanded(boolean expanded) {
        isPanelExpanded = expanded;
        if (isPanelExpanded) {
            StatisticsLogger2.log("P00026", "B015");
        }
    }

    /**
     * Starts navigation. It stops speech, clears the stored upload id, cancels the destination
     * search and calculations, and caches the path result. It then handles the destination in a
     * posted task, saves the result and logs the path count, the 1-based index and the via-point
     * count.
     */
    @Override
    public final void startNavi() {
        ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_adapter"))
                .stopByTTS();
        shouldUploadRoute = false;
        MapSharePreference preference = new MapSharePreference(MapSharePreference.SharePreferenceName.ROUTE);
        if (!TextUtils.isEmpty(preference.getStringValue(MapSharePreference.SharePreferenceKeyEnum.upload_id_share_where,
                ""))) {
            preference.putStringValue(MapSharePreference.SharePreferenceKeyEnum.upload_id_share_where, "");
        }
        ((SearchService2) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_search"))
                .cancelSearch(searchRequestId);
        if (routeResult == null) {
            return;
        }
        cancelRouteRequest();
        RouteCacheManager.getInstance().cache(calcPathResult);
        NodeFragmentBundle bundle = fragment.pendingBundle;
        final boolean isSearchForNavi = bundle != null && bundle.containsKey("isSearchForNavi")
                ? bundle.getBoolean("isSearchForNavi") : false;
        final POI toPOI = routeResult.getToPOI();
        final Context context = fragment.getNodeContext();
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                RouteEndPointHelper.handle(toPOI, context, isSearchForNavi);
            }
        });
        RouteMethodUtil.saveRouteResult(fragment.getFragmentContainer(), routeResult, false, isAlternativeRoute, isShortRoute);
        JSONObject json = new JSONObject();
        try {
            NavigationResult naviResultData = routeResult.getNaviResultData();
            json.put("itemAccount", naviResultData == null ? 0 : naviResultData.mPathNum);
            json.put("itemId", routeResult.getFocusRouteIndex() + 1);
            json.put("passingPointNumber", routeResult.getMidPois() != null ? routeResult.getMidPois().size() : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendLastOneKmInfo();
        StatisticsLogger2.logWithParams("P00026", "B005", json);
    }

    /**
     * Reports start and end coordinates only when the adapter has a last-kilometre callback.
     */
    private void sendLastOneKmInfo() {
        if (((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_adapter"))
                .getLastOneKmCallback() != null && routeResult != null) {
            LastOneKmInfo.Builder infoBuilder = new LastOneKmInfo.Builder();
            infoBuilder.startLng = routeResult.getFromPOI().getPoint().getLongitude();
            infoBuilder.startLat = routeResult.getFromPOI().getPoint().getLatitude();
            infoBuilder.endLng = routeResult.getToPOI().getPoint().getLongitude();
            infoBuilder.endLat = routeResult.getToPOI().getPoint().getLatitude();
            LastOneKmReporter.report(infoBuilder);
        }
    }

    /**
     * Opens the search page to add a via point with request code 102. Start, via points and end go
     * to DataTransfer for that page, and onDestroyView clears them.
     */
    @Override
    public final void openViaPointSearch() {
        if (routeResult == null) {
            return;
        }
        resetAutoState();
        needRefreshMap = true;
        List<POI> pois = new ArrayList<>();
        POI fromPOI = routeResult.getFromPOI();
        pois.add(fromPOI);
        ArrayList<POI> midPois = routeResult.getMidPois();
        if (midPois != null && midPois.size() > 0) {
            pois.addAll(midPois);
        }
        pois.add(routeResult.getToPOI());
        DataTransfer.getInstance().put(DataTransfer.DataType.ADD_JOURNEY_POINTS, pois);
        NodeFragmentBundle bundle = new NodeFragmentBundle("plugin.minimap.AutoSearchHomeFragment",
                "com.autonavi.amapauto");
        bundle.putInt("search_from", 3);
        bundle.putObject("poi", fromPOI);
        AutoNodeFragment.startPage(bundle, 102);
        StatisticsLogger2.log("P00078", "B001");
    }

    /**
     * Opens route settings with request code 100; onFragmentResult re-plans when it comes back OK.
     */
    @Override
    public final void openRouteSetting() {
        if (routeResult == null) {
            return;
        }
        resetAutoState();
        AutoNodeFragment.openFragmentForResult(AutoRoutePlanSettingFragment.class, new NodeFragmentBundle(), 100);
        StatisticsLogger2.log("P00026", "B003");
        ThreadUtils.post(new RouteFinishRunnable(autoStateManager));
    }

    /**
     * Both buttons reset the gas preference view and close the dialog, and the first also releases
     * the manager. Only a show the user started is logged.
     */
    @Override
    public final void showGasPreferDialog(boolean isShow) {
        if (driveDialogManager == null) {
            driveDialogManager = new DriveDialogManager(fragment);
        }
        driveDialogManager.showDialog(DriveDialogManager.DialogType.DLG_GAS_PREFER,
                new NodeAlertDialogFragment.ButtonListener() {
                    @Override
                    public final void onClick(NodeAlertDialogFragment dialog) {
                        driveDialogManager.release();
                        RouteCarResultMapView.resetGasPreferView(view.gasPreferView);
                        driveDialogManager.dismissDialog(DriveDialogManager.DialogType.DLG_GAS_PREFER);
                    }
                }, new NodeAlertDialogFragment.ButtonListener() {
                    @Override
                    public final void onClick(NodeAlertDialogFragment dialog) {
                        RouteCarResultMapView.resetGasPreferView(view.gasPreferView);
                        driveDialogManager.dismissDialog(DriveDialogManager.DialogType.DLG_GAS_PREFER);
                    }
                });
        if (isShow) {
            StatisticsLogger2.log("P00078", "B002");
        }
    }

    /**
     * A tap on the via point whose popup is already open is ignored.
     */
    @Override
    public final void showViaPointPopup(int index) {
        Logger.debug(logTag, "onShowWaypointOverlayPop getCurrentViaPointIndex:{?}",
                routeMapControl != null ? routeMapControl.viaPointIndex : -1);
        if (routeMapControl != null && index != routeMapControl.viaPointIndex) {
            routeMapControl.resetPopup(true);
            routeMapControl.showViaPointPopup(index);
        }
    }

    /**
     * Confirming re-plans with no via points and the delete message, without the progress dialog.
     */
    @Override
    public final void showDeleteAllViaPointsDialog() {
        NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(fragment.getNodeContext())
                .setTitle(R.string.route_dialog_title_delete_all_point)
                .setPositiveButton(fragment.getNodeContext().getString(R.string.confirm),
                        new NodeAlertDialogFragment.ButtonListener() {
                    @Override
                    public final void onClick(NodeAlertDialogFragment dialog) {
                        recalculateWithMidPois(null, true);
                    }
                }).setNegativeButton(fragment.getNodeContext().getString(R.string.cancel),
                        new NodeAlertDialogFragment.ButtonListener() {
                    @Override
                    public final void onClick(NodeAlertDialogFragment dialog) {
                    }
                });
        builder.dismissOnTouch = true;
        builder.gravity = Gravity.CENTER;
        AutoNodeFragment.createAlertDialog(builder);
    }

    /**
     * Created again when asked for after onDestroy cleared it.
     */
    @Override
    public final Handler getUiHandler() {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        return uiHandler;
    }

    /**
     * Handles a tap on a route line. Taps are ignored while paused, and when the controller draws
     * a different result than the presenter holds, so lines of a replaced result do nothing.
     */
    @Override
    public final void onMapRouteSelected(int index) {
        if (fragment.paused) {
            return;
        }
        RouteCarResultManager manager = routeMapControl;
        if (manager != null && routeResult != routeMapControl.routeResult) {
            return;
        }
        if (index >= 0) {
            view.selectRoute(index, index == focusRouteIndex);
            setCurrentPath(index);
            if (isLongDistanceRoute && view.isOpenWeather) {
                showRouteWeather(false);
                requestWeatherByRouteIndex(index);
            }
            StatisticsLogger2.log("P00026", "B012");
        }
    }

    /**
     * Handles a new bundle while the page is open. It hides the oil tip when shouldNotifyOil says
     * no, shows a battery tip, starts a bundle-triggered along search, and re-plans when route
     * preference or limit changed.
     */
    @Override
    public final void onNewNodeFragmentBundle(NodeFragmentBundle bundle) {
        super.onNewNodeFragmentBundle(bundle);
        if (bundle == null) {
            return;
        }
        if (routeResult == null) {
            return;
        }
        boolean isNotify = shouldNotifyOil();
        int searchType = 1;
        Logger.debug(logTag, "onNewNodeFragmentBundle() isNotify={?}", isNotify);
        if (!isNotify) {
            view.hideOilShortageTip();
        }
        if (bundle != null && bundle.containsKey("key_action")) {
            String action = bundle.getString("key_action");
            Logger.debug(logTag, "onNewNodeFragmentBundle() action={?}", action);
            if ("action_third_show_battery_shortage".equals(action)) {
                batteryShortageInfo = (BatteryShortageInfo) bundle.get("battery");
                if (batteryShortageInfo != null && batteryShortageInfo.isShortage()) {
                    RouteCarResultMapView resultView = view;
                    BatteryShortageInfo info = batteryShortageInfo;
                    if (info != null) {
                        Logger.debug("kestrel.RouteCarResultMapView", "setBatteryTipShow() batteryShortageInfo="
                                + info.description);
                        if (resultView.tipsManager.canShow(RouteTipsManager.TipId.TIP_BATTERY_SHORTAGE)) {
                            if (resultView.batteryTip == null) {
                                resultView.batteryTip = new RouteTipBatteryShortage(resultView.getViewContext());
                            }
                            resultView.batteryTip.setData(
                                    resultView.getViewContext().getString(R.string.message_battery_shortage),
                                    new RouteCarResultViewBatteryListener(resultView));
                            resultView.tipsManager.showTip(resultView.batteryTip);
                            resultView.routeGallery.setVisibility(View.INVISIBLE);
                            resultView.bottomPanel.setTipShowing(true);
                        }
                    }
                }
            }
        }
        if (bundle != null && bundle.getBoolean("naviAlongSearch")) {
            isNaviAlongSearch = true;
            // Bundle types map to searchAlong indexes: 1 becomes 2 (WC), 2 becomes 1 (ATM, the
            // starting value), 3 stays 3, 4 becomes 0 (gas), and any other value passes unchanged.
            int type = bundle.getInt("type");
            switch (type) {
                case 1:
                    searchType = 2;
                    break;
                case 2:
                    break;
                case 3:
                    searchType = 3;
                    break;
                case 4:
                    searchType = 0;
                    break;
                default:
                    searchType = type;
                    break;
            }
            searchAlong(searchType);
        }
        if (bundle != null) {
            if (bundle.getBoolean("doNaviRoutePrefer")) {
                boolean isAvoidJam = bundle.getBoolean("isAvoidJam");
                boolean isVoidCharge = bundle.getBoolean("isVoidCharge");
                boolean isAvoidHighway = bundle.getBoolean("isAvoidHighway");
                boolean isUsingHighway = bundle.getBoolean("usingHighway");
                // Using the highway excludes avoiding charges and highways.
                if (isUsingHighway) {
                    isVoidCharge = false;
                    isAvoidHighway = false;
                }
                // The encoded preference is compared with the stored one. Only a change posts a
                // re-plan to the UI handler, and the new value is stored either way before this
                // method returns.
                String preference = RouteMethodCodec.encodePrefer(isAvoidJam, isVoidCharge, isAvoidHighway, isUsingHighway);
                if (!preference.equals(NaviSettings.getRoutePreference())) {
                    updateOnlineState();
                    if (!view.isResetRect()) {
                        needResetRect = false;
                    }
                    getUiHandler().post(new Runnable() {
                        @Override
                        public final void run() {
                            recalculateRoute();
                        }
                    });
                }
                NaviSettings.setRoutePreference(preference);
                return;
            }
            // A changed limit flag re-plans the same way, and the flag is stored in
            // PlateLimitManager.
            if (bundle.getBoolean("doNaviRouteLimite")) {
                boolean isLimite = bundle.getBoolean("isLimite");
                if (isLimite != PlateLimitManager.isLimited()) {
                    updateOnlineState();
                    getUiHandler().post(new Runnable() {
                        @Override
                        public final void run() {
                            recalculateRoute();
                        }
                    });
                }
                PlateLimitManager.setLimited(isLimite);
            }
        }
    }

    /**
     * Picks the oil tip type and shows the tip. With a range, range times 1000 above the first
     * path's length gives 1 when critical or 0 when warning, and otherwise 2; range 50 against a
     * 40000 path gives 50000 > 40000. Without a range only critical or warning set it. Type -1
     * shows nothing.
     */
    public final void setGasOilShortageShow(GasOilShortageInfo info) {
        if (!fragment.isActiveFragment()) {
            return;
        }
        if (info == null) {
            return;
        }
        int length = routeResult.getNaviResultData().mPaths.length;
        if (length == 0) {
            return;
        }
        int pathLength = length > 0 ? routeResult.getNavigationPath(0).mPathlength : 0;
        if (info.hasRange()) {
            if (info.rangeKm * 1000 > pathLength) {
                if (info.isCritical()) {
                    info.tipType = 1;
                } else if (info.isWarning()) {
                    info.tipType = 0;
                }
            } else {
                info.tipType = 2;
            }
        } else if (info.isCritical()) {
            info.tipType = 1;
        } else if (info.isWarning()) {
            info.tipType = 0;
        }
        Logger.debug(logTag, "lumen.vale RouteCarResultMapFragment setCarGasOilShortageShow oil type {?}", info.tipType);
        RouteCarResultMapView resultView = view;
        if (info != null && info.tipType != -1) {
            Logger.debug("kestrel.RouteCarResultMapView", "setCarGasOilShortageShow() ");
            resultView.gasOilShortageInfo = info;
            if (resultView.tipsManager.canShow(RouteTipsManager.TipId.TIP_OIL_SHORTAGE)) {
                if (resultView.oilTip == null) {
                    resultView.oilTip = new RouteTipOilShortage(resultView.getViewContext());
                }
                resultView.oilTip.setData(resultView.gasOilShortageInfo, new RouteCarResultViewOilListener(resultView));
                resultView.routeGallery.setVisibility(View.INVISIBLE);
                resultView.bottomPanel.setTipShowing(true);
                resultView.tipsManager.showTip(resultView.oilTip);
                resultView.autoStateManager.getAdapter().notifyOilReceiverState(info);
            }
        }
    }

    /** Returns false when the destination or a via point is a gas station. */
    public final boolean shouldNotifyOil() {
        POI toPOI = routeResult.getToPOI();
        String type;
        boolean isNotify;
        if (toPOI != null && !TextUtils.isEmpty(type = toPOI.getType())
                && (type.startsWith("0101") || type.startsWith("010200"))) {
            isNotify = false;
        } else {
            isNotify = true;
        }
        ArrayList<POI> midPois = routeResult.getMidPois();
        // Every via point is checked as well; any match turns the notice off.
        if (midPois != null && !midPois.isEmpty()) {
            for (POI poi : midPois) {
                String midType = poi.getType();
                if (midType != null && (midType.startsWith("0101") || midType.startsWith("010200"))) {
                    isNotify = false;
                }
            }
        }
        return isNotify;
    }

    /**
     * Stops speech, resets route state, remembers the reset flag for onResume and swaps the map
     * widgets back.
     */
    @Override
    public final void onStop() {
        super.onStop();
        stopVoice();
        resetAutoState();
        lastResetRect = needResetRect;
        MapView mapView = view.mapView;
        if (mapView != null) {
            mapView.setWidgetVisible(9001, false);
            mapView.setWidgetVisible(9005, true);
        }
    }

    /**
     * Sets route state 0. It runs before other pages open and on stop.
     */
    public final void resetAutoState() {
        autoStateManager.setRouteState(0);
    }

    /**
     * On a size change while visible, it refreshes mapRect, fits the routes again and reopens the
     * selected along POI, the focused POI and the via popup. With a POI detail open it zooms to 16
     * when farther out, otherwise just moves, then re-centres.
     */
    @Override
    public final void onScreenSizeChanged(ScreenInfo screenInfo) {
        super.onScreenSizeChanged(screenInfo);
        if (fragment.isVisible()) {
            updateMapRect();
            if (routeMapControl != null) {
                routeMapControl.showRouteOverview(mapRect);
                RouteCarResultManager manager = routeMapControl;
                if (manager.alongSelectedIndex >= 0) {
                    manager.selectAlongPoi(manager.alongSelectedIndex);
                }
                if (manager.selectedPoi != null) {
                    manager.focusSelectedPoi(manager.selectedPoi);
                }
                if (manager.viaPointIndex >= 0) {
                    manager.showViaPointPopup(manager.viaPointIndex);
                }
            }
            if (view != null && view.isPoiDetailShowing()) {
                if (routeMapControl != null) {
                    RouteCarResultManager manager = routeMapControl;
                    if (manager.focusPoiPoint != null) {
                        if (manager.mapController.getZoomLevel() < 16) {
                            manager.mapController.zoomTo(true, 16.0F, manager.focusPoiPoint);
                        } else {
                            manager.mapController.moveTo(manager.focusPoiPoint);
                        }
                    } else if (manager.focusViaPoint != null) {
                        if (manager.mapController.getZoomLevel() < 16) {
                            manager.mapController.zoomTo(true, 16.0F, manager.focusViaPoint);
                        } else {
                            manager.mapController.moveTo(manager.focusViaPoint);
                        }
                    }
                }
                centerMap();
            }
        }
    }

    /**
     * Route rendering is hidden while the page is covered.
     */
    @Override
    public final void onCoverChanged(boolean covered) {
        super.onCoverChanged(covered);
        if (routeMapControl != null) {
            routeMapControl.renderControl.setVisible(!covered);
        }
    }

    /**
     * Each cancel method sets its flag before cancelling, so a reply already queued is still
     * ignored.
     */
    @Override
    public final void cancelCarSceneSearch() {
        isSceneSearchCancelled = true;
        if (sceneSearchCancelable != null) {
            sceneSearchCancelable.cancel();
        }
    }

    @Override
    public final void cancelRuleIdSearch() {
        isRuleIdCancelled = true;
        if (ruleIdCancelable != null) {
            ruleIdCancelable.cancel();
        }
    }

    @Override
    public final void cancelTrafficIdSearch() {
        isTrafficIdCancelled = true;
        if (trafficIdCancelable != null) {
            trafficIdCancelable.cancel();
        }
    }

    /** Returns false when the destination or a via point is a charging station. */
    @Override
    public final boolean shouldNotifyBattery() {
        ICarRouteResult result = routeResult;
        boolean isNotify = true;
        if (result != null) {
            // The display destination is checked before the real one.
            POI endPoi = routeResult.getShowToPOI();
            if (endPoi == null) {
                endPoi = routeResult.getToPOI();
            }
            List<POI> midPois = routeResult.getMidPois();
            if (endPoi != null) {
                String endPoiType = endPoi.getType();
                Logger.debug("NavigationFragment battery notify endPoiType {?}", endPoiType);
                if (!TextUtils.isEmpty(endPoiType) && endPoiType.startsWith("0111")) {
                    isNotify = false;
                }
            }
            if (midPois != null && !midPois.isEmpty()) {
                for (POI poi : midPois) {
                    String midType = poi.getType();
                    Logger.debug("NavigationFragment battery notify midPoiType {?}", midType);
                    if (midType != null && midType.startsWith("0111")) {
                        isNotify = false;
                    }
                }
            }
        }
        return isNotify;
    }

    /**
     * Shows the offline tip when the focused navigation path is not online and its calculated path
     * counts as offline.
     */
    private void checkOfflineRoute(ICarRouteResult result) {
        if (!result.getFocusNavigationPath().isOnline
                && NavigationUtil.isOfflinePath(result.getCalcRouteResult().getPath(result.getFocusRouteIndex()))) {
            view.showOfflineTip();
        }
    }

    /**
     * Makes the result's focus match the index, then shows the offline tip through
     * checkOfflineRoute, or for online paths when shouldShowDataTip agrees.
     */
    private void updatePowerTip(int pathIndex) {
        if (routeResult.getFocusRouteIndex() != pathIndex) {
            routeResult.setFocusRouteIndex(pathIndex);
            routeResult.setFocusStationIndex(-1);
        }
        NavigationPath focusNavigationPath = routeResult.getFocusNavigationPath();
        if (!focusNavigationPath.isOnline) {
            checkOfflineRoute(routeResult);
            return;
        }
        if (NavigationUtil.shouldShowDataTip(focusNavigationPath)) {
            view.showOfflineTip();
        }
    }

    /**
     * Indexes at or past the path count are ignored.
     */
    private void requestWeatherByRouteIndex(int routeIndex) {
        PathResult calcRouteResult = routeResult.getCalcRouteResult();
        int pathCount = calcRouteResult.getPathCount();
        Logger.debug("RouteWeather", "requestWeatherByRouteIndex, index:{?}, pathCount:{?}", routeIndex, pathCount);
        if (pathCount > routeIndex) {
            requestWeatherByPath(calcRouteResult.getPath(routeIndex));
        }
    }

    /**
     * Showing requests weather for the focused path and marks it as asked for by the user. Hiding
     * only clears the labels, and running requests continue.
     */
    @Override
    public final void showRouteWeather(boolean isShow) {
        Logger.debug("RouteWeather", "showRouteWeather, isShow:{?}", isShow);
        if (isShow) {
            int index = routeResult.getFocusRouteIndex();
            isWeatherRequestShow = isShow;
            requestWeatherByRouteIndex(index);
            return;
        }
        routeMapControl.clearWeather();
    }

    /**
     * Serves the path's weather from weatherRequests when it can. A running silent request becomes
     * visible with the progress dialog, and cached data is drawn at once. Otherwise, if a network
     * is connected, a new visible request is posted and stored by path id.
     */
    private void requestWeatherByPath(final VariantPath path) {
        if (path == null) {
            Logger.debug("RouteWeather", "requestWeatherByPath, path is null!");
            return;
        }
        DrivePathAccessor accessor = DrivePathAccessor.obtain(path);
        // The id is read here, so the posted task needs the path only for the request.
        final long pathId = accessor.getPathID();
        accessor.recycle();
        Logger.debug("RouteWeather", "requestWeatherByPath, pathId:{?}", pathId);
        if (weatherRequests.size() > 0 && weatherRequests.containsKey(pathId)) {
            RouteWeatherRequest request = weatherRequests.get(pathId);
            if (request.isRequesting) {
                showProgressDialog(AppContextHolder2.appContext.getString(R.string.route_request_weather));
                request.isSilent = false;
                return;
            }
            if (request.weatherData != null) {
                showRouteWeatherInfo(pathId, request.weatherData);
                if (pathId == getFocusPathId()) {
                    isWeatherRequestShow = false;
                }
                return;
            }
        }
        if (!AutoNetworkUtil.isNetworkConnected(view.getViewContext())) {
            int notConnectId = R.string.route_net_not_connect;
            ToastUtil.showWarning(AppContextHolder.getContext().getString(notConnectId));
            return;
        }
        showProgressDialog(AppContextHolder2.appContext.getString(R.string.route_request_weather));
        path.addRef();
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                int requestId = RouteWeatherManager.getInstance().requestPathWeather(path);
                path.decRef();
                RouteWeatherRequest request = new RouteWeatherRequest();
                request.isRequesting = true;
                request.isSilent = false;
                request.requestId = requestId;
                Logger.debug("RouteWeather", "requestWeatherByPath!, pathId:{?}, mRequestId:{?}, ", pathId, requestId);
                weatherRequests.put(pathId, request);
            }
        });
    }

    /**
     * Draws labels only when weather is open or was asked for, and only when pathId is the focused
     * path. Drawing happens in a posted task that clears the labels again if weather was closed in
     * the meantime.
     */
    private void showRouteWeatherInfo(long pathId, final ArrayList<WeatherLabelItem> weatherItems) {
        if (routeResult != null && weatherItems != null && weatherItems.size() != 0) {
            Logger.debug("RouteWeather", "showRouteWeatherInfo, mIsRequestShow:{?}, isOpenWeather:{?}",
                    isWeatherRequestShow, view.isOpenWeather);
            if (!view.isOpenWeather && !isWeatherRequestShow) {
                return;
            }
            int focusIndex = routeResult.getFocusRouteIndex();
            PathResult calcRouteResult = routeResult.getCalcRouteResult();
            if (calcRouteResult == null) {
                return;
            }
            Logger.debug("RouteWeather", "showRouteWeatherInfo, focusIndex:{?}", focusIndex);
            if (calcRouteResult.getPathCount() > focusIndex) {
                DrivePathAccessor accessor = DrivePathAccessor.obtain(calcRouteResult.getPath(focusIndex));
                Logger.debug("RouteWeather", "showRouteWeatherInfo, pathId:{?}, focusPathId:{?}", pathId,
                        accessor.getPathID());
                if (pathId == accessor.getPathID()) {
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public final void run() {
                            redrawRoutes(true);
                            routeMapControl.renderControl.overlay.setWeatherLabels(weatherItems);
                            if (view != null && !view.isOpenWeather) {
                                routeMapControl.clearWeather();
                            }
                        }
                    });
                    view.setWeatherState(true, true);
                }
                accessor.recycle();
            }
            return;
        }
        Logger.debug("RouteWeather", "showRouteWeatherInfo, the params is illegal!");
    }

    /**
     * Returns 0 when the focus index is past the path count.
     */
    private long getFocusPathId() {
        int focusIndex = routeResult.getFocusRouteIndex();
        PathResult calcRouteResult = routeResult.getCalcRouteResult();
        long focusPathId;
        if (calcRouteResult.getPathCount() > focusIndex) {
            DrivePathAccessor accessor = DrivePathAccessor.obtain(calcRouteResult.getPath(focusIndex));
            focusPathId = accessor.getPathID();
            accessor.recycle();
        } else {
            focusPathId = 0L;
        }
        Logger.debug("RouteWeather", "getFocusPathId, focusPathId:{?}", focusPathId);
        return focusPathId;
    }

    /**
     * Matches the reply to the running request with the same id. null means an error and an empty
     * list means no data; both toast only for non-silent requests the user can see. Data is cached
     * and drawn, and a reply for the focused path ends the user's request.
     */
    @Override
    public void onWeatherUpdated(int requestId, ArrayList<WeatherLabelItem> weatherItems) {
        if (weatherRequests.size() <= 0) {
            Logger.debug("RouteWeather", "onWeatherUpdated, the cache data size is empty!");
            return;
        }
        Logger.debug("RouteWeather", "onWeatherUpdated, requestId:{?}, arrayList:{?}", requestId, weatherItems);
        dismissProgressDialog();
        for (Map.Entry<Long, RouteWeatherRequest> entry : weatherRequests.entrySet()) {
            RouteWeatherRequest request = entry.getValue();
            long pathId = entry.getKey();
            if (request.requestId == requestId && request.isRequesting) {
                request.isRequesting = false;
                if (weatherItems == null) {
                    if (!request.isSilent && (isWeatherRequestShow || view.isOpenWeather)) {
                        ToastUtil.showRes(R.string.route_request_weather_error);
                    }
                } else if (weatherItems.size() == 0) {
                    if (!request.isSilent && (isWeatherRequestShow || view.isOpenWeather)) {
                        ToastUtil.showRes(R.string.route_request_weather_nodata);
                    }
                } else {
                    request.weatherData = weatherItems;
                    showRouteWeatherInfo(pathId, weatherItems);
                }
                if (pathId == getFocusPathId()) {
                    isWeatherRequestShow = false;
                }
                return;
            }
        }
    }

    /**
     * Aborts every request still running; the entries stay in the map.
     */
    private void abortWeatherRequests() {
        if (weatherRequests.size() <= 0) {
            Logger.debug("RouteWeather", "abortWeatherRequests, the cache data size is zero!");
            return;
        }
        for (Map.Entry<Long, RouteWeatherRequest> entry : weatherRequests.entrySet()) {
            RouteWeatherRequest request = entry.getValue();
            Logger.debug("RouteWeather", "abortWeatherRequests, mRequestId:{?}\uff0c IsRequesting\uff1a{\uff1f}",
                    request.requestId, request.isRequesting);
            if (request.isRequesting) {
                abortWeatherRequest(request.requestId);
            }
        }
    }

    /**
     * The abort is posted through ThreadUtils rather than run here.
     */
    private void abortWeatherRequest(final int requestId) {
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                RouteWeatherManager weatherManager = RouteWeatherManager.getInstance();
                weatherManager.weatherService.abortPathWeatherRequest(requestId);
            }
        });
    }

    /**
     * Limited to one re-plan per 500 ms, so two language changes 200 ms apart re-plan once.
     */
    @Override
    public final void onLanguageChanged(Locale locale) {
        super.onLanguageChanged(locale);
        long currentTime = SystemClock.uptimeMillis();
        if (currentTime - lastLanguageTime > 500L) {
            lastLanguageTime = currentTime;
            recalculateRoute();
        }
        Logger.debug(logTag, "onLanguageChanged locale", locale);
    }

    /**
     * Before a configuration change, remembers and closes the gas dialog and drops the detail
     * panel so it is inflated again afterwards.
     */
    @Override
    public final void onConfigurationChanging() {
        if (driveDialogManager != null) {
            hasGasPreferDialog = driveDialogManager.isDialogShowing(DriveDialogManager.DialogType.DLG_GAS_PREFER);
            if (hasGasPreferDialog) {
                driveDialogManager.release();
                driveDialogManager.dismissDialog(DriveDialogManager.DialogType.DLG_GAS_PREFER);
            }
        }
        routeDetailView = null;
    }

    /**
     * Skipped after an orientation change. Mode 1 turns on night style for the skin and the map,
     * and the detail is refreshed.
     */
    @Override
    public final void onNightModeChanged(int mode) {
        if (!isOrientationChange && fragment != null && fragment.isAdded() && fragment.getDelegate() != null) {
            BaseView baseView = view;
            boolean isNight = false;
            if (baseView != null) {
                SkinManager.getInstance().apply(view.getContentRoot(), mode == 1, true);
            }
            if (mode == 1) {
                isNight = true;
            }
            if (routeMapControl != null) {
                routeMapControl.setNightMode(isNight);
            }
            if (routeDetailView != null) {
                routeDetailView.setRouteResult(routeResult);
            }
        }
    }

    /**
     * Shows the scene tip when it is not cancelled and has data. Closing the tip cancels the scene
     * search, so later replies stay hidden.
     */
    static void showCarSceneTip(final RouteCarResultMapPresenter presenter, CarSceneData data) {
        if (!presenter.isSceneSearchCancelled && data.hasData()) {
            RouteCarResultMapView resultView = presenter.view;
            RouteTipCarScene.Listener listener = new RouteTipCarScene.Listener() {
                @Override
                public void onClose() {
                    presenter.cancelCarSceneSearch();
                }
            };
            if (resultView.tipsManager.canShow(RouteTipsManager.TipId.TIP_SCENE)) {
                if (resultView.carSceneTip == null) {
                    resultView.carSceneTip = new RouteTipCarScene(resultView.getViewContext());
                }
                resultView.carSceneTip.setData(data, listener);
                resultView.bottomPanel.setTipShowing(true);
                resultView.routeGallery.setVisibility(View.INVISIBLE);
                resultView.tipsManager.showTip(resultView.carSceneTip);
                StatisticsLogger2.log("P00049", "B001");
            }
        }
    }

    /**
     * True when any path of the result has the stored traffic route id; false when no request is
     * pending.
     */
    static boolean matchTrafficRoute(RouteCarResultMapPresenter presenter, NavigationResult result) {
        if (result != null && presenter.trafficRouteId != -1L && result.mPaths != null) {
            boolean match = false;
            for (NavigationPath path : result.mPaths) {
                if (path.mRouteId == presenter.trafficRouteId) {
                    match = true;
                }
            }
            return match;
        }
        return false;
    }

    /**
     * True when any path of the result has the reply's route id.
     */
    static boolean matchRuleRoute(NavigationResult result, RuleIdData data) {
        if (result != null && data != null && result.mPaths != null) {
            boolean match = false;
            for (NavigationPath path : result.mPaths) {
                if (path.mRouteId == data.routeId) {
                    match = true;
                }
            }
            return match;
        }
        return false;
    }

    /**
     * Voice selection: an index past the path count shows a toast. Otherwise the route is selected
     * if it differs from the focus, and navigation starts 1000 ms later.
     */
    static void selectRouteByVoice(final RouteCarResultMapPresenter presenter, int index) {
        if (presenter.routeResult != null && presenter.routeResult.getCalcRouteResult() != null) {
            if (index >= presenter.routeResult.getNaviResultData().mPaths.length) {
                ToastUtil.show("\u8def\u7ebf\u4e0d\u5b58\u5728");
                return;
            }
            if (index != presenter.focusRouteIndex) {
                presenter.selectRoute(index);
            }
            ThreadUtils.runOnUiDelayed(new Runnable() {
                @Override
                public final void run() {
                    presenter.startNavi();
                }
            }, 1000L);
        }
    }

    /**
     * Draws only on an active, unpaused page. It clears the old end area, sets the display mode
     * and either searches the destination by id once or draws the cached area. It then registers
     * the presenter, enters route mode, refreshes mapRect, fits the routes and clears both refresh
     * flags.
     */
    static void drawRouteOverlay(final RouteCarResultMapPresenter presenter) {
        if (presenter.fragment.isActiveFragment() && !presenter.fragment.paused) {
            presenter.clearRouteMapOverlays();
            presenter.routeMapControl.setDisplayMode(RouteCarResultManager.DISPLAY_MODE);
            Logger.debug("EndAreaData", "drawEndAreaToMap");
            if (!presenter.hasEndAreaData) {
                if (!TextUtils.isEmpty(presenter.routeResult.getToPOI().getId())) {
                    POI toPOI = presenter.routeResult.getToPOI();
                    presenter.searchRequestId = ((SearchService2) ((ServiceRegistry) presenter.fragment.getNodeContext())
                            .getService("module_service_search"))
                            .searchPoi(SearchUrlWrapperFactory.idSearch(UserLocationProvider.getUserLoc(), toPOI.getId()),
                                    new EndAreaSearchCallback(presenter), 0);
                }
            } else {
                presenter.drawEndArea(presenter.endAreaPoi);
            }
            presenter.routeMapControl.routeListener = presenter;
            MapView mapView = presenter.fragment.getDelegate();
            if (mapView != null) {
                mapView.setRouteMode(true);
                presenter.fragment.runOnUi(new Runnable() {
                    @Override
                    public final void run() {
                        presenter.updateMapRect();
                    }
                });
                presenter.fitRouteToScreen();
                presenter.needRefreshMap = false;
                presenter.pendingFocusRoute = false;
            }
        }
    }

    /** Searches the scenes (dining, hotel, ...) around a destination of the matching type. */
    static void startCarSceneSearch(RouteCarResultMapPresenter presenter, POI poi) {
        // A destination without a type gets the full category list, type prefixes 150200 and
        // 150104 or 150100 get shorter lists, and any other type starts no search. A running
        // search is cancelled first.
        String categories;
        if (TextUtils.isEmpty(poi.getType())) {
            categories = "303,105,106,305,103,104,305";
        } else {
            String type = poi.getType();
            if (type != null) {
                if (type.startsWith("150200")) {
                    categories = "103,104,305";
                } else if (type.startsWith("150104") || type.startsWith("150100")) {
                    categories = "303,105,106,305";
                } else {
                    categories = null;
                }
            } else {
                categories = null;
            }
        }
        if (!TextUtils.isEmpty(categories)) {
            if (presenter.sceneSearchCancelable != null) {
                presenter.sceneSearchCancelable.cancel();
            }
            CarSceneSearchParam param = new CarSceneSearchParam();
            param.setParam(poi.getId(), categories);
            presenter.sceneSearchCancelable = AppContextHolder2.search(
                    new CarSceneSearchCallback(poi, presenter.carSceneCallback), param);
        }
    }

    /**
     * Plans from the current start and via points to another destination.
     */
    static int calculateRouteTo(RouteCarResultMapPresenter presenter, POI poi) {
        return presenter.calculateRoute(presenter.routeResult.getFromPOI(), poi, presenter.routeResult.getMidPois(), false);
    }

    /**
     * Called from the progress dialog's cancel. It aborts the focused path's running weather
     * request, marks it stopped and resets the weather state.
     */
    static void abortWeatherRequestForCurrentPath(RouteCarResultMapPresenter presenter) {
        if (presenter.weatherRequests.size() > 0) {
            int focusIndex = presenter.routeResult.getFocusRouteIndex();
            DrivePathAccessor accessor = DrivePathAccessor.obtain(presenter.routeResult.getCalcRouteResult()
                    .getPath(focusIndex));
            long pathId = accessor.getPathID();
            accessor.recycle();
            RouteWeatherRequest request = presenter.weatherRequests.get(pathId);
            if (request == null) {
                return;
            }
            Logger.debug("RouteWeather", "abortWeatherRequestForCurrentPath, pathId:{?}\uff0c IsRequesting\uff1a{\uff1f}",
                    pathId, request.isRequesting);
            if (request.isRequesting) {
                presenter.abortWeatherRequest(request.requestId);
                request.isRequesting = false;
                presenter.view.setWeatherState(true, false);
            }
        }
    }

    /**
     * True only for an online focused path whose energy info has energyEndFlag set.
     */
    static boolean isEnergyEndFlag(RouteCarResultMapPresenter presenter) {
        if (presenter.routeResult != null) {
            NavigationPath focusNavigationPath = presenter.routeResult.getFocusNavigationPath();
            if (focusNavigationPath.isOnline && focusNavigationPath.mElecPathInfo != null
                    && focusNavigationPath.mElecPathInfo.mEnergyConsume != null
                    && focusNavigationPath.mElecPathInfo.mEnergyConsume.energyEndFlag) {
                return true;
            }
        }
        return false;
    }

    public final class RoutePreferenceHandler {
    }

    /**
     * Posts the route stop state and drive event 18. The weak reference does not keep the state
     * manager alive, and nothing happens once it is gone.
     */
    static final class RouteFinishRunnable implements Runnable {
        WeakReference<AmapAutoStateManager> managerRef;

        public RouteFinishRunnable(AmapAutoStateManager stateManager) {
            managerRef = new WeakReference<>(stateManager);
        }

        @Override
        public final void run() {
            AmapAutoStateManager stateManager = managerRef.get();
            if (stateManager != null) {
                stateManager.setState(AmapAutoState.ROUTE_STOP);
                ((DriveService) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_drive"))
                        .getEventSender(DriveEventType.RouteEvent.class).send(18);
            }
        }
    }

    /**
     * Detail panel callbacks. Opening the browser (code 115) and simulated navigation both cancel
     * calculations, stop speech and reset state; simulated navigation also caches the path result.
     */
    final class RouteDetailListener implements RouteCarResultDetail.OnRouteDetailListener {
        @Override
        public final void onDetailRequested(NodeFragmentBundle bundle) {
            needRefreshMap = true;
            cancelRouteRequest();
            stopVoice();
            resetAutoState();
            AutoNodeFragment.openFragmentForResult(RouteCarResultBrowserFragment.class, bundle, 115);
        }

        @Override
        public final void onSimNaviStart(ICarRouteResult result) {
            resetAutoState();
            cancelRouteRequest();
            RouteCacheManager.getInstance().cache(calcPathResult);
            needRefreshMap = true;
            stopVoice();
            RouteMethodUtil.startNaviWithResult(fragment.getFragmentContainer(), result);
            view.onStartNavi();
        }
    }

    /**
     * Runs on the UI thread with weak references, and does nothing if either object is gone or the
     * fragment is detached.
     */
    static final class DrawEndAreaRunnable implements Runnable {
        WeakReference<RouteCarResultMapPresenter> presenterRef;
        WeakReference<ISearchPoiData> poiRef;

        public DrawEndAreaRunnable(RouteCarResultMapPresenter presenter, ISearchPoiData poiData) {
            presenterRef = new WeakReference<>(presenter);
            poiRef = new WeakReference<>(poiData);
        }

        @Override
        public final void run() {
            RouteCarResultMapPresenter presenter = presenterRef.get();
            ISearchPoiData poi = poiRef.get();
            if (presenter != null && poi != null) {
                if (presenter.fragment == null || !presenter.fragment.isAdded()) {
                    return;
                }
                presenter.drawEndArea(poi);
            }
        }
    }

    /**
     * Reply of the destination id search. It marks area data as fetched even for empty results and
     * draws the first POI on the UI thread.
     */
    static final class EndAreaSearchCallback implements OfflineReverseGeocoder.SearchListener {
        WeakReference<RouteCarResultMapPresenter> presenterRef;

        @Override
        public final void callback(Object object, int count, int id) {
            SearchResult result = (SearchResult) object;
            RouteCarResultMapPresenter presenter = presenterRef.get();
            Logger.debug("EndAreaData", "hasRequestEndAreaData");
            if (presenter != null) {
                presenter.hasEndAreaData = true;
            }
            if (result != null && presenter != null) {
                SearchInfo searchInfo = result.searchInfo;
                if (searchInfo.poiResults != null && searchInfo.poiResults.size() > 0) {
                    ISearchPoiData poiData = searchInfo.poiResults.get(0).as(ISearchPoiData.class);
                    if (poiData != null) {
                        ThreadUtils.runOnUi(new DrawEndAreaRunnable(presenter, poiData));
                    }
                }
            }
        }

        public EndAreaSearchCallback(RouteCarResultMapPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public final void error(int errorCode, int requestType, String errorMessage, boolean isLocal) {
        }
    }
}
