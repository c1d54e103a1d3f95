package com.autonavi.auto.drive.navi.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.auto.drive.navi.manager.AbstractDriveCardManager;
import com.autonavi.auto.drive.navi.manager.BatteryManager;
import com.autonavi.auto.drive.navi.view.DriveNavigationView;
import com.autonavi.common.global.AutoTrafficManager;
import com.autonavi.common.model.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.fragmentcontainer.FunctionDialogFragment;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.function.external_screen.MutilScreenType;
import com.autonavi.gbl.biz.model.BizPointBaseData;
import com.autonavi.gbl.common.path.accessor.BaseLinkAccessor;
import com.autonavi.gbl.common.path.accessor.BasePathAccessor;
import com.autonavi.gbl.common.path.accessor.BaseSegmentAccessor;
import com.autonavi.gbl.common.path.drive.accessor.DrivePathAccessor;
import com.autonavi.gbl.common.path.drive.model.AvoidJamArea;
import com.autonavi.gbl.common.path.drive.model.POIInfo;
import com.autonavi.gbl.common.path.drive.model.TollGateInfo;
import com.autonavi.gbl.common.path.model.option.RerouteOption;
import com.autonavi.gbl.common.path.model.result.PathResult;
import com.autonavi.gbl.common.path.model.result.VariantPath;
import com.autonavi.gbl.guide.model.CrossImageInfo;
import unnamed.GuideMapControl.PreviewParam;
import com.autonavi.gbl.guide.model.CruiseCongestionInfo;
import com.autonavi.gbl.guide.model.CruiseFacilityInfo;
import com.autonavi.gbl.guide.model.CruiseInfo;
import com.autonavi.gbl.guide.model.CruiseTimeAndDist;
import com.autonavi.gbl.guide.model.DriveEventTip;
import com.autonavi.gbl.guide.model.LaneInfo;
import com.autonavi.gbl.guide.model.LightBarInfo;
import com.autonavi.gbl.guide.model.LockScreenTip;
import com.autonavi.gbl.guide.model.ManeuverConfig;
import com.autonavi.gbl.guide.model.ManeuverInfo;
import com.autonavi.gbl.guide.model.NaviCamera;
import com.autonavi.gbl.guide.model.NaviFacility;
import com.autonavi.gbl.guide.model.NaviInfo;
import com.autonavi.gbl.guide.model.NaviStatisticsInfo;
import com.autonavi.gbl.guide.model.NaviWeatherInfo;
import com.autonavi.gbl.guide.model.ObtainInfo;
import com.autonavi.gbl.guide.model.SoundInfo;
import com.autonavi.gbl.guide.model.SuggestChangePathReason;
import com.autonavi.gbl.guide.observer.ICruiseObserver;
import com.autonavi.gbl.guide.observer.ISoundPlayObserver;
import com.autonavi.gbl.pos.model.LocInfo;
import com.autonavi.gbl.pos.model.LocParallelRoad;
import com.autonavi.gbl.pos.model.LocParallelRoadInfo;
import com.autonavi.gbl.pos.observer.IPosParallelRoadObserver;
import com.autonavi.gbl.pos.observer.IPosSwitchParallelRoadObserver;
import com.autonavi.gbl.route.observer.IRouteResultObserver;
import com.autonavi.minimap.navigation.dialog.DriveDialogManager;
import com.autonavi.minimap.navigation.model.CalcErrorType;
import com.autonavi.minimap.navigation.search.NavigationSearchController;
import com.autonavi.minimap.navigation.util.EnlargeInfo;
import com.autonavi.minimap.navigation.util.NavigationUtil;
import com.autonavi.navi.CarNaviService;
import com.autonavi.service.api.IModuleUserService;
import com.autonavi.service.api.Locator;
import com.autonavi.service.module.adapter.internal.model.SearchAlongTheWayType;
import com.autonavi.service.module.adapter.internal.protocol.model.drive.ParallelWayProtocolModel;
import com.autonavi.amapauto.adapter.external.model.AmapAutoState;
import com.autonavi.service.module.basemap.auto_traffic.AutoTrafficDetail;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.service.module.drive.IRouteResultData;
import com.autonavi.auto.CarMsgManager;
import com.autonavi.service.module.drive.nightmode.AutoNaviDataResult;
import com.autonavi.service.module.event.IAutoMapEvent;
import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;
import com.autonavi.service.module.search.model.result.searchpoi.searchpoitype.ChildrenPoiData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StatisticsLogger2;
import unnamed.ModuleServiceAdapter;
import unnamed.SearchRequestResult;
import unnamed.AppContext;
import unnamed.AppContextHolder2;
import unnamed.BaseNaviPresenter;
import unnamed.BatteryShortageInfo;
import unnamed.CarTeamManager;
import unnamed.CarTeamMember;
import unnamed.CollideTestHelper;
import unnamed.ContinueNaviStore;
import unnamed.DriveBridge;
import unnamed.DriveListeners;
import unnamed.DriveService;
import unnamed.DriveServiceImpl;
import unnamed.DriveSession;
import unnamed.DriveView;
import unnamed.EmptySecondScreenController;
import unnamed.ExitInfoCallback;
import unnamed.FavoriteBLManager;
import unnamed.GasOilShortageInfo;
import unnamed.PoiUtils;
import unnamed.PlateLimitManager;
import unnamed.ImageLoader;
import unnamed.LastMileBroadcast;
import unnamed.LastMileExitHelper;
import unnamed.LastOneKmInfo;
import unnamed.LastOneKmReporter;
import unnamed.LocationHelper;
import unnamed.ManeuverIconConfig;
import unnamed.GuideMapControl;
import unnamed.NaviManager;
import unnamed.NaviParams;
import unnamed.NaviPresenterContract;
import unnamed.NaviSettings;
import unnamed.NavigationConfig;
import unnamed.BaseNaviView;
import unnamed.OfflineModuleService;
import unnamed.OfflineTip;
import unnamed.ParkingAssistState;
import unnamed.ParkingGuard;
import unnamed.PathResultCache;
import unnamed.PoiConverter;
import unnamed.PoiFactory;
import unnamed.PosManager;
import unnamed.RefreshCallback;
import com.autonavi.common.utils.ResUtil;
import unnamed.RouteCard;
import unnamed.RouteManager;
import unnamed.RouteMethodCodec;
import unnamed.RouteRecord;
import unnamed.SearchHistoryRecorder;
import unnamed.SearchService;
import unnamed.SecondScreenController;
import unnamed.SecondScreenControllerImpl;
import unnamed.ServiceRegistry;
import unnamed.SuggestPathInfo;
import unnamed.TeamRequest;
import unnamed.ThreadUtils;
import unnamed.TmcBarNotifier;
import unnamed.ToastUtil;
import unnamed.TrafficPicUrl;
import unnamed.TripState;
import unnamed.UiStateUtil;
import unnamed.ViaPointFormatter;
import unnamed.VoicePlayer;
import unnamed.ModuleServiceAdapter.WakeupCallback;

/**
 * Base-class fields used throughout (naviView, routeManager, naviManager, autoBridge, tripState,
 * currentPath, pendingPath, naviInfo, hasAlternative, naviStarted) come from BaseNaviPresenter.
 * This class fills them from engine callbacks, and its card and reroute logic reads them back.
 */
public class DriveNavigationPresenter extends BaseNaviPresenter<DriveNavigationView>
        implements LocationHelper.LocationStatusListener, LocationHelper.GeoPointListener, Callback<AutoTrafficDetail>,
        ICruiseObserver, ISoundPlayObserver, IPosParallelRoadObserver,
        IPosSwitchParallelRoadObserver, IRouteResultObserver,
        NavigationSearchController.SearchListener, NaviPresenterContract<DriveNavigationView> {
    private static final String TAG = "[drive]DriveNavigationPresenter";
    public static final int DISPLAY_WIDTH = ResUtil.getScreenWidth(AppContextHolder2.application);
    /**
     * Assigned once in the static block below, from the app resources, when the class loads.
     */
    public static final int TEXT_COLOR_DARK;
    /**
     * Picked in onCreate: SecondScreenControllerImpl when adapter flag 11009 is set, otherwise
     * EmptySecondScreenController. Most callbacks call it without a null check, so onCreate must
     * run before any of them.
     */
    public SecondScreenController driveCardManager;
    /**
     * Receives around-search results from onSearchResult when it is set. onDestroy clears it.
     */
    public DriveListeners.SearchResultListener routeRefreshListener;
    /**
     * Lazily built by getNaviDataResult. It collects the from/to POIs, start time, via points,
     * statistics and event tips. finishNavi hands it to the end page and to autoBridge.
     */
    private AutoNaviDataResult naviDataResult;
    /**
     * Created on demand by ensureSearchController. Package-private so other classes in the package
     * can reach it.
     */
    NavigationSearchController searchController;
    private DriveDialogManager dialogManager;
    private FunctionDialogFragment.ConfirmListener functionDialogListener;
    /**
     * Remaining route distance from the latest onUpdateNaviInfo. It stays 0 until the first
     * update, and updateBatteryMileage shows no battery card while it is 0.
     */
    private int routeRemainDist;
    /**
     * Keeps onUpdateNaviInfo from starting another parking search near the destination. It is set
     * once one starts, and onSearchResult clears or sets it depending on what the search returned.
     */
    private boolean isParkingSearching;
    /**
     * Makes the destination go to the phone only once per guidance, even though every navi-info
     * update under 700 remaining checks it.
     */
    private boolean isEndPoiSentToPhone;
    /**
     * Time of the last accepted repeatNaviInfo call, used for its 5-second throttle.
     */
    private long lastRepeatTime;
    /**
     * Main-looper handler shared by two jobs: message 1 polls battery mileage and message 1000
     * retries the route calculation. startBatteryRemind or onNewRouteError create it.
     * cancelAutoRefresh removes message 1000 and drops the reference.
     */
    Handler batteryHandler;
    /**
     * Team members from CarTeamManager's refresh callback. sendCarTeamPoints draws them.
     */
    private List<CarTeamMember> carTeamList;
    private TrafficPicUrl imageHelper;
    /**
     * The latest battery shortage, from the adapter poll, from guidePage or from a bundle.
     * onNewRoute passes it back to the view after each reroute.
     */
    private BatteryShortageInfo batteryShortageInfo;
    /**
     * Only created when adapter flag 11023 is set. onDestroy unregisters its receiver and clears
     * its back references.
     */
    private CollideTestHelper collideTestReceiver;
    /**
     * Kept from onDriveReport and onShowDriveEventTip so finishNavi(true) can put them into the
     * end-page result.
     */
    private NaviStatisticsInfo naviStatisticsInfo;
    private List<DriveEventTip> driveEventTips;
    private BatteryManager batteryManager;
    private final NaviServiceConnection naviServiceConnection = new NaviServiceConnection();
    private boolean isServiceBound = false;
    /**
     * Failure history of route calculations. hasFailed, isOfflineFailed and isNetworkError steer
     * onNewRouteError and isOfflinePreferred. The reroute button sets its retrying flag, and
     * onCalcRouteFinished clears it.
     */
    CalcErrorType.State calcErrorState = new CalcErrorType.State();
    /**
     * True while fewer than 500 remain on the route. onUpdateSAPA then clears the bar items
     * instead of showing service areas.
     */
    private boolean isNearDestination = false;
    /**
     * Set when saveContinueNaviState writes ContinueNaviStore. onUpdateNaviInfo clears the store
     * once, under 500 remaining, and resets this.
     */
    private boolean isDataSaved = false;
    private GeoPoint gpsTargetPoint = null;
    /**
     * Set by finishNavi. onStop then skips saving the continue state, and onArrive does not finish
     * a second time.
     */
    private boolean isNaviFinished = false;
    /**
     * Turns true on the first GPS-provider fix and false on a location failure. startNavigation,
     * onLocationStatus and onCalcRouteFinished use it to choose the view state (100/102) and the
     * card state (102/106).
     */
    private boolean isGpsFixed = false;
    private LocationHelper locationCallbackHelper = null;
    /**
     * True while a route is being waited for. On the first GPS fix it selects states 101/103
     * instead of 102/106. onCalcRouteFinished clears it.
     */
    private boolean isWaitingRoute = false;
    public PreviewHandler previewHandler = new PreviewHandler();
    /**
     * Mirrors onResume/onPause. handleBackCarPosition either acts now or leaves a pending mode for
     * the view.
     */
    public boolean isResumed = false;
    /**
     * Lets only one of accept (onCalcRouteResult) and cancel (onRouteRefreshCanceled) act on a
     * new-route card. onNewRoute clears it when it shows an avoid-jam card.
     */
    private boolean isRouteCalcRunning = false;
    private boolean isLastOneKmReported = false;
    /**
     * Posted 10 seconds after the view is created and again after every new route. When it runs it
     * sets isRerouteTimeout, and refreshRoute refuses a manual refresh until then.
     */
    private Runnable clearCardsRunnable = new Runnable() {
        @Override
        public final void run() {
            DriveNavigationPresenter.this.isRerouteTimeout = true;
        }
    };
    private boolean isRerouteTimeout = false;
    /**
     * Set by refreshRoute for a user-started refresh. switchRoute reads it to keep or refresh the
     * preview, and the route callbacks read it to report the refresh result.
     */
    private boolean isUserRefreshing = false;
    /**
     * Whether the route now guided was calculated offline. It starts from tripState and is updated
     * by onNewRoute and onNewRouteError.
     */
    private boolean isOfflineRoute = false;
    /**
     * Set by onOfflineAutoOnline when the network returns on an offline route. A failed retry then
     * schedules another one through batteryHandler, and an online success plays a voice prompt and
     * stops the retries.
     */
    private boolean isOfflineToOnline = false;
    int retryCount = 0;
    /**
     * Event id of the last congestion card. It starts at -1, and the same id arriving again is
     * ignored.
     */
    private long lastTrafficEventId = -1;
    /**
     * Count for the fallback around search in onSearchResult. It defaults to 10, and
     * handleOilSearch overwrites it with EXTRA_MAXCOUNT.
     */
    private int parkingRadius = 10;
    public int driveModeFlag = 0;
    /**
     * While true, the avoid-jam and suggest-path voice prompts are not played.
     */
    public boolean isPlayPending = false;
    /**
     * While true, the parking result voice prompt in onSearchResult is skipped.
     */
    public boolean isTrafficPending = false;
    /**
     * Set when an along-route search comes in through PreviewHandler. The next search result or
     * error is reported once to autoBridge, and then the flag is cleared.
     */
    private boolean isAlongSearchPending = false;
    /**
     * Starts at -11 so the first onLevelChanged with any other mode triggers a reroute.
     */
    private int lastDriveMode = -11;
    public boolean isTouchPending = false;
    /** Set by the view when it shows the parking card of the destination. */
    public boolean isParkingCardShown = false;
    private int rerouteIndex = 1;
    /**
     * Low-battery events from BatteryManager, built in onViewCreated with this listener and
     * detached in onDestroy.
     */
    private BatteryManager.LowBatteryListener batteryListener = new BatteryManager.LowBatteryListener() {
        @Override
        public final void onLowBatteryWarning(BatteryManager.LowBattery battery) {
            ((DriveView) naviView).showLowBattery(battery);
        }

        @Override
        public final void onRecovered() {
            // The "start charging" toast shows only if one of the two battery cards was visible.
            // Both cards are then dismissed either way.
            if (naviView.isCardShowing(AbstractDriveCardManager.CardId.CARD_BATTERY)
                    || naviView.isCardShowing(AbstractDriveCardManager.CardId.CARD_BATTERY_UNREACH)) {
                ToastUtil.show(fragment.getResources().getString(R.string.start_charging));
            }
            naviView.dismissCard(AbstractDriveCardManager.CardId.CARD_BATTERY);
            naviView.dismissCard(AbstractDriveCardManager.CardId.CARD_BATTERY_UNREACH);
        }

        @Override
        public final void onLevelChanged(int mode) {
            // A mode change reroutes with type 21 unless a loading dialog is up. lastDriveMode is
            // updated only when the reroute is sent, so a change that arrives during loading is
            // retried on the next callback.
            boolean dlgLoadingShowing = dialogManager.isDialogShowing(DriveDialogManager.DialogType.DLG_LOADING);
            Logger.d(TAG, "onDriveModeChanged: isDialogShowing={?}, mLastMode={?}, mode={?}", dlgLoadingShowing,
                    lastDriveMode, mode);
            if (!dlgLoadingShowing && lastDriveMode != mode) {
                lastDriveMode = mode;
                routeManager.rerouteWithType(21);
                Logger.d(TAG, "onDriveModeChanged: reroute={?}", 21);
            }
        }
    };
    /** The guidance requests of other apps and of the head unit (the drive service hands them here while the page runs). */
    private final DriveServiceImpl.GuidePage guidePage = new DriveServiceImpl.GuidePage() {
        // Sends the last guidance info through autoBridge.
        @Override
        public void sendLastGuide() {
            autoBridge.sendLastGuideInfo();
        }

        @Override
        public boolean openHud(boolean open) {
            // Shows or hides the second screen, then returns whether its showing state now matches
            // the request.
            if (open) {
                driveCardManager.show();
            } else {
                driveCardManager.hide();
            }
            return driveCardManager.isShowing() == open;
        }

        @Override
        public void parallelWaySwitch(int moveType, ModuleServiceAdapter.ProtocolRequestCallback callback) {
            // A parallel-road state of 0 is what onParallelRoadUpdate stores when no parallel road
            // is reported. The switch is attempted only otherwise, and the caller is told
            // NO_SUPPORT.
            if (naviView.parallelRoadState != 0) {
                switchParallelRoad();
            } else if (callback != null) {
                callback.onProtocolRequestCallback(ParallelWayProtocolModel.ParallelWayResultCode.NO_SUPPORT.value);
            }
        }

        @Override
        public void getExitInfo(ExitInfoCallback callback, boolean anyExit) {
            // Answers with guideInfo only when it holds exit names. Otherwise the callback gets
            // onError.
            if (guideInfo.exitNameInfo != null && !guideInfo.exitNameInfo.isEmpty()) {
                callback.onFinish(guideInfo);
            } else {
                callback.onError();
            }
        }

        @Override
        public boolean isTrafficJamShowing() {
            return naviView.isCardShowing(AbstractDriveCardManager.CardId.CARD_TRAFFIC_EVENT);
        }

        @Override
        public void stopTrafficInfo() {
            naviView.dismissTrafficEvent();
        }

        @Override
        public void searchAlongRoute(int searchAlongType) {
            // Along-route searches from outside go through the same PreviewHandler path as page
            // bundles. That path sets isAlongSearchPending and maps the type to a search category.
            NodeFragmentBundle bundle = new NodeFragmentBundle();
            bundle.putBoolean("naviAlongSearch", true);
            bundle.putInt("type", searchAlongType);
            previewHandler.handle(bundle);
        }

        @Override
        public void searchGas(Bundle info) {
            handleOilSearch(info);
        }

        @Override
        public void modifyVia(int action, POI via) {
            // Action 0 clears all via points. Any other action adds the POI. Neither passes a
            // result callback.
            if (action == 0) {
                clearViaPoints(null);
            } else {
                addViaPoint(via, null);
            }
        }

        @Override
        public boolean notifyGasShortage(GasOilShortageInfo info) {
            // Always reports the request as handled, even when showGasNotify filters the card out.
            showGasNotify(info);
            return true;
        }

        @Override
        public boolean notifyBatteryShortage(BatteryShortageInfo info) {
            // Kept so later route updates can pass it back to the view's battery card.
            batteryShortageInfo = info;
            naviView.showBatteryCard(info);
            return true;
        }
    };

    static {
        // Resolves the color from the app resources when the class loads, which is why the field
        // above is final but not initialized inline.
        TEXT_COLOR_DARK = ResUtil.getResources().getColor(R.color.auto_color_3c3c3c);
    }

    public DriveNavigationPresenter(AutoNodeFragment autoNodeFragment) {
        super(autoNodeFragment);
    }

    @Override
    public final void onCreate() {
        // Links routeManager and this presenter both ways. Later code calls manager.presenter to
        // show loading and read the current point. The route result observer is also set here,
        // before any route can arrive.
        super.onCreate();
        Logger.d(TAG, "onCreate");
        this.routeManager.presenter = this;
        this.naviManager.addRouteManager(routeManager);
        this.routeManager.routeObserver = this;
        this.autoBridge.init();

        this.locationCallbackHelper = new LocationHelper(this, this.fragment.getDelegate());
        this.dialogManager = new DriveDialogManager(this.fragment);
        // The route handed over by the trip state may already be offline. The offline-to-online
        // retry logic starts from this value.
        this.isOfflineRoute = this.tripState.isOffline;
        Logger.d(TAG, "offlineToOnline: onCreate，当前算路类型为{?}", this.isOfflineRoute ? "离线" : "在线");

        // Wake-up is initialized with an empty callback. onPause, onStop, finishNavi and onDestroy
        // stop it again.
        autoBridge.getAdapter().initIflyWakeup(new WakeupCallback() {
            @Override
            public final void onWakeup() {
            }
        });

        // Adapter flag 11009 decides whether a real second screen is driven. The empty controller
        // lets the rest of the class call it unconditionally.
        if (autoBridge.getAdapter().getBooleanValue(11009)) {
            this.driveCardManager = new SecondScreenControllerImpl();
            this.driveCardManager.init();
        } else {
            this.driveCardManager = new EmptySecondScreenController();
        }

        // Announces guidance entry. It also registers guidePage so the drive service routes
        // outside guidance requests here until onDestroy unregisters it.
        this.eventCenter.getEvent(IAutoMapEvent.NaviStateEvent.class).onEnterNavi();
        ((DriveServiceImpl) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_drive"))
                .registerListener(DriveServiceImpl.GuidePage.class, this.guidePage);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.d(TAG, "onViewCreated");
        // The second screen is attached first, for restored and fresh views alike.
        this.driveCardManager.attachView(view);

        // Everything in this block runs only for a freshly created view. A restored view keeps the
        // registrations made by its earlier creation.
        if (!this.naviView.isRestored) {
            DriveSession.start();
            boolean isDriveCollideTestOpen = autoBridge.getAdapter().getBooleanValue(11023);
            Logger.d(TAG, "onViewCreated isDriveCollideTestOpen={?}", isDriveCollideTestOpen);
            if (isDriveCollideTestOpen) {
                this.collideTestReceiver = new CollideTestHelper(this, this.naviView, this.fragment);
            }
            // Tells the offline module that navigation started, on a worker thread. onDestroy
            // sends the matching onNaviStop the same way.
            ThreadUtils.execute(new Runnable() {
                @Override
                public final void run() {
                    ((OfflineModuleService) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_offline"))
                            .onNaviStart();
                }
            });

            // Passed to the loading dialog in showLoading. Confirming that dialog while no path is
            // guided ends navigation without arrival.
            this.functionDialogListener = new FunctionDialogFragment.ConfirmListener() {
                @Override
                public final void onConfirm() {
                    if (currentPath == null) {
                        DriveNavigationPresenter.this.finishNavi(false);
                    }
                }
            };

            // Marks guidance active and registers this presenter for route results, parallel
            // roads, cruise and sound events. The route-result list is created lazily and guarded
            // against a duplicate entry, and onDestroy removes each of these again.
            this.naviManager.setActive(true);
            NaviManager manager = this.naviManager;
            if (manager.routeResultObservers == null) {
                manager.routeResultObservers = new CopyOnWriteArrayList<>();
            }
            if (!manager.routeResultObservers.contains(this)) {
                manager.routeResultObservers.add(this);
            }
            this.naviManager.addParallelRoadObserver(this);
            this.naviManager.addCruiseObserver(this);
            this.naviManager.addSoundObserver(this);

            // Copies the trip's start, end, length, via points and end id into the NaviManager
            // singleton. onDestroy resets all of them.
            if (routeManager.params.startPoi != null) {
                NaviManager.getInstance().startPoi = routeManager.params.startPoi;
            }
            if (routeManager.params.endPoi != null) {
                NaviManager.getInstance().endPoi = routeManager.params.endPoi;
            }

            if (this.tripState.mainPath != null) {
                // Accessors are obtained from the path and recycled right after use, a pairing
                // kept everywhere in this class.
                DrivePathAccessor drivePathAccessor = DrivePathAccessor.obtain(this.tripState.mainPath);
                NaviManager.getInstance().routeLength = (int) drivePathAccessor.getLength();
                drivePathAccessor.recycle();
            }

            if (routeManager.params.viaPois != null) {
                String viaPoints = ViaPointFormatter.format(routeManager.params.viaPois);
                NaviManager.getInstance().viaPointsInfo = viaPoints;
            }

            if (routeManager.params.endPoi != null) {
                NaviManager.getInstance().endPoiId = routeManager.params.endPoi.getId();
            }

            // Starts location only once. With a main path, only GPS is used. Without one,
            // waitingFirstFix makes onLocationStatus plan the route from the first fix.
            if (this.locationCallbackHelper != null) {
                LocationHelper helper = this.locationCallbackHelper;
                TripState state = this.tripState;
                if (!helper.started) {
                    if (state != null && state.mainPath != null) {
                        helper.locator.setProviders(new Locator.Provider[]{Locator.Provider.PROVIDER_GPS});
                    } else {
                        helper.waitingFirstFix = true;
                    }
                    helper.locator.addListener(helper);
                    helper.started = true;
                }
                this.updateNaviState(100);
                this.driveCardManager.setState(102);
            }

            ((DriveView) this.naviView).setGpsValid(this.locator.isGpsEnabled());

            // Binds the guidance service with BIND_AUTO_CREATE and records the binding so
            // onDestroy unbinds it exactly once.
            Intent intent = new Intent(this.fragment.getHostContext(), CarNaviService.class);
            // The connection callbacks are empty, so the binding
            // only keeps the service running while navigation is active.
            this.fragment.getHostContext().bindService(intent, this.naviServiceConnection, Context.BIND_AUTO_CREATE);
            this.isServiceBound = true;

            // Turns on traffic (TMC) for the guidance and sends the congestion, broadcast-mode,
            // TMC parameter and TMC cache controls. Each control is sent only when the guide
            // service is ready.
            this.naviManager.setTmcEnabled(true);
            NaviManager congestionManager = this.naviManager;
            Logger.d("[drive]NaviManager", "enter openCongestionInfo, isOpen:{?}", Boolean.TRUE);
            if (congestionManager.isGuideReady()) {
                congestionManager.guideService.control(1, "1");
            }
            NaviManager controlManager = this.naviManager;
            if (controlManager.isGuideReady()) {
                controlManager.guideService.control(36, String.valueOf(NavigationConfig.getBroadcastMode()));
                controlManager.guideService.control(35, NaviParams.getTmcParam());
                controlManager.guideService.control(42, NaviParams.isTmcCacheEnabled() ? "1" : "0");
            }
            this.naviManager.requestTmcUpdate();

            // Applies the inherited strategy to the guide engine and the route strategy setting.
            setStrategy(this.strategy);

            // With adapter flag 18046, the car team is fetched. Its members are drawn when the
            // asynchronous result arrives.
            if (this.autoBridge.getAdapter().getBooleanValue(18046)) {
                CarTeamManager.getInstance().refresh(new TeamRequest.Callback() {
                    @Override
                    public final void onResult(TeamRequest request, Object response) {
                        carTeamList = (List<CarTeamMember>) response;
                        DriveNavigationPresenter.this.sendCarTeamPoints();
                    }
                });
            }

            // Battery monitoring reports through batteryListener.
            this.batteryManager = new BatteryManager(this.batteryListener);
        }

        // Traffic refresh and the 10-second reroute timer start for both fresh and restored views.
        if (this.naviView instanceof DriveNavigationView) {
            this.naviView.startTrafficRefresh();
        }
        this.naviView.getContentView().postDelayed(this.clearCardsRunnable, 10000L);
    }

    public final void sendCarTeamPoints() {
        // The team heading follows the view: with car-head-up, 360 minus the car's bearing, so a
        // bearing of 90 gives 270; north-up gives 0. The location is read before the empty-list
        // check.
        int curModeAngleByHeadType = NaviSettings.isCarHeadUp()
                ? (int) (360.0F - ((Locator) fragment.getServiceByName("locator_service")).getLatestLocation().getBearing())
                : 0;
        if (this.carTeamList == null || this.carTeamList.size() <= 0) {
            return;
        }
        GuideMapControl mapControl = this.getMapController();

        if (mapControl == null) {
            return;
        }

        // Layer 516 is cleared first, so each call redraws the whole team instead of adding to the
        // old markers.
        mapControl.clearSearchPoints(516);
        for (int i = 0; i < this.carTeamList.size(); i++) {
            CarTeamMember member = this.carTeamList.get(i);
            if (member == null) {
                continue;
            }
            GeoPoint geoPoint = new GeoPoint();
            // Member coordinates arrive as strings and are parsed with Double.parseDouble. Each
            // member becomes its own one-element point array.
            geoPoint.setLonLat(Double.parseDouble(member.longitude), Double.parseDouble(member.latitude));

            BizPointBaseData[] datas = new BizPointBaseData[1];
            datas[0] = new BizPointBaseData();
            datas[0].position.lat = geoPoint.getLatitude();
            datas[0].position.lon = geoPoint.getLongitude();

            try {
                // The marker id carries the member and the heading as JSON for the layer renderer.
                // If the JSON cannot be built, the id keeps its default value.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("car_team", member);
                jsonObject.put("car_team_angle", curModeAngleByHeadType);
                datas[0].id = jsonObject.toString();
            } catch (JSONException jsonException) {
            }

            // Without a layer control the point is skipped. Otherwise, type 516 is recorded in
            // searchTypes next to the drawn points.
            if (mapControl.layerControl != null) {
                mapControl.layerControl.addPoints(516, datas);
                mapControl.searchTypes.add(516);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Logger.d(TAG, "onStart");
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume");
        // isResumed decides in handleBackCarPosition whether the view acts now or later. The UI
        // state reset matches the one in onSearchPoiSelected.
        this.isResumed = true;
        this.naviView.onPageResume();
        UiStateUtil.reset();
    }

    @Override
    public final void onPause() {
        super.onPause();
        ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_adapter")).stopWakeup();
        this.isResumed = false;
        Logger.d(TAG, "onPause");
        DriveListeners.PageListener pageListener = ((DriveService) ((ServiceRegistry) AppContextHolder2.application
                .getApplicationContext()).getService("module_service_drive")).getListener(DriveListeners.PageListener.class);
        if (pageListener != null) {
            pageListener.onPause();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        Logger.d(TAG, "onStop");
        // Leaving the screen stops wake-up and any TTS. With adapter flag 15103, the avoid-jam
        // card is dismissed too.
        ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_adapter");
        adapter.stopWakeup();
        adapter.stopByTTS();

        if (adapter.getBooleanValue(15103)) {
            Logger.d(TAG, "onStop dismissCard");
            this.naviView.dismissCard(AbstractDriveCardManager.CardId.CARD_AVOID_JAM);
        }

        // An unfinished guidance is saved to ContinueNaviStore (destination, via points, time). A
        // finished one was already cleared by finishNavi.
        if (!this.isNaviFinished) {
            saveContinueNaviState();
        }
    }

    @Override
    public final void onDestroy() {
        // Undoes onCreate and onViewCreated: unregisters guidePage and the engine observers,
        // releases dialogs, searches, battery, location and the service binding, then resets the
        // NaviManager trip fields before super.onDestroy.
        Logger.d(TAG, "onDestroy");
        ((DriveServiceImpl) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_drive"))
                .unregisterListener(DriveServiceImpl.GuidePage.class, this.guidePage);
        this.autoBridge.getAdapter().stopWakeup();

        if (this.autoBridge.getAdapter().getBooleanValue(18046)) {
            CarTeamManager.release();
        }

        this.naviView.stopTrafficRefresh();
        this.isTouchPending = false;
        // The collide-test receiver exists only with flag 11023. Unregistering may throw if it was
        // never registered, and the exception is ignored before the back references are cleared.
        if (this.autoBridge.getAdapter().getBooleanValue(11023) && this.collideTestReceiver != null) {
            CollideTestHelper receiver = this.collideTestReceiver;
            try {
                receiver.fragment.getActivity().unregisterReceiver(receiver.receiver);
            } catch (Exception e) {
            }
            receiver.presenter = null;
            receiver.view = null;
            receiver.fragment = null;
        }
        VoicePlayer.Holder.getInstance();
        VoicePlayer.stop();

        if (this.dialogManager != null) {
            this.dialogManager.dismissDialog(DriveDialogManager.DialogType.DLG_ALL);
            this.dialogManager.release();
        }

        // Detaches routeManager from the manager list and from this observer, so late route
        // results no longer reach a destroyed page.
        if (routeManager != null) {
            NaviManager.getInstance().removeRouteManager(routeManager);
            routeManager.routeObserver = null;
        }

        if (this.batteryManager != null) {
            BatteryManager manager = this.batteryManager;
            manager.listener = null;
            ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_user"))
                    .unregisterEvent(manager.electricVehicleListener);
        }

        ThreadUtils.execute(new Runnable() {
            @Override
            public final void run() {
                ((OfflineModuleService) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_offline"))
                        .onNaviStop();
            }
        });

        this.naviManager.setActive(false);
        this.naviManager.setTmcEnabled(false);

        // Cancels any running search and drops its pending main-thread messages before the
        // presenter goes away.
        if (this.searchController != null) {
            NavigationSearchController controller = this.searchController;
            ((SearchService) controller.serviceManager.getService("module_service_search")).cancelSearch();
            controller.mainHandler.removeCallbacksAndMessages(null);
        }

        if (this.functionDialogListener != null) {
            this.functionDialogListener = null;
        }

        // Removes this presenter through both the remove method and the list itself, since
        // onViewCreated added it to routeResultObservers directly.
        this.naviManager.removeRouteResultObserver(this);

        NaviManager manager = this.naviManager;
        if (manager.routeResultObservers != null && manager.routeResultObservers.contains(this)) {
            manager.routeResultObservers.remove(this);
        }

        this.naviManager.removeParallelRoadObserver(this);
        this.naviManager.removeCruiseObserver(this);
        this.naviManager.removeSoundObserver(this);

        // These singleton fields were filled in onViewCreated and onUpdateNaviInfo. They are reset
        // so other screens do not see a stale trip.
        this.naviManager.startPoi = null;
        this.naviManager.endPoi = null;
        this.naviManager.endPoiId = null;
        this.naviManager.currentSpeed = 0.0F;
        this.naviManager.routeLength = 0;
        this.naviManager.remainTime = 0;
        this.naviManager.remainDist = 0;
        this.naviManager.viaPointsInfo = null;

        if (this.locationCallbackHelper != null) {
            LocationHelper helper = this.locationCallbackHelper;
            helper.started = false;
            helper.setStatusListener((LocationHelper.LocationStatusListener) null);
            helper.listenerRef = new WeakReference<>(null);
            helper.locator.removeListener(helper);
            // Restores normal location providers. Adapter location model 3 or 4 keeps GPS only,
            // and any other value brings back GPS plus network.
            int locationModel = ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application)
                    .getService("module_service_adapter")).getIntValue(17010);
            if (locationModel != 3 && locationModel != 4) {
                helper.locator.setProviders(Locator.Provider.PROVIDER_GPS, Locator.Provider.PROVIDER_NETWORK);
            } else {
                helper.locator.setProviders(new Locator.Provider[]{Locator.Provider.PROVIDER_GPS});
            }
        }

        // Unbinds only if the bind in onViewCreated happened and the host context still exists,
        // then clears the flag so a repeat call is harmless.
        if (this.isServiceBound && this.fragment.getHostContext() != null) {
            this.fragment.getHostContext().unbindService(this.naviServiceConnection);
            this.isServiceBound = false;
        }

        if (this.gpsTargetPoint != null) {
            this.gpsTargetPoint = null;
        }

        NavigationUtil.clearImeViewReferences(this.fragment.getHostContext());
        // Stops the battery poll and the offline-to-online retry before the handler reference is
        // dropped in cancelAutoRefresh.
        if (this.batteryHandler != null) {
            this.batteryHandler.removeMessages(1);
        }
        cancelAutoRefresh();
        driveCardManager.release();
        this.driveModeFlag = 0;
        this.isPlayPending = false;
        this.isTrafficPending = false;
        if (this.routeRefreshListener != null) {
            this.routeRefreshListener = null;
        }

        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes first to the view (closing panels or cards), then to the second screen. Only
        // if neither takes it does the exit dialog open. Back is always consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.naviView.onBackPressed()) {
                return true;
            }
            if (driveCardManager.onBackPressed()) {
                return true;
            }
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResult(int requestCode, NodeFragment.ResultType resultType, NodeFragmentBundle data) {
        super.onResult(requestCode, resultType, data);
    }

    @Override
    public void onCarOnRouteAgain() {
        // Returning onto the route removes the reroute button; switchRouteMode with false also
        // sets panelHidden.
        this.switchRouteMode(false, -1, false, false);
    }

    @Override
    public final void onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // After something asked for a touch notice (isTouchPending), only the first touch reports
        // state 2 to autoBridge.
        if (this.isTouchPending) {
            this.isTouchPending = false;
            autoBridge.notifyState(2);
        }
    }

    @Override
    public final void onNewBundle(NodeFragmentBundle nodeFragmentBundle) {
        if (nodeFragmentBundle == null) {
            return;
        }

        // Gas-card actions come first. Dismiss just closes the card. Execute runs a gas search
        // only if the card is still showing, and that case ends here.
        if (nodeFragmentBundle.containsKey("key_action")) {
            String string = nodeFragmentBundle.getString("key_action");
            if ("action_dismiss_message_component".equals(string)) {
                this.naviView.dismissCard(AbstractDriveCardManager.CardId.CARD_GAS);
            } else if ("action_execute_message_component".equals(string)) {
                Logger.d(TAG, "onNewNodeFragmentBundle  ACTION_EXECUTE_MESSAGE_COMPONENT");
                if (this.naviView.isCardShowing(AbstractDriveCardManager.CardId.CARD_GAS)) {
                    this.naviView.dismissCard(AbstractDriveCardManager.CardId.CARD_GAS);
                    handleOilSearch((Bundle) nodeFragmentBundle.get("key_execute_message_info"));
                    return;
                }
            }
        }

        if (nodeFragmentBundle.containsKey("key_action")
                && "action_third_show_battery_shortage".equals(nodeFragmentBundle.getString("key_action"))) {
            this.batteryShortageInfo = (BatteryShortageInfo) nodeFragmentBundle.get("battery");
            if (this.batteryShortageInfo == null) {
                return;
            }
            if (this.naviView.isCardShowing(AbstractDriveCardManager.CardId.CARD_BATTERY)) {
                return;
            }
            this.naviView.showBatteryCard(this.batteryShortageInfo);
            return;
        }

        // Back-to-car can also close every dialog and panel and reset the map, when
        // isCloseOtherView is set.
        if (nodeFragmentBundle.getBoolean("doBackCarPosition", false)) {
            this.naviView.backToCar();
            if (nodeFragmentBundle.getBoolean("isCloseOtherView", false)) {
                if (this.dialogManager != null) {
                    this.dialogManager.dismissDialog(DriveDialogManager.DialogType.DLG_ALL);
                }
                if (this.naviView instanceof DriveNavigationView) {
                    this.naviView.closePanels();
                }
                this.naviView.resetMapView();
            }
        }

        super.onNewBundle(nodeFragmentBundle);
        Logger.d(TAG, "onNewNodeFragmentBundle");
        // Any bundle not consumed above ends in handleBundle, which may run a preview command or
        // start guidance.
        this.handleBundle(nodeFragmentBundle);
    }

    @Override
    public final void onInitBundle(NodeFragmentBundle bundle, RouteManager manager) {
        // The presenter's own routeManager is passed up and synced to autoBridge before the bundle
        // is handled.
        super.onInitBundle(bundle, routeManager);
        autoBridge.syncRoute(routeManager);
        // the page's first bundle starts the guidance along the trip's route
        this.handleBundle(bundle);
    }

    public final void handleOilSearch(Bundle info) {
        // Only EXTRA_MAXCOUNT is kept (default 10). It becomes parkingRadius, the count for a
        // fallback around search if the along-route search returns nothing.
        Logger.d(TAG, "handleOilSearch info ".concat(String.valueOf(info)));
        info.getInt("EXTRA_SEARCHTYPE");
        final int maxCount = info.getInt("EXTRA_MAXCOUNT", 10);
        info.getString("EXTRA_KEYWORD");
        ensureSearchController();

        if (this.naviView != null && this.fragment != null) {
            // The search runs posted on the UI thread. It needs an active fragment, a path with
            // segments and a known current segment. Otherwise, the accessor is just recycled.
            this.naviView.getContentView().post(new Runnable() {
                @Override
                public final void run() {
                    DrivePathAccessor drivePathAccessor = DrivePathAccessor.obtain(currentPath);
                    if (fragment.isActiveFragment() && drivePathAccessor.getSegmentCount() > 0L && naviInfo.curSegIdx >= 0) {
                        drivePathAccessor.recycle();
                        if (ensureSearchController()) {
                            parkingRadius = maxCount;
                            int remainDist = naviInfo.routeRemainDist;
                            // The route distance searched ahead is capped at 100000; 250000
                            // remaining searches 100000, and 40000 searches all 40000.
                            int controlRouteDist = remainDist > 100000 ? 100000 : remainDist;
                            // The route ahead of the car is thinned to a point list used as the
                            // search corridor. The current segment and link tell the helper where
                            // the car is.
                            List<GeoPoint> geoPoints = NavigationUtil.rarefyRoutePoints(currentPath,
                                    naviInfo.curSegIdx, naviInfo.curLinkIdx, controlRouteDist,
                                    naviView.getMapCenter());
                            Logger.d(TAG, "handleOilSearch start startAlongSearchByBlEngine");
                            NavigationSearchController controller = searchController;
                            NavigationSearchController.SearchType type = NavigationSearchController.SearchType.GAS_STATION;
                            float longitude = (float) carPosition.longitude;
                            float latitude = (float) carPosition.latitude;
                            VariantPath path = currentPath;
                            int curSegIdx = naviInfo.curSegIdx;
                            int curLinkIdx = naviInfo.curLinkIdx;
                            currentLocation.getLongitude();
                            currentLocation.getLatitude();
                            // The along-route search is sent with the car position, the corridor
                            // and a link description that carries the ad code of the last fix.
                            // Results arrive in onSearchResult.
                            controller.searchAlongRoute(type, longitude, latitude, geoPoints,
                                    NavigationSearchController.PathLinkInfo.fromPath(path, curSegIdx, curLinkIdx,
                                            new GeoPoint(currentLocation.getLongitude(), currentLocation.getLatitude()).getAdCode()), true);
                        }
                        return;
                    }
                    drivePathAccessor.recycle();
                }
            });
        }
    }

    public final void showGasNotify(GasOilShortageInfo data) {
        // A gas notice is shown unless the trip already goes to a POI whose type starts with 0101
        // or 010200. For example, an end type of 010100 hides it, an empty end type shows it, and
        // a via point of type 010200 hides it whatever the end is.
        if (data == null) {
            return;
        }
        RouteManager manager = this.routeManager;
        boolean isNeedNotifyOilStation;
        // Without a routeManager the notice is never shown.
        if (manager == null) {
            isNeedNotifyOilStation = false;
        } else {
            POI endPoi = manager.params.endPoi;
            if (endPoi != null) {
                String endPoiType = endPoi.getType();
                Logger.d("NavigationFragment oil notify endPoiType {?}", endPoiType);
                isNeedNotifyOilStation = TextUtils.isEmpty(endPoiType)
                        || !(endPoiType.startsWith("0101") || endPoiType.startsWith("010200"));
            } else {
                isNeedNotifyOilStation = true;
            }
            List<POI> viaPois = manager.params.viaPois;
            if (viaPois != null && !viaPois.isEmpty()) {
                for (POI midPoi : viaPois) {
                    String midPoiType = midPoi.getType();
                    Logger.d("NavigationFragment oil notify midPoiType {?}", midPoiType);
                    if (midPoiType != null && (midPoiType.startsWith("0101") || midPoiType.startsWith("010200"))) {
                        isNeedNotifyOilStation = false;
                    }
                }
            }
        }

        Logger.d(TAG, "NavigationFragment oil notify {?}", isNeedNotifyOilStation);
        if (isNeedNotifyOilStation) {
            this.naviView.showGasCard(data);
        }
    }

    private void handleBundle(NodeFragmentBundle nodeFragmentBundle) {
        // Checks in order: a doNavi bundle stops here, a preview command is handled and stops
        // here, an auto-go-back bundle sets the back-to-car mode. Anything else starts guidance
        // when the trip already has a main path.
        if (nodeFragmentBundle == null) {
            return;
        }

        if (PreviewHandler.shouldNavigate(nodeFragmentBundle)) {
            return;
        }

        if (this.previewHandler.handle(nodeFragmentBundle)) {
            return;
        }

        if (nodeFragmentBundle.getBoolean("key_set_auto_goback_navi")) {
            handleBackCarPosition(nodeFragmentBundle.getBoolean("key_is_back_navi"));
            return;
        }

        if (tripState != null && tripState.mainPath != null) {
            this.startNavigation();
        }

        // With no main path yet, the view keeps a pending update, done later once the route
        // arrives.
        this.naviView.hasPendingUpdate = tripState == null || tripState.mainPath == null;
    }

    private void startNavigation() {
        // Three starts are possible. A trip with a main path starts guidance at once. A valid
        // start POI requests a route. Otherwise the page waits for a location fix, and
        // onGpsPointChanged or onLocationStatus calls back in here with a start POI.
        if (routeManager == null) {
            return;
        }

        routeManager.init(this.tripState);

        if (tripState != null && tripState.mainPath != null) {
            this.initRoute(tripState.routeResult, tripState.mainPath, tripState.alternativePaths);
            // Guidance starts in the engine only when the guide service is ready.
            // onCalcRouteFinished starts it later otherwise.
            if (naviManager.isGuideReady()) {
                naviManager.guideService.startNavi(0);
                naviStarted = true;
            }
            this.getNaviDataResult().setStartNaviTime();
            this.updateNaviState(isGpsFixed ? 102 : 100);
            this.driveCardManager.setState(isGpsFixed ? 106 : 102);
            this.startBatteryRemind();
            // Warns about plate restrictions on the path being guided.
            this.showRestrictionTip(currentPath);
        } else if (NavigationUtil.hasValidPoint(routeManager.params.startPoi) && this.naviView != null) {
            this.updateNaviState(101);
            this.driveCardManager.setState(103);
            this.isWaitingRoute = true;
            this.naviView.panelHidden = false;
            // The route request starts from clean flags with rerouteType 1. The report upload and
            // the battery reminder start while it runs.
            RouteManager.RouteParams params = routeManager.params;
            params.flags = RouteManager.resetFlags(params.flags);
            params.rerouteType = 1;
            routeManager.requestRoute();
            Logger.d("ShareWhereAlwaysWith", "kepler driveNavigationPresenter continueNavi");
            NavigationUtil.uploadDriveReport(false);
            this.startBatteryRemind();
        } else if (locationCallbackHelper != null && naviView != null) {
            updateNaviState(100);
            driveCardManager.setState(102);
            isWaitingRoute = true;
            // This helper's callback is onGpsPointChanged, which sets the start POI and re-enters
            // startNavigation.
            locationCallbackHelper.requestLocation((LocationHelper.GeoPointListener) this);
        }

        // The overview is shown only when the page is resumed and a start POI exists.
        if (fragment != null && fragment.isResumed() && routeManager.params.startPoi != null) {
            showRouteOverview();
        }

        if (routeManager.params.startPoi != null) {
            getNaviDataResult().setFromPOI(routeManager.params.startPoi);
        }
        if (routeManager.params.endPoi != null) {
            getNaviDataResult().setToPOI(routeManager.params.endPoi);
        }

        // A trip with a route builds a route record and sends route event 6. One without sends
        // event 3. Either way the continue state is saved last.
        if (tripState != null && tripState.mainPath != null) {
            if (this.fragment != null) {
                Logger.d(TAG, "startNaviWithRoute() ");
                buildRouteRecord(routeManager, tripState.mainPath);
                NavigationUtil.notifyRouteEvent(6);
            } else {
                Logger.e(TAG, "startNaviWidthRoute mFragment is null", null, new Object[0]);
            }
        } else if (this.fragment != null) {
            Logger.d(TAG, "startNaviNoRoute() ");
            NavigationUtil.notifyRouteEvent(3);
        } else {
            Logger.e(TAG, "startNaviNoRoute mFragment is null", null, new Object[0]);
        }
        this.saveContinueNaviState();
    }

    private void startBatteryRemind() {
        Logger.d(TAG, "battery_remind: getBatteryMileage");

        // Adapter flag 14092 turns the battery reminder on. Without it, no handler is created.
        if (!autoBridge.getAdapter().getBooleanValue(14092)) {
            Logger.d(TAG, "battery_remind: getBatteryMileage return");
            return;
        }
        if (batteryHandler == null) {
            batteryHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public final boolean handleMessage(Message message) {
                    // Message 1 polls the battery mileage while the fragment is active and then
                    // reschedules itself 300000 ms later. An inactive fragment ends the loop.
                    if (message.what == 1) {
                        Logger.d(TAG, "battery_remind: msg.what == UPDATE_BATTERY_MILEAGE");
                        if (fragment == null || naviView == null || !fragment.isActiveFragment()) {
                            return false;
                        }
                        updateBatteryMileage();
                        if (batteryHandler != null) {
                            batteryHandler.removeMessages(1);
                            batteryHandler.sendEmptyMessageDelayed(1, 300000L);
                        }
                    }
                    return false;
                }
            });
        }
        // The first poll is 5000 ms after start. Removing pending messages first keeps one poll
        // chain even when this is called again after every reroute.
        batteryHandler.removeMessages(1);
        batteryHandler.sendEmptyMessageDelayed(1, 5000L);
    }

    public final void updateBatteryMileage() {
        // The adapter supplies the latest battery info. With none, the stored info is cleared too.
        batteryShortageInfo = autoBridge.getAdapter().getBatteryShortageInfo();
        if (batteryShortageInfo == null) {
            return;
        }
        batteryShortageInfo.state = 1;
        // The card shows when the remaining mileage is positive, no more than the remaining route
        // and not ignored. For example, 30000 against 45000 remaining shows it, 50000 does not,
        // and a routeRemainDist of 0 never does.
        if (routeRemainDist > 0 && batteryShortageInfo.remainMileage > 0
                && batteryShortageInfo.remainMileage <= routeRemainDist && !batteryShortageInfo.ignored) {
            if (naviView.isCardShowing(AbstractDriveCardManager.CardId.CARD_BATTERY)) {
                return;
            }
            naviView.showBatteryCard(batteryShortageInfo);
        }
    }

    private void saveContinueNaviState() {
        // Writes the destination, the current via points and a save time to ContinueNaviStore,
        // taking the via list from routeManager before it is serialized.
        ContinueNaviStore.put("continue_navi_sp_end_poi", getNaviDataResult().getDestinationJsonString());

        if (routeManager != null) {
            if (routeManager.params.viaPois != null) {
                getNaviDataResult().setMidPois((ArrayList) routeManager.params.viaPois);
            } else {
                getNaviDataResult().setMidPois(null);
            }
        }

        ContinueNaviStore.put("continue_navi_sp_mid_pois", getNaviDataResult().getThroughJsonString());
        ContinueNaviStore.put("continue_navi_sp_time", getNaviDataResult().getSavingTimeJsonString(0));
        this.isDataSaved = true;
    }

    /**
     * 显示算路失败对话框
     *
     * @param errorStr 错误提示
     */
    private void showCalcErrorDialog(String errorStr) {
        // Hides the cards first, so the dialog is not covered. Its button ends guidance as a
        // non-arrival.
        this.naviView.hideCards();
        this.dialogManager.showDialog(DriveDialogManager.DialogType.DLG_CALC_ROUTE_ERROR, errorStr,
                new NodeAlertDialogFragment.ButtonListener() {
                    @Override
                    public final void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                        DriveNavigationPresenter.this.finishNavi(false);
                    }
                });
    }

    private void showExitDialog() {
        // Reports a manual exit to autoBridge before the dialog opens, and the dismiss state when
        // the user confirms. Confirming ends guidance as a non-arrival.
        this.autoBridge.notifyAutoState(AmapAutoState.MANUAL_EXIT_NAVIGATION);
        this.naviView.hideCards();
        this.dialogManager.showDialog(DriveDialogManager.DialogType.DLG_EXIT, new NodeAlertDialogFragment.ButtonListener() {
            @Override
            public final void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                autoBridge.notifyAutoState(AmapAutoState.MANULA_EXIT_NAVIGATION_DISMISS);
                finishNavi(false);
            }
        });
    }

    /**
     * 完成导航
     *
     * @param complete 是否为到达终点结束
     */
    public final void finishNavi(boolean complete) {
        // The store is cleared and dialogs closed even when the fragment is gone. The report
        // upload, the shared upload id, route event 4 and the switch to the main map happen only
        // with a fragment.
        Logger.d(TAG, "finishNavi isNaviEnd={?}", complete);
        autoBridge.getAdapter().stopWakeup();
        naviView.closeView(21);
        if (dialogManager != null) {
            dialogManager.dismissDialog(DriveDialogManager.DialogType.DLG_ALL);
        }
        this.isNaviFinished = true;
        ContinueNaviStore.clear();
        if (fragment == null) {
            return;
        }
        Logger.d("ShareWhereAlwaysWith", "kepler driveNavigationPresenter finishNavi");
        NavigationUtil.uploadDriveReport(true);
        MapSharePreference preference = new MapSharePreference(MapSharePreference.SharePreferenceName.ROUTE);
        // The shared upload id is cleared only when one is present.
        if (!TextUtils.isEmpty(preference.getStringValue(MapSharePreference.SharePreferenceKeyEnum.upload_id_share_where, ""))) {
            preference.putStringValue(MapSharePreference.SharePreferenceKeyEnum.upload_id_share_where, "");
        }
        NavigationUtil.notifyRouteEvent(4);
        // An arrival marks the drive service finished and fills the result with statistics, event
        // tips and the end floor for the summary page. A quit just asks the main map to show quit
        // info.
        if (complete) {
            ((DriveService) this.fragment.getServiceByName("module_service_drive")).setNaviFinished(true);
            getNaviDataResult().setIsNaviEndFinish(1);
            getNaviDataResult().setNaviStaticInfo(this.naviStatisticsInfo);
            getNaviDataResult().setEventTips(this.driveEventTips);
            getNaviDataResult().setEndFloorNum(getEndFloorNum());
            NodeFragmentBundle sendBundle = new NodeFragmentBundle("plugin.minimap.MainMapFragment", "com.autonavi.amapauto");
            sendBundle.putObject("key_action", "action_show_navi_info");
            sendBundle.putObject("key_navigation_data_result", getNaviDataResult());
            AutoNodeFragment.startPage(sendBundle);
        } else {
            NodeFragmentBundle sendBundle = new NodeFragmentBundle("plugin.minimap.MainMapFragment", "com.autonavi.amapauto");
            sendBundle.putObject("key_action", "action_show_quit_navi_info");
            AutoNodeFragment.startPage(sendBundle);
        }

        autoBridge.notifyNaviResult(getNaviDataResult());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The drive service's page listener is told to release when the view goes, as onPause
        // tells it to pause.
        DriveListeners.PageListener pageListener = ((DriveService) ((ServiceRegistry) AppContextHolder2.application
                .getApplicationContext()).getService("module_service_drive")).getListener(DriveListeners.PageListener.class);
        if (pageListener != null) {
            pageListener.onRelease();
        }
    }

    /** The exit button: the user confirms before the guidance ends. */
    public final void exitNavi() {
        showExitDialog();
    }

    /** The team points carry a heading that depends on the visual mode, so they are drawn again. */
    public final void onVisualModeClick() {
        sendCarTeamPoints();
    }

    /** A touch on the map: reports state 2 once after it was asked for (see onTouchEvent). */
    public final void onMapTouched() {
        if (this.isTouchPending) {
            this.isTouchPending = false;
            autoBridge.notifyState(2);
        }
    }

    /** An item of the setting panel was used; the panel's own views act on it. */
    public final void onSettingItemClick(String id) {
        Logger.d(TAG, "onSettingItemClick {?}", id);
        naviView.onUserOperate();
    }

    /** A setting that counts trips changed: the panel shows the new count. */
    public final void onSettingChanged(int tripCountResId) {
        Logger.d(TAG, "onSettingChanged {?}", tripCountResId);
        naviView.refreshPanelTripCount();
    }

    /** A via card was closed (ignored, or its via point removed): the other cards may show again. */
    public final void onViaCardAction(int viaIndex) {
        Logger.d(TAG, "onViaCardAction {?}", viaIndex);
        naviView.refreshCards(false);
    }

    public final void exitNavigationByTts() {
        ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_adapter")).stopByTTS();
        showExitDialog();
    }

    public static void switchParallelRoad() {
        // The engine switches between main and side road. Its finished callback,
        // onSwitchParallelRoadFinished, reroutes with type 4.
        PosManager.getInstance().posService.switchParallelRoad(0L);
        Logger.d(TAG, "onParallelWayClick");
    }

    public final void onSearchPoiSelected(ISearchPoiData poi) {
        // A chosen search POI becomes the new destination. The route is planned from the current
        // point with the existing via points, rerouteType 9 and the offline bit set by
        // isOfflinePreferred. onCalcRouteFinished records the new end POI on success.
        ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_adapter");
        adapter.stopWakeup();
        adapter.stopByTTS();
        UiStateUtil.reset();
        RouteManager manager = this.routeManager;
        if (manager.presenter != null) {
            manager.presenter.updateNaviState(101);
            manager.presenter.driveCardManager.setState(103);
            DriveNavigationPresenter presenter = manager.presenter;
            // A search is not in progress here, so showLoading opens the loading dialog rather
            // than only setting states.
            presenter.showLoading(ResUtil.getResources().getString(R.string.route_planing), false);
            manager.params.rerouteType = 9;
            if (manager.presenter.isOfflinePreferred()) {
                manager.params.flags |= 0x100;
            } else {
                manager.params.flags &= ~0x100;
            }
            GeoPoint point = manager.presenter.getCurrentPoint();
            if (point != null) {
                RouteManager.RouteParams params = manager.params;
                // The start is rebuilt as "my location" at getCurrentPoint. If no point is found,
                // the previous start info stays.
                params.startPoiInfo = PoiConverter.toRoutePoi(
                        PoiFactory.create(ResUtil.getResources().getString(R.string.my_location), point), null);
            }
            manager.params.applyViaPoints(manager.params.viaPoiInfos);
            manager.params.setEndPoint(PoiConverter.toRoutePoi(poi, poi.getEntranceList()));
            manager.requestRoute();
        }
    }

    public final String getPoiDistanceText(ISearchPoiData poi) {
        // Distance text is measured from the base anchor point.
        return NavigationUtil.getDistanceText(poi, getAnchorPoint(), getNaviDataResult());
    }

    public final void onCalcRouteResult(int type, PathResult pathResult) {
        // The first accept wins. A second accept after accept or cancel reports failure 10032 and
        // does nothing else.
        if (this.isRouteCalcRunning) {
            autoBridge.notifyRefreshResult(false, 10032);
            return;
        }

        ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_adapter")).stopByTTS();
        this.isRouteCalcRunning = true;
        // Accepting an avoid-jam route (type 5) also switches the stored strategy to its avoid-jam
        // form for later reroutes.
        if (type == 5) {
            routeManager.params.strategy = NavigationUtil.applyAvoidJamStrategy(routeManager.params.strategy);
        }

        this.switchRoute(pathResult, type, this.isOfflineRoute);
        autoBridge.notifyRefreshResult(true, 10000);
        // Releases the cache reference taken when the card was shown (playAvoidJamVoice adds it),
        // after switchRoute has taken the path.
        PathResultCache.getInstance().release(pathResult);
        ToastUtil.show(ResUtil.getResources().getString(R.string.autonavi_update_success));
        this.naviView.backToCar();
        this.pendingPath = null;
    }

    public final void onRouteRefreshCanceled(int type, PathResult pathResult) {
        // Cancelling also stops later accepts, through isRouteCalcRunning. Type 6 sends control 42
        // with "0" to the engine.
        if (isRouteCalcRunning) {
            return;
        }

        ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_adapter")).stopByTTS();
        isRouteCalcRunning = true;
        if (type == 6) {
            NaviManager.getInstance().control(42, "0");
        }

        naviView.backToCar();
        setAutoZoom(false);
        if (pathResult != null) {
            PathResultCache.getInstance().release(pathResult);
        }
        pendingPath = null;
        naviView.refreshCards(true);
    }

    public final void ignoreSuggestedPath() {
        // The engine is told to ignore the TMC-suggested path, so it stops proposing it.
        naviView.backToCar();
        setAutoZoom(false);
        pendingPath = null;

        NaviManager manager = NaviManager.getInstance();
        if (manager.guideService != null) {
            manager.guideService.ignoreTmcSugguestNaviPath();
            Logger.d("[drive]NaviManager", "ignoreTmcSugguestNaviPath");
        }
    }

    public final void setEndPoi(final POI poi) {
        final RouteManager manager = this.routeManager;
        // With two or more via points, the user must confirm in the clear-via dialog before the
        // destination is replaced. replaceIndex 0 is set before either call to setDestination.
        if (manager.params.viaPoiInfos != null && manager.params.viaPoiInfos.length >= 2 && manager.presenter != null) {
            DriveNavigationPresenter presenter = manager.presenter;
            if (presenter.dialogManager == null) {
                presenter.dialogManager = new DriveDialogManager(presenter.fragment);
            }
            presenter.dialogManager.showDialog(DriveDialogManager.DialogType.DLG_CLEAR_VIA_POINT,
                    new NodeAlertDialogFragment.ButtonListener() {
                        @Override
                        public final void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                            manager.params.replaceIndex = 0;
                            manager.setDestination(PoiConverter.toRoutePoi(poi, poi.getEntranceList()));
                        }
                    });
            return;
        }
        manager.params.replaceIndex = 0;
        manager.setDestination(PoiConverter.toRoutePoi(poi, poi.getEntranceList()));
    }

    /**
     * 光柱更新
     */
    @Override
    public void onUpdateTMCLightBar(final List<LightBarInfo> lightBarInfos, final int passBarIndex, final boolean etaUpdated) {
        // Redraws the traffic bar from the first light bar only, dropping the items already
        // passed. With 12 items and passBarIndex 4, items 4 to 11 (eight) are drawn. An offline
        // route or an out-of-range index draws null.
        Logger.d(TAG, "updateTmc onUpdateTMCLightBar, mRoute:{?}, passBarIndex:{?}, etaUpdataFlag:{?}", currentPath,
                passBarIndex, etaUpdated);
        if (currentPath == null || lightBarInfos == null || lightBarInfos.size() == 0) {
            return;
        }

        final List allTmcBarList = lightBarInfos.get(0).itemList;
        // The 0x100 bit of the route flags marks an offline calculation, as the other reroute
        // paths set it. Without it the route counts as online.
        final boolean isOnline = !((routeManager.params.flags & 0x100) != 0);
        Logger.d(TAG, "updateTmc onUpdateTMCLightBar,  size:{?}, isOnline:{?}",
                allTmcBarList == null ? 0 : allTmcBarList.size(), isOnline);
        fragment.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                List barItemsToDraw;
                if (isOnline && allTmcBarList != null && passBarIndex < allTmcBarList.size()) {
                    int count = allTmcBarList.size() - passBarIndex;
                    barItemsToDraw = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        barItemsToDraw.add(allTmcBarList.get(passBarIndex + i));
                    }
                } else {
                    barItemsToDraw = null;
                }

                // The view and TmcBarNotifier get the same items, total length and travelled
                // length (total minus remaining).
                naviView.updateTmcBar(barItemsToDraw, tmcTotalLength, tmcTotalLength - tmcRemainLength);
                TmcBarNotifier.Holder.getInstance().update(barItemsToDraw, tmcTotalLength,
                        tmcTotalLength - tmcRemainLength);

                // Only an online ETA update passes the full light-bar list on to the view's bar
                // items.
                if (etaUpdated && isOnline) {
                    ArrayList list = new ArrayList<>(lightBarInfos);
                    DriveNavigationView view = naviView;
                    if (allTmcBarList != null) {
                        allTmcBarList.size();
                    }
                    view.updateBarItems(list);
                }
            }
        });
    }

    /**
     * 获得导航结束页需要的数据结果
     */
    public final AutoNaviDataResult getNaviDataResult() {
        if (this.naviDataResult == null) {
            this.naviDataResult = new AutoNaviDataResult();
        }
        return this.naviDataResult;
    }

    @Override
    public final void onLocationStatus(Locator.Status locationStatus, Location location) {
        // Runs three jobs in turn: planning a route from the first fix when there is none,
        // tracking whether GPS is fixed, and switching the parking-assist mode by speed.
        if (location != null) {
            // the last fix: the searches along the route start from it
            currentLocation = location;
        }
        if (locationStatus != Locator.Status.ON_LOCATION_GPS_FAIl && locationStatus != Locator.Status.ON_LOCATION_FAIL) {
            if (locationStatus == Locator.Status.ON_LOCATION_OK) {
                // The first good fix while waiting without a main path switches location to GPS
                // only, makes that fix the start POI and starts guidance. waitingFirstFix is
                // cleared first, so a second fix does not plan again.
                if (tripState != null && routeManager != null && tripState.mainPath == null
                        && locationCallbackHelper != null && locationCallbackHelper.waitingFirstFix) {
                    locationCallbackHelper.waitingFirstFix = false;
                    locator.setProviders(new Locator.Provider[]{Locator.Provider.PROVIDER_GPS});
                    routeManager.params.setStartPoi(PoiFactory.create(
                            ResUtil.getResources().getString(R.string.my_location),
                            this.locationCallbackHelper.getLastPoint()));
                    this.naviView.panelHidden = false;
                    this.startNavigation();
                    // A named destination is added to search history once the route is planned
                    // from the first fix.
                    if (routeManager != null && routeManager.params.endPoi != null
                            && !TextUtils.isEmpty(routeManager.params.endPoi.getName() != null
                            ? routeManager.params.endPoi.getName().trim() : null)) {
                        SearchHistoryRecorder.record(routeManager.params.endPoi, AppContextHolder2.application.getApplicationContext(), false);
                    }
                }
                Location lastLocation = locator.getLastLocation();
                // Only a GPS-provider fix counts as fixed. Network fixes just log. The first GPS
                // fix moves the view and second screen out of their no-GPS states.
                if (lastLocation != null && "gps".equals(lastLocation.getProvider())) {
                    if (!isGpsFixed) {
                        isGpsFixed = true;
                        updateNaviState(isWaitingRoute ? 101 : 102);
                        driveCardManager.setState(isWaitingRoute ? 103 : 106);
                        driveCardManager.setGpsValid(true);
                        this.naviView.setGpsValid(true);
                        Logger.d(TAG, "gpsLocationChange: 通知BL层GPS状态为true");
                    }
                    Logger.d(TAG, "gpsLocationChange: GPS定位成功");
                } else {
                    Logger.d(TAG, "gpsLocationChange: 网络定位成功");
                }
            }
        } else {
            // On a failure after a fix, GPS is marked invalid and speed becomes -1.
            // onLocInfoUpdate also uses -1 when not fixed.
            if (isGpsFixed) {
                isGpsFixed = false;
                naviView.setGpsValid(false);
                currentSpeed = -1.0F;
                driveCardManager.setGpsValid(false);
                Logger.d(TAG, "gpsLocationChange: 通知BL层GPS状态为false");
            }
            Logger.d(TAG, "gpsLocationChange: 定位失败");
        }

        // 自动泊车：按车速切换模式
        if (ParkingAssistState.getInstance().enabled) {
            // State 19 of the parking assist stops it and ends the callback.
            if (fragment.getParkingAssist().getState() == 19) {
                fragment.getParkingAssist().stop();
                return;
            }
            if (location != null) {
                float speed = location.getSpeed();
                fragment.getParkingAssist();
                int parkingMode = ParkingAssistState.getInstance().mode;
                // The speed selects a band. At or above HIGH_SPEED is high, strictly between
                // LOW_SPEED and HIGH_SPEED is mid, and anything lower is stop. A band is entered
                // only when its flag is set and the mode differs. Assist starts only with
                // non-empty data, but the mode is recorded either way.
                if (speed >= ParkingAssistState.HIGH_SPEED) {
                    if (ParkingAssistState.getInstance().hasFlag(ParkingAssistState.FLAG_HIGH)
                            && parkingMode != ParkingAssistState.MODE_HIGH) {
                        if (ParkingAssistState.getInstance().highSpeedItems != null
                                && ParkingAssistState.getInstance().highSpeedItems.length > 0) {
                            fragment.getParkingAssist().start(ParkingAssistState.getInstance().highSpeedParams, false);
                        }
                        ParkingAssistState.getInstance().mode = ParkingAssistState.MODE_HIGH;
                        return;
                    }
                } else if (speed > ParkingAssistState.LOW_SPEED && speed < ParkingAssistState.HIGH_SPEED) {
                    if (ParkingAssistState.getInstance().hasFlag(ParkingAssistState.FLAG_MID)
                            && parkingMode != ParkingAssistState.MODE_MID) {
                        if (ParkingAssistState.getInstance().midSpeedParams != null
                                && ParkingAssistState.getInstance().midSpeedParams.length > 0) {
                            fragment.getParkingAssist().start(ParkingAssistState.getInstance().midSpeedParams, false);
                        }
                        ParkingAssistState.getInstance().mode = ParkingAssistState.MODE_MID;
                        return;
                    }
                } else if (ParkingAssistState.getInstance().hasFlag(ParkingAssistState.FLAG_STOP)
                        && parkingMode != ParkingAssistState.MODE_STOP) {
                    fragment.getParkingAssist().stop();
                    ParkingAssistState.getInstance().mode = ParkingAssistState.MODE_STOP;
                }
            }
        }
    }

    @Override
    public final void onGpsPointChanged(GeoPoint point) {
        // The fix requested in startNavigation becomes "my location" as start POI. startNavigation
        // then takes its request-a-route branch.
        routeManager.params.setStartPoi(PoiFactory.create(ResUtil.getResources().getString(R.string.my_location), point));
        this.startNavigation();
    }

    @Override
    public final void onLocateFailed() {
        // Failing to locate keeps waiting: it toasts, closes loading and asks for a location
        // again.
        ToastUtil.showLong(ResUtil.getResources().getString(R.string.autonavi_cannot_get_location));
        this.dismissLoading();
        if (this.locationCallbackHelper != null) {
            this.driveCardManager.setState(102);
            isWaitingRoute = true;
            this.locationCallbackHelper.requestLocation((LocationHelper.GeoPointListener) this);
        }
    }

    @Override
    public void onNewRoute(int netType, final int calcType, final PathResult pathResult, Object obj, final boolean isOffline) {
        // Handles every successful route calculation. calcType picks between switching to the new
        // route at once, showing a card that the user accepts or dismisses, or only replacing the
        // alternatives.
        Logger.d(TAG, "onNewRoute, type:{?}, isLocal:{?}", calcType, isOffline);

        // Offline results never offer alternatives. netType -801 always does. Otherwise the
        // request's multiRoute setting decides.
        if (!isOffline) {
            if (netType != -801) {
                this.hasAlternative = routeManager.params.multiRoute;
            } else {
                this.hasAlternative = true;
            }
        } else {
            this.hasAlternative = false;
        }

        if (tripState != null && this.naviView != null && routeManager != null) {
            NaviParams.pendingMessage = null;
            this.isRerouteTimeout = false;
            // Each new route restarts the 10-second timer before a manual refresh is allowed.
            if (naviView != null && naviView.getContentView() != null) {
                naviView.getContentView().removeCallbacks(clearCardsRunnable);
                naviView.getContentView().postDelayed(clearCardsRunnable, 10000L);
            }
            this.isOfflineRoute = isOffline;
            Logger.d(TAG, "offlineToOnline: onNewRoute，算路类型为{?}", isOffline ? "离线" : "在线");
            // A result with no first path reports the route as not updated.
            if (pathResult != null && pathResult.getPathCount() > 0 && pathResult.getPath(0) != null) {
                if (calcType == 2) {
                    Logger.d("ShareWhereAlwaysWith", "kepler driveNavigationPresenter offsetNavi");
                    NavigationUtil.uploadDriveReport(false);
                }
                // While the 3D card is up, an avoid-jam proposal (type 5, unless avoid-jam routes
                // are auto-accepted) or a type 6 proposal is dropped and reported as not updated.
                if (naviView != null && naviView.isCardShowing(AbstractDriveCardManager.CardId.CARD_THREE_DIMENSION)
                        && (calcType == 5 && !NavigationUtil.isAutoAcceptAvoidJam() || calcType == 6)) {
                    Logger.d(TAG, "route: 3d is showing, not show recommend new route dialog");
                    autoBridge.notifyRouteUpdated(false);
                    return;
                }
                autoBridge.notifyRouteUpdated(true);
                autoBridge.syncRoute(routeManager);
                // Read before the route switch: true while guidance has not started, for the toast
                // below.
                boolean isRouteChanged = !this.naviStarted;
                boolean isViaPass = isCrossCity();
                Logger.d(TAG, "enter calcRouteSuccess, routeType:{?}, isLocal:{?}", calcType, isOffline);
                // The labels route the types. Type 2 switches at once and checks the first via
                // point. Types 6, 7, 11 and 13 show a route card for 8000 ms, switching when it
                // closes. Type 5 shows the avoid-jam card for 15000 ms. Type 14 only replaces the
                // alternatives. All other types switch at once. A disallowed avoid-jam card, or a
                // type 14 with no paths, skips the shared steps below.
                handled: {
                    long showCardDuration;
                    cardShown: {
                        noCard: {
                            if (calcType != 2) {
                                if (calcType != 11) {
                                    routeTypes: switch (calcType) {
                                        case 5:
                                            if (!naviView.isAllowToShowCard(AbstractDriveCardManager.CardId.CARD_AVOID_JAM)) {
                                                Logger.d("[drive]DynamicNavi", "isAllowToShowCard return false;");
                                                break handled;
                                            }
                                            autoBridge.notifyAvoidJam(obj);
                                            showCardDuration = 15000L;
                                            // Clearing isRouteCalcRunning opens this card's route
                                            // to one accept or cancel.
                                            isRouteCalcRunning = false;
                                            showNewRouteCard(calcType, pathResult, obj);
                                            naviView.showAvoidJamCard(calcType, pathResult, obj);
                                            break cardShown;
                                        case 6:
                                        case 7:
                                            break;
                                        default:
                                            switch (calcType) {
                                                case 13:
                                                    break routeTypes;
                                                case 14: {
                                                    // Type 14 brings alternatives only. All its paths
                                                    // become tripState.alternativePaths, the old
                                                    // alternative overlays are removed, and the current
                                                    // main path is appended to the result before it
                                                    // replaces this.pathResult in the cache.
                                                    int pathCount = pathResult.getPathCount();
                                                    Logger.d(TAG, "calcRouteSuccess, RouteTypeMutiRouteRequest, count:{?}", pathCount);
                                                    if (pathCount > 0) {
                                                        hasAlternative = true;
                                                        List<VariantPath> result = new ArrayList<>();
                                                        for (int i = 0; i < pathCount; i++) {
                                                            result.add(pathResult.getPath(i));
                                                        }
                                                        tripState.alternativePaths = result;
                                                        naviView.removeRouteOverlay(770);
                                                        naviView.removeRouteOverlay(769);
                                                        naviView.removeRouteOverlay(771);
                                                        pathResult.addPath(currentPath);
                                                        PathResultCache.getInstance().release(this.pathResult);
                                                        PathResultCache.getInstance().add(pathResult);
                                                        this.pathResult = pathResult;
                                                        NaviManager.PathsInfo pathsInfo = buildPathsInfo(currentPath,
                                                                tripState.alternativePaths, calcType, hasAlternative);
                                                        naviManager.setPaths(pathsInfo);
                                                        setAutoZoom(true);
                                                        break;
                                                    }
                                                    pathResult.recycle();
                                                    break handled;
                                                }
                                                default:
                                                    switchRoute(pathResult, calcType, isOffline);
                                                    break;
                                            }
                                            break noCard;
                                    }
                                }
                                showNewRouteCard(calcType, pathResult, obj);
                                // Dismissing the route card takes the new route.
                                naviView.showRouteCard(calcType, obj, true, new RouteCard.OnCloseListener() {
                                    @Override
                                    public final void onClose() {
                                        switchRoute(pathResult, calcType, isOffline);
                                    }
                                });
                                showCardDuration = 8000L;
                                break cardShown;
                            }
                            // Type 2 switches at once. If the first via point is not yet marked
                            // arrived and the car is within 100 of it, it is marked, shown as
                            // arrived and announced.
                            switchRoute(pathResult, calcType, isOffline);
                            if (routeManager != null && routeManager.params.viaPois != null
                                    && routeManager.params.viaPois.size() > 0
                                    && !routeManager.params.viaArrived.get(0).booleanValue()) {
                                POI poi = routeManager.params.viaPois.get(0);
                                if (PoiUtils.getDistance(getCurrentPoint(), poi.getPoint()) <= 100.0F) {
                                    routeManager.params.viaArrived.set(0, Boolean.TRUE);
                                    naviView.showViaArrived(1, 0, poi);
                                    VoicePlayer voicePlayer = VoicePlayer.Holder.getInstance();
                                    voicePlayer.playText(ResUtil.getResources().getString(R.string.autonavi_is_arrived_mid));
                                }
                            }
                        }
                        showCardDuration = -1L;
                    }
                    // Type 14 kept the main path, so the reset below is skipped. For others, the
                    // dynamic level, exit info, battery card, timers and search card are reset for
                    // the new route, the continue state and via names are saved, and the new data
                    // goes to autoBridge.
                    if (calcType != 14) {
                        naviView.resetDynamicLevel();
                        Logger.d(TAG, "auto-level: 调用resetDynamicLevel");
                        guideInfo.directionInfo = null;
                        naviView.hideExitInfo();
                        Logger.d(TAG, "出口信息: 偏航后不显示出口信息");
                        naviView.updateBatteryCard(batteryShortageInfo, false);
                        startBatteryRemind();
                        naviView.dismissCard(AbstractDriveCardManager.CardId.CARD_TRAFFIC_DETAIL);
                        if (showCardDuration != -1L) {
                            naviView.startCardTimer(showCardDuration);
                        }
                        if (naviView.isCardShowing(AbstractDriveCardManager.CardId.CARD_SEARCH)) {
                            naviView.dismissCard(AbstractDriveCardManager.CardId.CARD_SEARCH);
                        }
                        // Type 2 keeps the start time of the trip. Every other new route restarts
                        // it.
                        if (calcType != 2) {
                            getNaviDataResult().setStartNaviTime();
                        }
                        switchRouteMode(false, -1, false, false);
                        saveContinueNaviState();
                        saveViaPointNames();
                        autoBridge.notifyRouteData((IRouteResultData) getNaviDataResult());
                    }
                }
                autoBridge.notifyCalcResult(true, 10000);
                if (isUserRefreshing) {
                    autoBridge.notifyRefreshRequest(true, 10000);
                }
                // Reached by every handled or skipped case above. The calc result, refresh result
                // and toast are reported, traffic refresh follows online or offline, loading
                // closes and onCalcRouteFinished runs with status 1.
                NavigationUtil.showRouteToast(calcType, isUserRefreshing, NaviSettings.isOnlinePrefer(),
                        isRouteChanged, isOffline, isViaPass);
                naviView.setOfflineRoute(isOffline);
                if (isOffline) {
                    if (naviView instanceof DriveNavigationView) {
                        naviView.stopTrafficRefresh();
                    }
                } else if (naviView instanceof DriveNavigationView) {
                    naviView.startTrafficRefresh();
                }
                isWaitingRoute = true;
                isUserRefreshing = false;
                dismissLoading();
                onCalcRouteFinished(calcType, 1);
                // A successful online route after offline-to-online retries stops the retries and
                // tells the driver by voice.
                if (isOfflineToOnline && !isOffline) {
                    cancelAutoRefresh();
                    VoicePlayer voicePlayer = VoicePlayer.Holder.getInstance();
                    voicePlayer.playText(ResUtil.getResources().getString(R.string.autonavi_request_optimize_route_text));
                    Logger.d(TAG, "offlineToOnline: 离线转在线静默算路成功，则销毁自动刷新路线的定时器并播放语音");
                }
                return;
            }
            autoBridge.notifyRouteUpdated(false);
        }
    }

    @Override
    public void onNewRouteError(int netType, final int calcType, int errorCode, Object o, boolean isOffline, boolean isRoutePreference) {
        // Types 5 and 14 fail silently. Types 6, 7, 11 and 13 show a failed route card with a
        // preview for 8000 ms. All others go through the full error handling below.
        switch (calcType) {
            case 5:
                return;
            case 6:
            case 7:
            case 11:
            case 13: {
                naviView.showRouteCard(calcType, o, false, new RouteCard.OnCloseListener() {
                    @Override
                    public final void onClose() {
                        DriveNavigationPresenter.this.naviView.backToCar();
                    }
                });
                PreviewParam params = naviView.getPreviewParams();
                naviView.showPreview(true, 0, params);
                naviView.startCardTimer(8000L);
                return;
            }
            case 14:
                return;
            default: {
                // The second screen is hidden and autoBridge hears the route was not updated. An
                // offline failure also shows any pending offline message once and reports failure
                // codes.
                driveCardManager.hide();
                autoBridge.notifyRouteUpdated(false);
                if (isOffline && !TextUtils.isEmpty(NaviParams.pendingMessage)) {
                    OfflineTip.show(NaviParams.pendingMessage);
                    NaviParams.pendingMessage = null;
                }
                if (isOffline) {
                    autoBridge.notifyAutoState(AmapAutoState.CALCUATE_ROUTE_FINISH_FAIL_DISMISS);
                    autoBridge.notifyCalcResult(false, 10032);
                    if (isUserRefreshing) {
                        autoBridge.notifyRefreshRequest(false, 10042);
                    }
                }
                isUserRefreshing = false;
                this.isOfflineRoute = isOffline;
                Logger.d(TAG, "offlineToOnline: calcRouteError，当前算路类型为{?}", isOffline ? "离线" : "在线");
                // During offline-to-online retries, a failure only schedules a retry. The handler,
                // created here when none exists, runs retryCalcRoute on message 1000 and also
                // serves the battery poll on message 1.
                if (isOfflineToOnline) {
                    if (batteryHandler == null) {
                        batteryHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                            @Override
                            public final boolean handleMessage(Message message) {
                                if (message.what == 1000) {
                                    retryCalcRoute();
                                } else if (message.what == 1) {
                                    if (fragment == null || naviView == null || !fragment.isActiveFragment()) {
                                        return false;
                                    }
                                    updateBatteryMileage();
                                    if (batteryHandler != null) {
                                        batteryHandler.removeMessages(1);
                                        batteryHandler.sendEmptyMessageDelayed(1, 300000L);
                                    }
                                }
                                return false;
                            }
                        });
                        batteryHandler.sendEmptyMessage(1000);
                    }
                    return;
                }
                // prefer is 1 when online is not preferred. The error texts and toasts are picked
                // by it.
                int prefer = !NaviSettings.isOnlinePrefer() ? 1 : 0;
                // An online type 4 failure with error 16 only toasts.
                if (calcType == 4 && !isOffline && errorCode == 16) {
                    dismissLoading();
                    CalcErrorType.fromCode(errorCode).toastMessege(prefer);
                } else if (calcErrorState.hasFailed()) {
                    dismissLoading();
                    if (calcType != 4) {
                        switchRouteMode(true, calcType, false, true);
                    }
                    toastCalcError(errorCode, prefer);
                } else {
                    CalcErrorType.State state = calcErrorState;
                    // On a network error, an online attempt is re-requested with reroute(calcType,
                    // true) and the loading dialog stays up. An offline one shows the reroute
                    // button and toasts.
                    if (state.isNetworkError(state.errorCode)) {
                        if (!isOffline) {
                            routeManager.reroute(calcType, true);
                            return;
                        }
                        dismissLoading();
                        if (calcType != 4) {
                            switchRouteMode(true, calcType, true, false);
                        }
                        toastCalcError(errorCode, prefer);
                        onCalcRouteFinished(calcType, errorCode);
                        return;
                    }
                    // Before guidance starts with offline preferred: an offline failure that can
                    // fall back asks by dialog whether to retry, one that cannot ends in the error
                    // dialog that closes guidance, and an online failure shows the button and
                    // toasts.
                    if (!naviStarted) {
                        if (!NaviSettings.isOnlinePrefer()) {
                            dismissLoading();
                            if (isOffline) {
                                if (CalcErrorType.canFallback(true, errorCode)) {
                                    naviView.hideCards();
                                    dialogManager.showDialog(
                                            DriveDialogManager.DialogType.DLG_OFFLINE_PREFER_CALC_ROUTE_FAILED_BEFORE_START_NAVI,
                                            new NodeAlertDialogFragment.ButtonListener() {
                                                @Override
                                                public final void onClick(NodeAlertDialogFragment fragment) {
                                                    switchRouteMode(true, calcType, true, true);
                                                }
                                            },
                                            new NodeAlertDialogFragment.ButtonListener() {
                                                @Override
                                                public final void onClick(NodeAlertDialogFragment fragment) {
                                                }
                                            });
                                } else {
                                    showCalcErrorDialog(CalcErrorType.fromCode(errorCode).message(prefer));
                                }
                            } else {
                                switchRouteMode(true, calcType, true, false);
                                toastCalcError(errorCode, prefer);
                            }
                            onCalcRouteFinished(calcType, errorCode);
                            return;
                        }
                        // Before guidance starts with online preferred: an offline failure is
                        // handled like the offline-preferred one, but with the online-preferred
                        // dialog and its message.
                        if (isOffline) {
                            dismissLoading();
                            if (CalcErrorType.canFallback(true, errorCode)) {
                                naviView.hideCards();
                                dialogManager.showDialog(
                                        DriveDialogManager.DialogType.DLG_ONLINE_PREFER_CALC_ROUTE_FAILED,
                                        CalcErrorType.fromCode(errorCode).message(0),
                                        new NodeAlertDialogFragment.ButtonListener() {
                                            @Override
                                            public final void onClick(NodeAlertDialogFragment fragment) {
                                                switchRouteMode(true, calcType, true, true);
                                            }
                                        },
                                        new NodeAlertDialogFragment.ButtonListener() {
                                            @Override
                                            public final void onClick(NodeAlertDialogFragment fragment) {
                                            }
                                        });
                            } else {
                                showCalcErrorDialog(CalcErrorType.fromCode(errorCode).message(prefer));
                            }
                            onCalcRouteFinished(calcType, errorCode);
                            return;
                        }
                        // An online failure that can fall back is re-requested. One that cannot
                        // ends guidance through the error dialog.
                        if (CalcErrorType.canFallback(false, errorCode)) {
                            routeManager.reroute(calcType, true);
                            return;
                        }
                        dismissLoading();
                        showCalcErrorDialog(CalcErrorType.fromCode(errorCode).message(prefer));
                    } else if (!NaviSettings.isOnlinePrefer() && !calcErrorState.isOfflineFailed()) {
                        dismissLoading();
                        if (isOffline) {
                            if (CalcErrorType.canFallback(true, errorCode)) {
                                naviView.hideCards();
                                dialogManager.showDialog(
                                        DriveDialogManager.DialogType.DLG_OFFLINE_PREFER_CALC_ROUTE_FAILED_AFTER_START_NAVI,
                                        new NodeAlertDialogFragment.ButtonListener() {
                                            @Override
                                            public final void onClick(NodeAlertDialogFragment fragment) {
                                                switchRouteMode(true, calcType, true, true);
                                            }
                                        },
                                        new NodeAlertDialogFragment.ButtonListener() {
                                            @Override
                                            public final void onClick(NodeAlertDialogFragment fragment) {
                                                switchRouteMode(true, calcType, true, false);
                                            }
                                        });
                            } else {
                                if (calcType == 2) {
                                    switchRouteMode(true, calcType, true, false);
                                }
                                toastCalcError(errorCode, prefer);
                            }
                        } else {
                            if (calcType == 2) {
                                switchRouteMode(true, calcType, true, false);
                            }
                            toastCalcError(errorCode, prefer);
                        }
                    } else if (!isOffline) {
                        if (CalcErrorType.canFallback(false, errorCode)) {
                            routeManager.reroute(calcType, true);
                            return;
                        }
                        dismissLoading();
                        if (calcType == 2) {
                            switchRouteMode(true, calcType, true, false);
                        }
                        toastCalcError(errorCode, prefer);
                    } else {
                        dismissLoading();
                        if (calcType == 2) {
                            switchRouteMode(true, calcType, true, false);
                        }
                        toastCalcError(errorCode, prefer);
                    }
                }
                // Every path that does not return early ends with onCalcRouteFinished carrying the
                // error code, which resets retrying and waiting.
                onCalcRouteFinished(calcType, errorCode);
                return;
            }
        }
    }

    @Override
    public void onParallelRoadUpdate(LocParallelRoadInfo locParallelRoads) {
        // The view's parallel-road state mirrors the engine flag, and the switch button is redrawn
        // only when the flag changes. No info resets it to 0, which guidePage treats as not
        // supported.
        DriveNavigationView view = this.naviView;
        if (locParallelRoads == null) {
            view.parallelRoadState = 0;
            view.showOrHideRoadSwitchView(view.parallelRoadState);
        } else {
            Logger.d("[drive]DriveNavigationView", "updateParallelRoad, mParallelRoadState={?}, locParallelRoads={?}",
                    view.parallelRoadState, locParallelRoads.flag);
            if (view.parallelRoadState != locParallelRoads.flag) {
                view.parallelRoadState = locParallelRoads.flag;
                view.showOrHideRoadSwitchView(view.parallelRoadState);
            }
        }
        if (locParallelRoads == null) {
            Logger.d(TAG, "updateParallelRoad: locParallelRoads==null");
            return;
        }

        // The first parallel road's id is kept in routeManager.params.roadId for the next route
        // request.
        if (locParallelRoads.parallelRoadList != null && locParallelRoads.parallelRoadList.size() > 0) {
            LocParallelRoad road = locParallelRoads.parallelRoadList.get(0);
            if (road != null) {
                routeManager.params.roadId = road.roadId;
                Logger.d(TAG, "updateParallelRoad: list.size={?},flag={?},roadId={?}",
                        locParallelRoads.parallelRoadList.size(), locParallelRoads.flag, road.roadId);
            } else {
                Logger.d(TAG, "updateParallelRoad: list.size={?},flag={?}",
                        locParallelRoads.parallelRoadList.size(), locParallelRoads.flag);
            }
        } else {
            Logger.d(TAG, "updateParallelRoad: list.size==0 flag={?}", locParallelRoads.flag);
        }
    }

    @Override
    public void onSwitchParallelRoadFinished() {
        // The engine finished switching main and side road, so the route is recalculated with type
        // 4.
        routeManager.rerouteWithType(4);
        Logger.d(TAG, "onSwitchParallelRoadFinished: reroute={?}", 4);
    }

    @Override
    public void onPlayTTS(SoundInfo soundInfo) {
        super.onPlayTTS(soundInfo);
        Logger.d("ShareWhereAlwaysWith", "kepler driveNavigationPresenter onPlayTTS");
        // Every spoken guidance prompt also uploads a drive report.
        NavigationUtil.uploadDriveReport(false);
    }

    @Override
    public void onObtainAsyncInfo(final ObtainInfo data) {
        // Only result type 2, a maneuver icon, is handled. An icon made for the second screen's
        // config is shown there on the main thread.
        if (data != null && data.what == 2) {
            if (this.driveCardManager.isOwnManeuverConfig((ManeuverConfig) data.ptr)) {
                ThreadUtils.postToMain(new Runnable() {
                    @Override
                    public final void run() {
                        DriveNavigationPresenter.this.driveCardManager.showManeuverIcon(data.pData);
                    }
                });
                return;
            }

            ManeuverIconConfig iconConfig = ManeuverIconConfig.getInstance();
            ManeuverConfig config = (ManeuverConfig) data.ptr;
            // Icons whose size and road color match ManeuverIconConfig, the config
            // onShowNaviManeuver requests for system presentation, are not forwarded to the base
            // handler. Any other config, or a null one, is.
            boolean isOwnConfig = config != null && iconConfig.size == config.height
                    && iconConfig.size == config.width && iconConfig.roadColor == config.roadColor;
            if (!isOwnConfig) {
                super.onObtainAsyncInfo(data);
            }
        }
    }

    @Override
    public void onShowNaviWeather(List<NaviWeatherInfo> list) {
        this.naviView.showWeather(list, currentPath);
    }

    @Override
    public void onShowTollGateLane(TollGateInfo tollGateInfo) {
        super.onShowTollGateLane(tollGateInfo);
    }

    @Override
    public void onReroute(RerouteOption rerouteOption) {
        super.onReroute(rerouteOption);
        int rerouteType = rerouteOption.getRerouteType();
        Logger.d(TAG, "onReroute, type:{?}", rerouteType);
        // An avoid-jam reroute (type 5) is skipped when its card may not be shown. A yaw reroute
        // (type 2) first closes any avoid-jam card. Types 2 and 4 also stop offline-to-online
        // retries.
        if (rerouteType == 5 && !naviView.isAllowToShowCard(AbstractDriveCardManager.CardId.CARD_AVOID_JAM)) {
            return;
        }
        if (rerouteType == 2 && naviView.isCardShowing(AbstractDriveCardManager.CardId.CARD_AVOID_JAM)) {
            naviView.dismissCard(AbstractDriveCardManager.CardId.CARD_AVOID_JAM);
        }
        if (rerouteType == 2 || rerouteType == 4) {
            Logger.d(TAG, "offlineToOnline: OnReroute，偏航或切换主辅路，则销毁离线路线自动转在线的定时器");
            cancelAutoRefresh();
        }

        // A silent reroute uses a local flags copy, so the stored flags stay. Types 5, 6, 7, 11
        // and 14 clear the offline bit, and type 13 sets it.
        if (NaviManager.isSilentReroute(rerouteType)) {
            RouteManager manager = this.routeManager;
            int strategy = manager.params.strategy;
            int flags = manager.params.flags;
            switch (rerouteType) {
                case 5:
                case 6:
                case 7:
                case 11:
                case 14:
                    flags &= ~0x100;
                    break;
                case 13:
                    flags |= 0x100;
                    break;
                default:
                    break;
            }
            manager.requester.reroute(rerouteType, strategy, flags, rerouteOption);
            return;
        }

        // A visible reroute shows loading ("rerouting" for type 2, which also sets card state 103,
        // else "planning"). It then stores the offline bit from isOfflinePreferred and the type in
        // params before requesting.
        RouteManager manager = this.routeManager;
        if (manager.presenter != null) {
            if (rerouteType == 2) {
                DriveNavigationPresenter presenter = manager.presenter;
                presenter.showLoading(ResUtil.getResources().getString(R.string.navi_rerouteing), false);
                manager.presenter.driveCardManager.setState(103);
            } else {
                DriveNavigationPresenter presenter = manager.presenter;
                presenter.showLoading(ResUtil.getResources().getString(R.string.route_planing), false);
            }
            if (manager.presenter.isOfflinePreferred()) {
                manager.params.flags |= 0x100;
            } else {
                manager.params.flags &= ~0x100;
            }
            manager.params.rerouteType = rerouteType;
            manager.requester.reroute(manager.params.rerouteType, manager.params.strategy, manager.params.flags, rerouteOption);
        }
    }

    @Override
    public void onUpdateSAPA(List<NaviFacility> list) {
        // The second screen always gets the service areas. Near the destination the main view's
        // bar items are cleared instead of updated.
        this.driveCardManager.updateSapa(list);
        if (isNearDestination) {
            this.naviView.updateBarItems((List) null);
            return;
        }
        super.onUpdateSAPA(list);
    }

    /**
     * 导航信息更新
     */
    @Override
    public void onUpdateNaviInfo(List<NaviInfo> list) {
        // Reads only the first info of the list, and passes it to the second screen and to
        // routeManager.params.
        super.onUpdateNaviInfo(list);
        NaviInfo info = list.get(0);
        driveCardManager.updateNaviInfo(currentPath, info, getEndFloorNum());
        this.routeManager.params.naviInfo = info;
        VariantPath path = currentPath;
        ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_adapter");
        List parkingList;
        exitDone: {
            exitSkipped: {
                // The last-mile exit report runs only when adapter flags 15115 and 15131 are on
                // and the auto service runs. Without a path, any pending exit JSON is sent once
                // with dist -1 and cleared.
                if (adapter.getBooleanValue(15115) && adapter.isAmapAutoServiceRunning() && adapter.getBooleanValue(15131)) {
                    if (path == null) {
                        if (!TextUtils.isEmpty(LastMileExitHelper.pendingExitJson)) {
                            try {
                                JSONObject object = new JSONObject(LastMileExitHelper.pendingExitJson);
                                object.put("dist", -1);
                                LastMileExitHelper.send(object.toString());
                            } catch (Exception e) {
                            }
                            LastMileExitHelper.pendingExitJson = null;
                        }
                    } else {
                        BasePathAccessor accessor = null;
                        segmentOutOfRange: {
                            linkOutOfRange: {
                                boolean reported;
                                checked: {
                                    try {
                                        accessor = DrivePathAccessor.obtain(path);
                                        long segmentCount = accessor.getSegmentCount();
                                        // segmentRemainDist is the distance left in the current
                                        // segment, taken from the NaviInfoData entry selected by
                                        // NaviInfoFlag.
                                        int segmentRemainDist = info.NaviInfoData[info.NaviInfoFlag].segmentRemainDist;
                                        int curSegIdx = info.curSegIdx;
                                        int curLinkIdx = info.curLinkIdx;
                                        long segmentIndex = curSegIdx;
                                        // An index past the segment count, or a link index beyond
                                        // the segment's links, skips the search. The pending exit
                                        // JSON is still flushed with dist -1 and the accessor
                                        // recycled.
                                        if (segmentIndex > segmentCount) {
                                            break segmentOutOfRange;
                                        }
                                        BaseSegmentAccessor segmentAccessor = accessor.getSegmentAccessor(segmentIndex);
                                        int linkCount = (int) segmentAccessor.getLinkCount();
                                        int curRoadClass = info.curRoadClass;
                                        if (curLinkIdx >= linkCount) {
                                            break linkOutOfRange;
                                        }
                                        LastMileExitHelper.ExitLink exitLink = LastMileExitHelper.findExit(segmentAccessor,
                                                curSegIdx, curLinkIdx, true);
                                        // With 700 or more left in the segment, an exit found
                                        // ahead in this segment is reported at its distance
                                        // (segment remaining minus its offset). That happens
                                        // unless the car's link is an exit link directly before
                                        // it.
                                        if (segmentRemainDist >= 700) {
                                            if (exitLink != null) {
                                                int offset = exitLink.offset;
                                                BaseLinkAccessor link = exitLink.link;
                                                int dist = segmentRemainDist - offset;
                                                if (!LastMileExitHelper.isExitLink(segmentAccessor.getLinkAccessor(curLinkIdx))
                                                        || curLinkIdx + 1 != exitLink.linkIndex) {
                                                    reported = LastMileExitHelper.report(link, dist, curRoadClass);
                                                    break checked;
                                                }
                                            }
                                        } else if (exitLink == null) {
                                            // With under 700 left and no exit here, following
                                            // segments are scanned while the total stays under
                                            // 700. For example, with 300 left and a next segment
                                            // of 500 without an exit, the total becomes 800. The
                                            // segment after that is still checked, so an exit
                                            // there is reported at 800 plus its length, and the
                                            // scan then stops.
                                            int segIdx = curSegIdx + 1;
                                            while (true) {
                                                long nextSegment = segIdx;
                                                if (nextSegment >= segmentCount) {
                                                    break;
                                                }
                                                BaseSegmentAccessor nextSegmentAccessor = accessor.getSegmentAccessor(nextSegment);
                                                LastMileExitHelper.ExitLink nextExit = LastMileExitHelper.findExit(
                                                        nextSegmentAccessor, segIdx, 0, false);
                                                if (nextExit != null && !LastMileExitHelper.isPassed(path, curSegIdx, curLinkIdx,
                                                        nextExit.segmentIndex, nextExit.linkIndex)) {
                                                    int dist = segmentRemainDist + nextExit.length;
                                                    reported = LastMileExitHelper.report(nextExit.link, dist, curRoadClass);
                                                    break checked;
                                                }
                                                if (segmentRemainDist >= 700) {
                                                    break;
                                                }
                                                segmentRemainDist = (int) (segmentRemainDist + nextSegmentAccessor.getLength());
                                                segIdx++;
                                            }
                                        } else {
                                            // Under 700 with an exit in this segment, it is
                                            // reported as in the 700-or-more case.
                                            int offset = exitLink.offset;
                                            BaseLinkAccessor link = exitLink.link;
                                            int dist = segmentRemainDist - offset;
                                            if (!LastMileExitHelper.isExitLink(segmentAccessor.getLinkAccessor(curLinkIdx))
                                                    || curLinkIdx + 1 != exitLink.linkIndex) {
                                                reported = LastMileExitHelper.report(link, dist, curRoadClass);
                                                break checked;
                                            }
                                        }
                                        reported = false;
                                    } catch (Exception e) {
                                        if (!TextUtils.isEmpty(LastMileExitHelper.pendingExitJson)) {
                                            try {
                                                JSONObject object = new JSONObject(LastMileExitHelper.pendingExitJson);
                                                object.put("dist", -1);
                                                LastMileExitHelper.send(object.toString());
                                            } catch (Exception e1) {
                                            }
                                            parkingList = null;
                                            LastMileExitHelper.pendingExitJson = null;
                                        } else {
                                            parkingList = null;
                                        }
                                        if (accessor != null) {
                                            accessor.recycle();
                                        }
                                        break exitDone;
                                    } catch (Throwable e) {
                                        if (!TextUtils.isEmpty(LastMileExitHelper.pendingExitJson)) {
                                            try {
                                                JSONObject object = new JSONObject(LastMileExitHelper.pendingExitJson);
                                                object.put("dist", -1);
                                                LastMileExitHelper.send(object.toString());
                                            } catch (Exception e1) {
                                            }
                                            LastMileExitHelper.pendingExitJson = null;
                                        }
                                        if (accessor != null) {
                                            accessor.recycle();
                                        }
                                        throw e;
                                    }
                                }
                                // When nothing was reported, the pending exit JSON is sent once
                                // with dist -1, so the receiver sees the earlier exit is gone.
                                if (!reported && !TextUtils.isEmpty(LastMileExitHelper.pendingExitJson)) {
                                    try {
                                        JSONObject object = new JSONObject(LastMileExitHelper.pendingExitJson);
                                        object.put("dist", -1);
                                        LastMileExitHelper.send(object.toString());
                                    } catch (Exception e) {
                                    }
                                    LastMileExitHelper.pendingExitJson = null;
                                }
                                if (accessor != null) {
                                    accessor.recycle();
                                }
                                parkingList = null;
                                break exitDone;
                            }
                            if (!TextUtils.isEmpty(LastMileExitHelper.pendingExitJson)) {
                                try {
                                    JSONObject object = new JSONObject(LastMileExitHelper.pendingExitJson);
                                    object.put("dist", -1);
                                    LastMileExitHelper.send(object.toString());
                                } catch (Exception e) {
                                }
                                LastMileExitHelper.pendingExitJson = null;
                            }
                            if (accessor != null) {
                                accessor.recycle();
                            }
                            break exitSkipped;
                        }
                        if (!TextUtils.isEmpty(LastMileExitHelper.pendingExitJson)) {
                            try {
                                JSONObject object = new JSONObject(LastMileExitHelper.pendingExitJson);
                                object.put("dist", -1);
                                LastMileExitHelper.send(object.toString());
                            } catch (Exception e) {
                            }
                            LastMileExitHelper.pendingExitJson = null;
                        }
                        if (accessor != null) {
                            accessor.recycle();
                        }
                    }
                }
            }
            parkingList = null;
        }

        // The remaining distance and time are shared through the NaviManager singleton. Under 500
        // counts as near the destination.
        routeRemainDist = info.routeRemainDist;
        NaviManager.getInstance().remainDist = routeRemainDist;
        NaviManager.getInstance().remainTime = info.routeRemainTime;
        if (routeRemainDist < 500) {
            isNearDestination = true;
        } else {
            isNearDestination = false;
        }

        int remainDist = routeRemainDist;
        // A parking search starts once, only when it is not suppressed, none is running, 500 or
        // less remain, the ParkingRecommend setting is on, the parking card is allowed, and the
        // end POI supports parking with no via points.
        if (ParkingGuard.getInstance().isSuppressed()) {
            Logger.d(TAG, "startSearchParking break1!");
        } else if (isParkingSearching) {
            Logger.d(TAG, "startSearchParking break2!");
        } else if (remainDist > 500) {
            Logger.d(TAG, "startSearchParking break3!");
        } else if (!NaviSettings.getBoolean("ParkingRecommend", true)) {
            Logger.d(TAG, "startSearchParking break4!");
        } else if (!naviView.isAllowToShowCard(AbstractDriveCardManager.CardId.CARD_PARKING)) {
            Logger.d(TAG, "startSearchParking break5!");
        } else if (NaviParams.supportsParking(this.routeManager.params.endPoi)
                && (this.routeManager.params.viaPoiInfos == null || this.routeManager.params.viaPoiInfos.length == 0)) {
            // Children of the end POI with child type 41 are shown first as parking results on
            // layer 525, focusing the first one. Only without them does an around search near the
            // route's last point run.
            ISearchPoiData dataWrapper = this.routeManager.params.endPoi.as(ISearchPoiData.class);
            if (dataWrapper != null) {
                ChildrenPoiData poiChildrenInfo = dataWrapper.getPoiChildrenInfo();
                Collection childPois;
                if (poiChildrenInfo != null) {
                    childPois = poiChildrenInfo.poiList;
                } else {
                    childPois = null;
                }
                if (childPois != null && childPois.size() != 0) {
                    ArrayList parkingPois = new ArrayList<>();
                    for (POI child : (Collection<POI>) childPois) {
                        ISearchPoiData childData = child.as(ISearchPoiData.class);
                        if (childData != null && childData.getPoiChildrenInfo() != null
                                && childData.getPoiChildrenInfo().childType == 41) {
                            parkingPois.add(childData);
                        }
                    }
                    parkingList = parkingPois;
                }
            }
            if (parkingList != null && parkingList.size() > 0) {
                naviView.showSearchResult(parkingList, 525, 0);
                naviView.focusPoi(0);
                Logger.d(TAG, "startSearchParking have subPoi!!!");
            } else {
                ensureSearchController();
                if (NavigationUtil.getLastPathPoint(currentPath) != null) {
                    NavigationSearchController.SearchType type = NavigationSearchController.SearchType.PARKING;
                    ensureSearchController();
                    GeoPoint center = naviView.getMapCenter();
                    if (type == NavigationSearchController.SearchType.PARKING) {
                        center = NavigationUtil.getLastPathPoint(currentPath);
                    }
                    if (center != null) {
                        searchController.searchAroundPoi(type, PoiFactory.create("中心点", center));
                    }
                }
                Logger.d(TAG, "startSearchParking don't have subPoi!!!");
            }
            // Set whether or not results exist, so later updates do not search again.
            // onSearchResult adjusts it when results arrive.
            isParkingSearching = true;
        }

        // Under 700 remaining, the destination goes to the phone once. It is skipped when the end
        // type starts with 01, 03 or 1509, or when the end is the favorite named home or company.
        // An empty type still checks the favorites.
        if (routeRemainDist < 700) {
            RouteManager manager = this.routeManager;
            boolean isFilteredType;
            if (manager != null && manager.params.endPoi != null) {
                String endPoiType = manager.params.endPoi.getType();
                Logger.d(TAG, "send2phone isFilteredType poiType={?}", endPoiType);
                if (TextUtils.isEmpty(endPoiType)
                        || !endPoiType.startsWith("01") && !endPoiType.startsWith("03") && !endPoiType.startsWith("1509")) {
                    FavoriteBLManager.init();
                    FavoritePOI favoritePOI = FavoriteBLManager.findFavorite(manager.params.endPoi);
                    boolean isHomeOrCompany;
                    if (favoritePOI != null) {
                        String commonName = favoritePOI.getCommonName();
                        if (!TextUtils.isEmpty(commonName)) {
                            isHomeOrCompany = ResUtil.getResources().getString(R.string.home).equals(commonName)
                                    || ResUtil.getResources().getString(R.string.company).equals(commonName);
                        } else {
                            isHomeOrCompany = false;
                        }
                    } else {
                        isHomeOrCompany = false;
                    }
                    isFilteredType = isHomeOrCompany;
                } else {
                    isFilteredType = true;
                }
            } else {
                isFilteredType = false;
            }
            if (!isFilteredType && !isEndPoiSentToPhone && this.routeManager != null) {
                POI endPoi = this.routeManager.params.endPoi;
                if (endPoi != null && endPoi.getPoint() != null) {
                    JSONObject object = new JSONObject();
                    double latitude = endPoi.getPoint().getLatitude();
                    double longitude = endPoi.getPoint().getLongitude();
                    String name = endPoi.getName();
                    String addr = endPoi.getAddr();
                    try {
                        ModuleServiceAdapter adapterService = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application)
                                .getService("module_service_adapter");
                        // Adapter flag 11036 adds a LastMileBroadcast with the same coordinates,
                        // name and address as the JSON sent to the phone.
                        boolean isNeedSendLastMile = adapterService.getBooleanValue(11036);
                        Logger.d(TAG, "sendMsgToPhone: isNeedSendLastMile={?}", isNeedSendLastMile);
                        if (isNeedSendLastMile) {
                            LastMileBroadcast lastMile = new LastMileBroadcast();
                            lastMile.latitude = latitude;
                            lastMile.longitude = longitude;
                            lastMile.address = addr;
                            lastMile.name = name;
                            adapterService.sendBroadcast(lastMile);
                        }
                        object.put("lat", latitude);
                        object.put("lon", longitude);
                        object.put("name", name);
                        object.put("address", addr);
                        String message = object.toString();
                        CarMsgManager.getInstance(AppContextHolder2.application).sendToPhone(message);
                        isEndPoiSentToPhone = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Logger.e(TAG, "endPOI is null or endPOI.getPoint() is null", new NullPointerException(), new Object[0]);
                }
            }
        }

        int lastRemainDist = routeRemainDist;
        // Under 1000 remaining, when the adapter has a last-kilometer callback, start and end
        // coordinates are reported once per guidance.
        if (((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_adapter"))
                .getLastOneKmCallback() != null && lastRemainDist < 1000 && !isLastOneKmReported) {
            LastOneKmInfo.Request request = new LastOneKmInfo.Request();
            request.startLon = this.routeManager.params.startPoi.getPoint().getLongitude();
            request.startLat = this.routeManager.params.startPoi.getPoint().getLatitude();
            request.endLon = this.routeManager.params.endPoi.getPoint().getLongitude();
            request.endLat = this.routeManager.params.endPoi.getPoint().getLatitude();
            LastOneKmReporter.report(request);
            isLastOneKmReported = true;
        }

        // Close to the destination, the continue state is cleared once, so a restart does not
        // resume an almost finished trip.
        if (routeRemainDist < 500 && isDataSaved) {
            ContinueNaviStore.clear();
            isDataSaved = false;
        }
        this.updateNaviState(102);
    }

    @Override
    public void onLocInfoUpdate(LocInfo locInfo) {
        super.onLocInfoUpdate(locInfo);
        // Only a location matched to a road is kept for route requests.
        if (locInfo != null && locInfo.stMatchRoadPos != null) {
            routeManager.params.locInfo = locInfo;
        }
        // Speed is shown only with a GPS fix. Without one it is -1, the same value
        // onLocationStatus sets on failure.
        if (isGpsFixed) {
            currentSpeed = locInfo.speed;
            naviView.showSpeed(currentSpeed);
        } else {
            currentSpeed = -1.0F;
        }
        if (locInfo != null) {
            driveCardManager.updateCarDirection((int) locInfo.gpsDir);
        }
    }

    @Override
    public void onNaviStop(int type) {
        super.onNaviStop(type);
        VoicePlayer.Holder.getInstance();
        // VoicePlayer is told guidance stopped with this presenter, after the base handling.
        VoicePlayer.onNaviStop(this);
    }

    @Override
    public final void onNaviEnd() {
        super.onNaviEnd();
        // Finishing waits for the second screen's arrive callback. isNaviFinished keeps a finish
        // already done (for example through the exit dialog) from running again.
        driveCardManager.setOnArriveListener(new SecondScreenController.OnArriveListener() {
            @Override
            public final void onArrive() {
                if (!isNaviFinished) {
                    finishNavi(true);
                }
            }
        });
    }

    @Override
    public void onUpdateViaPass(long index) {
        super.onUpdateViaPass(index);
        int i = (int) index;
        Logger.d(TAG, "onNaviPassViaPoint: index={?}", i);
        // Via points are treated as passed in order: the first is removed, the engine's via array
        // is rebuilt from the rest, and the arrived flags shift too. With three vias, passing one
        // leaves two and a two-entry POIInfo array.
        if (this.routeManager.params.viaPois != null && this.routeManager.params.viaPois.size() > 0) {
            this.routeManager.params.viaPois.remove(0);
            RouteManager.RouteParams params = this.routeManager.params;
            List<POI> viaPois = this.routeManager.params.viaPois;
            POIInfo[] infos;
            if (viaPois != null && !viaPois.isEmpty()) {
                int size = viaPois.size();
                infos = new POIInfo[size];
                for (int j = 0; j < size; j++) {
                    POI poi = viaPois.get(j);
                    infos[j] = PoiConverter.toPoiInfo(poi, poi.getEntranceList());
                }
            } else {
                infos = null;
            }
            params.applyViaPoints(infos);
            if (this.routeManager.params.viaArrived.size() > 0) {
                this.routeManager.params.viaArrived.remove(0);
            }
            // The shorter via list is saved to the end-page result and ContinueNaviStore, and
            // synced to autoBridge.
            this.getNaviDataResult().setMidPois((ArrayList) this.routeManager.params.viaPois);
            ContinueNaviStore.put("continue_navi_sp_mid_pois", this.getNaviDataResult().getThroughJsonString());
            autoBridge.syncRoute(this.routeManager);
            naviView.refreshViaPoints();
            RouteManager manager = this.routeManager;
            // Passed indices are collected so onShowNaviManeuver can hide the passed via marker.
            if (manager.passedViaIndices == null) {
                manager.passedViaIndices = new ArrayList<>();
            }
            manager.passedViaIndices.add(Integer.valueOf(i));
            return;
        }
        Logger.d(TAG, "onNaviPassViaPoint ViaPoiList null");
    }

    final boolean ensureSearchController() {
        // Creates the controller on first use with this presenter as listener. It always returns
        // true, so callers' checks always pass.
        if (this.searchController == null) {
            this.searchController = new NavigationSearchController(this.fragment.getFragmentContainer(), this);
        }
        return true;
    }

    private void saveViaPointNames() {
        // Writes "lon,lat,name" per via point joined by "|", with coordinates as floats. For
        // example, two vias give "116.4,39.9,A|121.5,31.2,B". An empty list gives "", and no list
        // gives null.
        List<POI> viaPoiList = this.routeManager.params.viaPois;
        if (viaPoiList != null) {
            StringBuffer viaPointNames = new StringBuffer();
            for (int i = 0; i < viaPoiList.size(); i++) {
                POI poi = viaPoiList.get(i);
                if (poi != null) {
                    viaPointNames.append((float) poi.getPoint().getLongitude());
                    viaPointNames.append(",");
                    viaPointNames.append((float) poi.getPoint().getLatitude());
                    viaPointNames.append(",");
                    viaPointNames.append(poi.getName());
                    viaPointNames.append("|");
                }
            }
            if (viaPointNames.length() > 0) {
                viaPointNames.deleteCharAt(viaPointNames.length() - 1);
            }
            NaviManager.getInstance().viaPointsInfo = viaPointNames.toString();
            return;
        }
        NaviManager.getInstance().viaPointsInfo = null;
    }

    private void searchAround(NavigationSearchController.SearchType type) {
        // Parking searches center on the route's last point. Other types center on the map center.
        // Without a center nothing is searched.
        ensureSearchController();
        GeoPoint searchCenter = naviView.getMapCenter();
        if (type == NavigationSearchController.SearchType.PARKING) {
            searchCenter = NavigationUtil.getLastPathPoint(currentPath);
        }
        if (searchCenter != null) {
            searchController.searchAroundPoi(type, PoiFactory.create("中心点", searchCenter));
        }
    }

    private void playAvoidJamVoice(int type, PathResult pathResult, Object obj) {
        // The result is always cached and cards hidden, even when no voice is played. The cache
        // reference is released on accept or cancel.
        PathResultCache.getInstance().add(pathResult);
        naviView.hideCards();
        // Only an avoid-jam proposal (type 5) with an AvoidJamArea speaks, and only when
        // isPlayPending is false. The event type picks the text: 501 uses info3, 101 to 103 info1,
        // 201 and 202 info2, and any other type the default.
        if (type == 5 && !isPlayPending && obj != null && obj instanceof AvoidJamArea) {
            AvoidJamArea area = (AvoidJamArea) obj;
            String saveTime = NavigationUtil.formatDuration((int) area.saveTime);
            int eventType = (int) area.eventType;
            String voiceText = naviView.getContext().getString(R.string.navi_jam_play_default, saveTime);
            if (eventType != 501) {
                switch (eventType) {
                    case 101:
                    case 102:
                    case 103:
                        voiceText = naviView.getContext().getString(R.string.navi_jam_play_info1, saveTime);
                        break;
                    default:
                        switch (eventType) {
                            case 201:
                            case 202:
                                voiceText = naviView.getContext().getString(R.string.navi_jam_play_info2, saveTime);
                                break;
                            default:
                                break;
                        }
                        break;
                }
            } else {
                voiceText = naviView.getContext().getString(R.string.navi_jam_play_info3, saveTime);
            }
            Logger.d("[drive]DynamicNavi", "play avoid str:{?}", voiceText);
            // The prompt is played only when voice control during guidance is off and channel 1 is
            // not already speaking.
            if (!autoBridge.getAdapter().isOpenVoiceControlWhenNavigating()) {
                NaviManager.getInstance();
                if (!NaviManager.isTtsPlaying(1)) {
                    NaviManager.getInstance();
                    NaviManager.playTts(voiceText);
                }
            }
        }
    }

    public final void showLoading(String tip, boolean search) {
        // A search-style wait only sets the waiting states (101/103). Otherwise the loading dialog
        // opens, unless the second screen is showing.
        if (search) {
            this.updateNaviState(101);
            this.driveCardManager.setState(103);
            return;
        }
        if (!this.driveCardManager.isShowing()) {
            this.dialogManager.showDialog(DriveDialogManager.DialogType.DLG_LOADING, tip, functionDialogListener);
        }
    }

    @Override
    public final void switchMainPath(long pathId) {
        // Only a path found among the alternatives is sent to the engine. The engine answers in
        // onSelectMainPathStatus, which closes the loading dialog opened here.
        boolean found = true;
        Logger.d(TAG, "[switchMainPath], switchMainPath, pathId:{?}", pathId);
        search: {
            if (tripState.alternativePaths != null && tripState.alternativePaths.size() > 0) {
                for (VariantPath path : tripState.alternativePaths) {
                    if (path != null) {
                        DrivePathAccessor accessor = DrivePathAccessor.obtain(path);
                        if (accessor.getPathID() == pathId) {
                            showLoading(naviView.getContext().getString(R.string.tips_switch_path), false);
                            Logger.d(TAG, "[switchMainPath], selectMainPathId");
                            NaviManager.getInstance().selectMainPath(accessor.getPathID());
                            accessor.recycle();
                            break search;
                        }
                        accessor.recycle();
                    }
                }
            }
            found = false;
        }
        if (!found) {
            Logger.d(TAG, "switchMainPath, not find the pathid!");
        }
        // In preview, the card timer restarts at 8000 ms whether or not the path was found.
        if (naviView.isPreviewing()) {
            naviView.startCardTimer(8000L);
        }
    }

    private void dismissLoading() {
        if (dialogManager != null) {
            dialogManager.dismissDialog(DriveDialogManager.DialogType.DLG_LOADING);
        }
    }

    final void retryCalcRoute() {
        // Every offline-to-online retry is a type 1 reroute. cancelAutoRefresh resets the count.
        this.retryCount++;
        this.routeManager.reroute(1, false);
    }

    final void cancelAutoRefresh() {
        // Stops offline-to-online retries and drops the shared handler. startBatteryRemind creates
        // a new one when it runs again.
        this.isOfflineToOnline = false;
        this.retryCount = 0;
        if (this.batteryHandler != null) {
            this.batteryHandler.removeMessages(1000);
            this.batteryHandler = null;
        }
    }

    /**
     * 依次取定位点、上次定位点、起点、终点、上次地图中心点
     */
    public final GeoPoint getCurrentPoint() {
        // A coordinate of exactly 0.0 counts as missing. The start is used when both its values
        // are non-zero. The end is used only when the start is missing and both end values are
        // non-zero. Otherwise the saved map center is read.
        if (NavigationUtil.isValidLocation(currentLocation)) {
            return new GeoPoint(currentLocation.getLongitude(), currentLocation.getLatitude());
        }

        GeoPoint point = locationCallbackHelper.getLastPoint();
        if (NavigationUtil.isValidGeoPoint(point)) {
            return point;
        }

        double startLongitude;
        double startLatitude;
        if (routeManager.params.startPoi != null) {
            startLongitude = routeManager.params.startPoi.getPoint().getLongitude();
            startLatitude = routeManager.params.startPoi.getPoint().getLatitude();
        } else {
            startLongitude = 0.0;
            startLatitude = 0.0;
        }

        double endLongitude;
        double endLatitude;
        if (routeManager.params.endPoi != null) {
            endLongitude = routeManager.params.endPoi.getPoint().getLongitude();
            endLatitude = routeManager.params.endPoi.getPoint().getLatitude();
        } else {
            endLongitude = 0.0;
            endLatitude = 0.0;
        }

        // For example, a start of (0, 0) and an end of (121.5, 31.2) return the end, and a start
        // of (116.4, 39.9) returns the start whatever the end is.
        if (startLatitude != 0.0 && startLongitude != 0.0 || endLatitude == 0.0 || endLongitude == 0.0) {
            if (startLatitude != 0.0 && startLongitude != 0.0) {
                return new GeoPoint(startLongitude, startLatitude);
            }
            // The saved map center is read as integer X/Y from the AutoNaviMapCenter preferences,
            // with built-in defaults, and passed to the integer GeoPoint constructor.
            SharedPreferences preferences = this.fragment.getHostContext().getSharedPreferences("AutoNaviMapCenter", Context.MODE_PRIVATE);
            int x = preferences.getInt("X", 221010326);
            int y = preferences.getInt("Y", 101713397);
            return new GeoPoint(x, y);
        }
        return new GeoPoint(endLongitude, endLatitude);
    }

    private void switchRoute(PathResult pathResult, int type, boolean isOffline) {
        // Makes the first path of the result the guided route: it updates routeManager, the cache,
        // the alternatives, the engine's paths and the map layers, then places the camera.
        Logger.d(TAG, "enter switchRoute, routeType:{?}, isLocal:{?}", type, isOffline);
        if (pathResult == null) {
            return;
        }

        routeManager.params.paths = new VariantPath[]{pathResult.getPath(0)};
        routeManager.onPathChanged();
        this.needRefresh = false;
        if (this.naviView.isCardShowing(AbstractDriveCardManager.CardId.CARD_TRAFFIC_EVENT)) {
            this.naviView.dismissTrafficEvent();
        }

        // Layer 1 stays hidden while the overlays are rebuilt and shows again after setPaths.
        getMapController().setLayerVisible(1, false);
        // Type 14 brings only alternatives, so the cached result is not replaced.
        if (14 != type) {
            PathResultCache.getInstance().release(this.pathResult);
            PathResultCache.getInstance().add(pathResult);
            this.pathResult = pathResult;
        }

        int count = pathResult.getPathCount();
        Logger.d(TAG, "switchRoute, count:{?}", count);
        if (count > 0) {
            this.currentPath = pathResult.getPath(0);
            // An offline route drops all alternatives. An online result with more than one path
            // makes paths 1 onward the alternatives, and a single path clears them.
            if (isOffline) {
                if (this.tripState.alternativePaths != null) {
                    this.tripState.alternativePaths.clear();
                }
            } else if (count > 1) {
                this.hasAlternative = true;
                List<VariantPath> result = new ArrayList<>();
                for (int i = 1; i < count; i++) {
                    result.add(pathResult.getPath(i));
                }
                this.tripState.alternativePaths = result;
            } else if (this.tripState.alternativePaths != null) {
                this.tripState.alternativePaths.clear();
            }
            Logger.d(TAG, "switchRoute, alternativePaths:{?}, size:{?}", this.tripState.alternativePaths,
                    this.tripState.alternativePaths != null ? this.tripState.alternativePaths.size() : 0);
            this.naviView.clearAlternatives();
            NaviManager.PathsInfo pathsInfo = buildPathsInfo(this.currentPath, this.tripState.alternativePaths, type,
                    this.hasAlternative);
            this.naviManager.setPaths(pathsInfo);
            resetRouteView();
            this.clearNaviCards();
            this.naviView.refreshRouteLayer();
            setAutoZoom(true);
            getMapController().setLayerVisible(1, true);
            // For a user refresh, a preview is refreshed, otherwise the camera goes back to the
            // car. Card-driven types (5, 6, 7, 11, 13) leave the camera alone. All other types go
            // back to the car.
            if (isUserRefreshing) {
                if (this.naviView.isPreviewing()) {
                    this.naviView.refreshPreview();
                } else {
                    this.naviView.backToCar();
                }
            } else if (type != 11 && type != 13 && type != 6 && type != 7 && type != 5) {
                this.naviView.backToCar();
            }
            showRestrictionTip(this.currentPath);
            buildRouteRecord(routeManager, currentPath);
            NavigationUtil.notifyRouteEvent(7);
            return;
        }
        Logger.d(TAG, "onNewRoute get invalide count!");
    }

    private void switchRouteMode(final boolean isDynamicAvoidjams, final int method, final boolean isAvoidedjams,
            final boolean olineRerouteSuccessCall) {
        // True shows the reroute button and leaves the panel shown. Its click opens loading, marks
        // the retry and reroutes with the given method and flag. False only hides the button.
        this.naviView.panelHidden = !isDynamicAvoidjams;
        if (isDynamicAvoidjams) {
            this.naviView.stopAutoBack();
            this.naviView.showRerouteButton(true, new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    showLoading(ResUtil.getResources().getString(R.string.navi_recalc_route), false);
                    calcErrorState.setRetrying(isAvoidedjams);
                    routeManager.reroute(method, olineRerouteSuccessCall);
                }
            });
            return;
        }
        this.naviView.showRerouteButton(false, null);
    }

    private void onCalcRouteFinished(int calcType, int status) {
        // Resets retrying and waiting after any result.
        this.calcErrorState.setRetrying(false);
        this.isWaitingRoute = false;
        // The route that a guidance without one waited for (planned from the car's first fix): the engine guides along it.
        if (status == 1 && !naviStarted && currentPath != null && naviManager.isGuideReady()) {
            naviStarted = naviManager.guideService.startNavi(0);
        }
        this.driveCardManager.setState(isGpsFixed ? 106 : 102);
        // For a type 9 request (a chosen search POI), a failure puts the unchanged via list back
        // into the result. A success records the new end POI in NaviManager.
        if (status != 1 && calcType == 9) {
            getNaviDataResult().setMidPois((ArrayList) this.routeManager.params.viaPois);
        }
        if (status == 1 && calcType == 9 && this.routeManager.params.endPoi != null) {
            NaviManager.getInstance().endPoi = this.routeManager.params.endPoi;
        }
    }

    private void showNewRouteCard(int type, PathResult pathResult, Object obj) {
        // The voice and cache step runs first. The preview then shows the new path, the compare
        // card opens and pendingPath holds the proposal until accept, cancel or deletion.
        playAvoidJamVoice(type, pathResult, obj);
        PreviewParam params = naviView.getPreviewParams();
        params.newPath = pathResult.getPath(0);
        naviView.backToCar();
        naviView.showPreview(true, 0, params);
        naviView.setOverlayVisible(535, true);
        pendingPath = pathResult.getPath(0);
        // Types 6, 7, 11 and 13 pass false as the last compare argument, and all other types pass
        // true.
        if (type != 7 && type != 6 && type != 13 && type != 11) {
            naviView.showRouteCompare(this.currentPath, pathResult.getPath(0), type, true, true);
        } else {
            naviView.showRouteCompare(this.currentPath, pathResult.getPath(0), type, true, false);
        }
        if (naviView.isCardShowing(AbstractDriveCardManager.CardId.CARD_CROSS)) {
            naviView.hideCrossImage();
        }
    }

    public final boolean isOfflinePreferred() {
        // Offline is preferred unless an offline attempt already failed. Then it is preferred
        // after any earlier failure, when online is not preferred, or without a network. For
        // example, online preferred with network and no failures gives false.
        boolean noNet = !NaviSettings.isOnlinePrefer();
        return !this.calcErrorState.isOfflineFailed()
                && (this.calcErrorState.hasFailed() || noNet || !AutoNetworkUtil.isNetworkConnected(AppContextHolder2.application));
    }

    public final void setStrategy(int strategy) {
        // The same strategy goes to the guide control 22 and to the route strategy setting.
        this.naviManager.control(22, String.valueOf(strategy));
        this.naviManager.setRouteStrategy(String.valueOf(strategy));
    }

    public final void removeViaPoint(int index) {
        this.routeManager.removeViaPoint(index);
    }

    public final void refreshRoute() {
        // A manual refresh needs a network (else 10009), a GPS fix (else 10040) and the 10-second
        // wait after the last route (else 10041 with a "same route" toast). Only then does it
        // reroute with type 12.
        this.cancelAutoRefresh();
        if (!AutoNetworkUtil.isNetworkConnected(this.fragment.getHostContext())) {
            ToastUtil.show(ResUtil.getResources().getString(R.string.autonavi_refreshroute_internet_disconnected));
            autoBridge.notifyRefreshRequest(false, 10009);
            return;
        }
        if (isGpsFixed) {
            if (!isRerouteTimeout) {
                ToastUtil.show(ResUtil.getResources().getString(R.string.route_refresh_route_equally));
                autoBridge.notifyRefreshRequest(false, 10041);
                return;
            }
            isUserRefreshing = true;
            this.naviView.showRefreshing();
            this.routeManager.rerouteWithType(12);
            return;
        }
        ToastUtil.show(ResUtil.getResources().getString(R.string.autonavi_refreshroute_invalid_location));
        autoBridge.notifyRefreshRequest(false, 10040);
    }

    private String getSpecialPicUrl(String imageUrl, int width, int height) {
        // The helper is created once. The URL itself is built by the static TrafficPicUrl.build
        // from the picture size.
        if (this.imageHelper == null) {
            this.imageHelper = new TrafficPicUrl(this.fragment);
        }
        return TrafficPicUrl.build(imageUrl, width, height);
    }

    @Override
    public final void onOfflineAutoOnline(boolean hasNetwork) {
        // When the network returns on an offline route with a valid start, a silent online retry
        // starts and the offline-failure dialogs close. Losing the network on an online route
        // stops retries.
        if (hasNetwork) {
            if (this.isOfflineRoute && NavigationUtil.hasValidPoint(this.routeManager.params.startPoi)) {
                this.isOfflineToOnline = true;
                this.retryCalcRoute();
                Logger.d(TAG, "offlineToOnline: offlineAutoOnlineRoute，当前有网络,如果为离线算路则发起离线转在线静默算路");
                if (dialogManager != null
                        && (dialogManager.isDialogShowing(DriveDialogManager.DialogType.DLG_ONLINE_PREFER_CALC_ROUTE_FAILED)
                        || dialogManager.isDialogShowing(DriveDialogManager.DialogType.DLG_OFFLINE_PREFER_CALC_ROUTE_FAILED_BEFORE_START_NAVI))) {
                    dialogManager.dismissDialog(DriveDialogManager.DialogType.DLG_ALL);
                }
            }
        } else if (!this.isOfflineRoute) {
            this.cancelAutoRefresh();
            Logger.d(TAG, "offlineToOnline: offlineAutoOnlineRoute，当前无网络，如果是在线算路则销毁定时器");
        }
    }

    public final void startAlongSearch(NavigationSearchController.SearchType type) {
        // Along-route search needs a path, an active fragment, a path with segments and a known
        // current segment. Otherwise, it just recycles the accessor.
        if (this.currentPath == null) {
            return;
        }
        DrivePathAccessor drivePathAccessor = DrivePathAccessor.obtain(this.currentPath);
        if (this.fragment.isActiveFragment() && drivePathAccessor.getSegmentCount() > 0L && this.naviInfo.curSegIdx >= 0) {
            drivePathAccessor.recycle();
            ensureSearchController();
            int controlRouteDist = this.naviInfo.routeRemainDist;
            if (controlRouteDist > 100000) {
                controlRouteDist = 100000;
            }
            // When the adapter asks for around search instead, gas stations are searched around
            // the map center rather than along the route.
            if (type == NavigationSearchController.SearchType.GAS_STATION
                    && autoBridge.getAdapter().getSearchAlongTheWayType() == SearchAlongTheWayType.SEARCH_TYPE_USING_AROUND_SEARCH) {
                searchAround(NavigationSearchController.SearchType.GAS_STATION);
                return;
            }
            List<GeoPoint> geoPoints = NavigationUtil.rarefyRoutePoints(this.currentPath, this.naviInfo.curSegIdx,
                    this.naviInfo.curLinkIdx, controlRouteDist, this.naviView.getMapCenter());
            Logger.d(TAG, "buildRarefyPointFromEngine gList :{?}", geoPoints == null ? 0 : geoPoints.size());
            NavigationSearchController controller = this.searchController;
            // The last fix is used for the car position here, while handleOilSearch uses
            // carPosition.
            float longitude = (float) currentLocation.getLongitude();
            float latitude = (float) currentLocation.getLatitude();
            VariantPath path = this.currentPath;
            int curSegIdx = this.naviInfo.curSegIdx;
            int curLinkIdx = this.naviInfo.curLinkIdx;
            currentLocation.getLongitude();
            currentLocation.getLatitude();
            controller.searchAlongRoute(type, longitude, latitude, geoPoints,
                    NavigationSearchController.PathLinkInfo.fromPath(path, curSegIdx, curLinkIdx, new GeoPoint(currentLocation.getLongitude(), currentLocation.getLatitude()).getAdCode()),
                    false);
            return;
        }
        drivePathAccessor.recycle();
    }

    public final SearchRequestResult buildAlongSearch(NavigationSearchController.SearchType searchType) {
        // Builds the same request as startAlongSearch without sending it. It returns null when the
        // fragment is inactive or the car is not on a segment.
        if (this.fragment.isActiveFragment() && this.naviInfo.curSegIdx >= 0) {
            ensureSearchController();
            int remainDist = this.naviInfo.routeRemainDist;
            int controlRouteDist = remainDist > 100000 ? 100000 : remainDist;
            List<GeoPoint> geoPoints = NavigationUtil.rarefyRoutePoints(this.currentPath, this.naviInfo.curSegIdx,
                    this.naviInfo.curLinkIdx, controlRouteDist, this.naviView.getMapCenter());
            float longitude = (float) this.carPosition.longitude;
            float latitude = (float) this.carPosition.latitude;
            VariantPath path = this.currentPath;
            int curSegIdx = this.naviInfo.curSegIdx;
            int curLinkIdx = this.naviInfo.curLinkIdx;
            currentLocation.getLongitude();
            currentLocation.getLatitude();
            return NavigationSearchController.buildSearchRequest(searchType, longitude, latitude, geoPoints,
                    NavigationSearchController.PathLinkInfo.fromPath(path, curSegIdx, curLinkIdx, new GeoPoint(currentLocation.getLongitude(), currentLocation.getLatitude()).getAdCode()));
        }
        return null;
    }

    public final void changeRoutePreference(String preference) {
        // A new preference first sets the waiting states (search-style loading), then requests a
        // type 3 route. Strategy and flags come from the encoded preference, the start is the
        // current point and the offline bit comes from isOfflinePreferred.
        if (!fragment.isActiveFragment()) {
            return;
        }

        showLoading(ResUtil.getResources().getString(R.string.navi_navi_loading), true);

        RouteManager manager = this.routeManager;
        if (manager.presenter != null) {
            manager.params.strategy = RouteMethodCodec.getStrategy(preference);
            manager.params.flags = RouteMethodCodec.getFlags(preference);
            GeoPoint point = manager.presenter.getCurrentPoint();
            if (point != null) {
                RouteManager.RouteParams params = manager.params;
                params.startPoiInfo = PoiConverter.toRoutePoi(
                        PoiFactory.create(ResUtil.getResources().getString(R.string.my_location), point), null);
            }
            if (manager.presenter.isOfflinePreferred()) {
                manager.params.flags |= 0x100;
            } else {
                manager.params.flags &= ~0x100;
            }
            manager.requester.request(3, manager.params.strategy, manager.params.flags, manager.params.startPoiInfo,
                    manager.params.viaPoiInfos, manager.params.endPoiInfo);
        }

        // The method is recorded for the end page even when the request was not sent.
        getNaviDataResult().setMethod(preference);
    }

    @Override
    public final void onSearchResult(List<ISearchPoiData> poiList, NavigationSearchController.SearchType type,
            int operationType, int errCode, boolean isAroundSearch) {
        Logger.d("kepler.kpl",
                "search: onSearchSuccess, type={?}, operationType={?}, list size={?}, code={?}, autoAround={?}",
                type, operationType, poiList == null ? 0 : poiList.size(), errCode, isAroundSearch);
        // Results are used only on an active page without the 3D card. Parking results are dropped
        // when the parking card is not allowed.
        if (fragment != null && naviView != null && fragment.isActiveFragment()
                && !naviView.isCardShowing(AbstractDriveCardManager.CardId.CARD_THREE_DIMENSION)) {
            if (type == NavigationSearchController.SearchType.PARKING
                    && !naviView.isAllowToShowCard(AbstractDriveCardManager.CardId.CARD_PARKING)) {
                Logger.d(TAG, "search: onSearchSuccess, isAllowToShowCard parking false");
                isParkingSearching = false;
                return;
            }
            // Old search overlays and cards are cleared, and the 8000 ms timer starts before the
            // new results are drawn.
            naviView.clearPoiOverlay(524);
            naviView.clearPoiOverlay(525);
            naviView.dismissCard(AbstractDriveCardManager.CardId.CARD_SEARCH);
            naviView.dismissCard(AbstractDriveCardManager.CardId.CARD_PARKING);
            isParkingSearching = false;
            naviView.startCardTimer(8000L);
            if (type == NavigationSearchController.SearchType.GAS_STATION) {
                naviView.dismissCard(AbstractDriveCardManager.CardId.CARD_GAS);
            }
            if (type == NavigationSearchController.SearchType.PARKING && (poiList == null || poiList.size() == 0)) {
                isParkingSearching = true;
            }
            if (poiList != null && poiList.size() > 0) {
                // Operation type 1 keeps at most ten results: 25 results become the first 10.
                if (operationType == 1 && poiList.size() > 10) {
                    ArrayList<ISearchPoiData> dataList = new ArrayList<>();
                    dataList.addAll(poiList.subList(0, 10));
                    poiList = dataList;
                }
                Logger.d("kepler.kpl", "gasOil onSearchSuccess hasResult");
                // Operation type 3 draws on layer 525, reports parking results to autoBridge,
                // focuses the first result and, when no traffic prompt is pending, may speak a
                // prompt. Other types draw on layer 524.
                if (operationType == 3) {
                    naviView.showSearchResult(poiList, 525, type.iconId());
                    autoBridge.notifyParkingResult(poiList, getAnchorPoint(), getNaviDataResult());
                    isParkingSearching = true;
                } else {
                    naviView.showSearchResult(poiList, 524, type.iconId());
                }
                if (operationType != 1 && operationType != 2) {
                    if (operationType == 3) {
                        naviView.focusPoi(0);
                        String voiceText = ResUtil.getResources().getString(R.string.autonavi_search_result_set_destination_voice);
                        if (!isTrafficPending) {
                            ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application)
                                    .getService("module_service_adapter");
                            if (!adapter.isOpenVoiceControlWhenNavigating() && adapter.getBooleanValue(11031)) {
                                NaviManager.getInstance();
                                if (!NaviManager.isTtsPlaying(0)) {
                                    NaviManager.getInstance();
                                    NaviManager.playTts(voiceText);
                                }
                            }
                        }
                    }
                } else {
                    // Operation types 1 and 2 open preview mode 3. A pending along search is
                    // answered once, and an around search is reported and passed to
                    // routeRefreshListener.
                    naviView.showPreview(true, 3, null);
                    Logger.d("kepler.kpl", "notifySearch protocol mIsAlongSearchFromAdapter={?}", isAlongSearchPending);
                    if (operationType == 1 && isAlongSearchPending) {
                        Logger.d("kepler.kpl", "notifySearch protocol alongSearch");
                        isAlongSearchPending = false;
                        autoBridge.notifySearchResult(poiList, type.iconId(), errCode);
                        return;
                    }
                    if (isAroundSearch) {
                        Logger.d("kepler.kpl", "notifySearch protocol aroundSearch");
                        autoBridge.notifySearchResult(poiList, type.iconId(), errCode);
                        if (routeRefreshListener != null) {
                            routeRefreshListener.onSearchResult(poiList);
                            return;
                        }
                    }
                }
                return;
            }
            // An empty type 1 result from an around search retries around the search center with
            // parkingRadius as count. Otherwise, a dialog offers the around search, and a pending
            // along search is answered with no results.
            if (operationType == 1) {
                if (isAroundSearch) {
                    ensureSearchController();
                    GeoPoint center = getSearchCenter();
                    searchController.searchAroundPoiWithCount(type, parkingRadius, PoiFactory.create("中心点", center));
                } else {
                    final NavigationSearchController.SearchType searchType = type;
                    naviView.hideCards();
                    dialogManager.showDialog(DriveDialogManager.DialogType.DLG_SEARCH_AROUND,
                            new NodeAlertDialogFragment.ButtonListener() {
                                @Override
                                public final void onClick(NodeAlertDialogFragment fragment) {
                                    searchAround(searchType);
                                }
                            },
                            new NodeAlertDialogFragment.ButtonListener() {
                                @Override
                                public final void onClick(NodeAlertDialogFragment fragment) {
                                }
                            });
                }
                if (isAlongSearchPending) {
                    isAlongSearchPending = false;
                    autoBridge.notifySearchResult(null, -1, errCode);
                    return;
                }
            } else if (operationType == 2 && type != NavigationSearchController.SearchType.PARKING) {
                ToastUtil.showLong(ResUtil.getResources().getString(R.string.autonavi_search_ui_no_result));
                if (naviView.isCardShowing(AbstractDriveCardManager.CardId.CARD_THREE_DIMENSION)) {
                    naviView.refreshCards(false);
                }
            }
            return;
        }
        // When the page cannot show results, a parking search is marked not running, so the next
        // update can try again.
        if (type == NavigationSearchController.SearchType.PARKING) {
            Logger.d(TAG, "search: onSearchSuccess, isCardShowing CARD_THREE_DIMENSION isAllowToShowCard parking false");
            isParkingSearching = false;
        }
    }

    @Override
    public final void onSearchError(NavigationSearchController.SearchType searchType, int errCode) {
        Logger.d(TAG, "search: onSearchFailed, type={?}", searchType);
        // On an active page, a pending along search is answered with no results. Non-parking
        // searches toast a network hint, and cards are refreshed unless the 3D card is up.
        if (fragment != null && fragment.isActiveFragment()) {
            if (isAlongSearchPending) {
                isAlongSearchPending = false;
                autoBridge.notifySearchResult(null, -1, errCode);
            }
            if (searchType != NavigationSearchController.SearchType.PARKING) {
                ToastUtil.showLong(ResUtil.getResources().getString(R.string.autonavi_search_ui_check_network));
            }
            if (!naviView.isCardShowing(AbstractDriveCardManager.CardId.CARD_THREE_DIMENSION)) {
                naviView.refreshCards(false);
            }
        }
    }

    /** A failure without an error code is handled as an error. */
    @Override
    public final void onSearchFailed(NavigationSearchController.SearchType searchType) {
        onSearchError(searchType, -1);
    }

    public final void onAroundSearch(NavigationSearchController.SearchType searchType) {
        // Only runs on an active page.
        if (fragment != null && fragment.isActiveFragment()) {
            searchAround(searchType);
        }
    }

    @Override
    public final boolean isNaviStarted() {
        return naviStarted;
    }

    @Override
    public void onUpdateCruiseCongestionInfo(CruiseCongestionInfo info) {
        // Adapter flag 11025 turns congestion events on.
        if (!autoBridge.getAdapter().getBooleanValue(11025)) {
            return;
        }

        Logger.d(TAG, "sky_eye: 进入onUpdateNoNaviCongestionInfo");
        if (info == null) {
            Logger.d(TAG, "sky_eye: noNaviCongestionInfo=null");
        } else {
            Logger.d(TAG, "sky_eye: mTrafficEventID={?},eventID={?}, eventType={?}",
                    lastTrafficEventId, info.eventID, info.eventType);
        }

        // No info, or both id and type 0, closes the traffic card.
        if (info == null || (info.eventID == 0 && info.eventType == 0)) {
            naviView.dismissTrafficEvent();
            Logger.d(TAG, "sky_eye: 关闭拥堵事件卡片");
            return;
        }
        // The same event id, or a showing second screen, is ignored. The id is remembered only for
        // events that pass.
        if (lastTrafficEventId == info.eventID || driveCardManager.isShowing()) {
            Logger.d(TAG, "sky_eye: eventID重复");
            return;
        }
        lastTrafficEventId = info.eventID;

        // Without a picture URL, details are requested, and callback below gets them. With one,
        // the image loads at once. Layer tag 11021 sets the last argument.
        if (TextUtils.isEmpty(info.socolPicUrl)) {
            AutoTrafficManager.getInstance().requestTrafficEvent(this, (int) info.eventID);
            Logger.d(TAG, "sky_eye: 请求非拥堵事件详情");
            return;
        }

        showCongestionImage(info, true, info.layerTag == 11021);
        Logger.d(TAG, "sky_eye: 请求拥堵事件缩略图url");
    }

    @Override
    public void onShowCrossImage(CrossImageInfo crossImageInfo) {
        if (!driveCardManager.isShowing()) {
            super.onShowCrossImage(crossImageInfo);
        }
    }

    public final void showCongestionImage(CruiseCongestionInfo event, boolean fromSocol, boolean isTravelViewInDriving) {
        // The picture is requested at the size of the enlarge rectangle, and the loader gets a
        // callback that holds the view weakly.
        Rect rect = EnlargeInfo.getInstance().getRect();
        String specialPicUrl = getSpecialPicUrl(event.socolPicUrl, rect.width(), rect.height());
        if (this.imageHelper == null) {
            this.imageHelper = new TrafficPicUrl(this.fragment);
        }
        ImageLoader.load(specialPicUrl, new RouteCongestionCallback((BaseNaviView) this.naviView, event, fromSocol,
                isTravelViewInDriving));
    }

    @Override
    public void callback(final AutoTrafficDetail detail) {
        // The detail is handled posted through ThreadUtils. The picture URL is used first. Without
        // it, the socol picture is used and the event is marked as socol.
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                Logger.d(TAG, "sky_eye: 请求非拥堵事件详情成功");

                if (detail == null) {
                    Logger.d(TAG, "sky_eye: 非拥堵事件详情为null");
                    return;
                }

                String url = detail.getPicUrl();
                boolean hasSocol;
                if (TextUtils.isEmpty(url) && detail.getSocolData() != null) {
                    url = detail.getSocolData().socol_picture;
                    hasSocol = true;
                } else {
                    hasSocol = false;
                }
                if (naviView == null) {
                    Logger.d(TAG, "sky_eye: mMvpView=null");
                    return;
                }

                if (TextUtils.isEmpty(url)) {
                    Logger.d(TAG, "sky_eye: url=null");
                    return;
                }

                CruiseCongestionInfo event = new CruiseCongestionInfo();
                event.socolPicUrl = url;
                // The event is rebuilt from the details with type -1 and the head as road name. An
                // empty head becomes "".
                event.eventType = -1;
                event.roadName = detail.getHead() == null ? "" : detail.getHead();

                // The layer tag is parsed as a number when present, and -1 otherwise. Only 11021
                // sets the last argument.
                int layerTag = !TextUtils.isEmpty(detail.getLayertag()) ? Integer.parseInt(detail.getLayertag()) : -1;
                showCongestionImage(event, hasSocol, layerTag == 11021);
                Logger.d(TAG, "sky_eye: url={?}, eventType={?}, roadName={?}", url, event.eventType, event.roadName);
            }
        });
    }

    @Override
    public void error(Throwable throwable, boolean b) {
        Logger.d(TAG, "sky_eye: 请求非拥堵事件详情失败");
    }

    private void handleBackCarPosition(boolean isBackNavi) {
        // A resumed page acts now: back-navi sets the card timer to 0, otherwise the view
        // schedules an automatic return to the car. A paused page leaves mode 1 or 2 for the view
        // to apply later.
        if (isResumed) {
            if (isBackNavi) {
                naviView.startCardTimer(0L);
                return;
            }
            naviView.scheduleAutoBack();
            return;
        }
        if (isBackNavi) {
            naviView.pendingBackMode = 1;
            return;
        }
        naviView.pendingBackMode = 2;
    }

    /** Logs which path an overlay shows: the main path (index 0) or alternative {@code index}. */
    private void updatePathOverlay(int index, boolean alternative, VariantPath path) {
        if (path == null) {
            return;
        }
        DrivePathAccessor accessor = DrivePathAccessor.obtain(path);
        Logger.d(TAG, "path overlay: alternative={?}, index={?}, pathId={?}", alternative, index, accessor.getPathID());
        accessor.recycle();
    }

    /** Whether the POI is already the start, the end or one of the via points of the route. */
    private static boolean isRepeatedViaPoint(RouteManager manager, POI poi) {
        if (PlateLimitManager.isSamePoi(manager.params.startPoi, poi)
                || PlateLimitManager.isSamePoi(manager.params.endPoi, poi)) {
            return true;
        }
        if (manager.params.viaPois != null) {
            for (POI via : manager.params.viaPois) {
                if (PlateLimitManager.isSamePoi(via, poi)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int addViaPoint(POI poi, DriveService.ViaResultCallback callback) {
        // Returns 10012 when three via points already exist, 10011 for a POI equal to the start,
        // end or a via point, and 10000 when the add is sent. The callback gets the final result
        // through routeManager.
        RouteManager manager = this.routeManager;
        if (manager.params.viaPois == null) {
            manager.params.viaPois = new ArrayList<>();
        }
        if (manager.params.viaPois.size() >= 3) {
            Logger.d("NaviRouteManager", " viaPoiList size > 3");
            ToastUtil.show(ResUtil.getResources().getString(R.string.autonavi_most_add_three_via_poi_hint));
            if (callback != null) {
                callback.onResult(10012);
            }
            return 10012;
        }
        if (isRepeatedViaPoint(manager, poi)) {
            ToastUtil.show(ResUtil.getResources().getString(R.string.autonavi_repeat_via_poi_hint));
            if (callback != null) {
                callback.onResult(10011);
            }
            return 10011;
        }
        manager.viaCallback = callback;
        manager.pendingViaPoi = poi;
        manager.addViaPoint(poi);
        return 10000;
    }

    public final void removeViaPoint(POI target) {
        // Searches from the last via point backward by name, so the last match is removed. For
        // vias A, B, A, removing A removes the third. No match does nothing.
        RouteManager manager = this.routeManager;
        if (manager.params.viaPois != null && manager.params.viaPois.size() != 0) {
            int index = manager.params.viaPois.size() - 1;
            POI poi;
            while (true) {
                if (index < 0) {
                    index = -1;
                    poi = null;
                    break;
                }
                if (manager.params.viaPois.get(index).getName().equals(target.getName())) {
                    poi = manager.params.viaPois.get(index);
                    break;
                }
                index--;
            }
            if (poi == null) {
                return;
            }
            manager.clearViaCallback = null;
            manager.removingViaPoi = target;
            manager.removeViaPoint(index);
        }
    }

    public final void clearViaPoints(DriveService.ViaResultCallback callback) {
        // The callback is kept on routeManager and answered when the clearing completes.
        RouteManager manager = this.routeManager;
        manager.clearViaCallback = callback;
        manager.clearViaPoints();
    }

    public final void clearViaPoints() {
        routeManager.clearViaPoints();
    }

    @Override
    public void onShowNaviManeuver(ManeuverInfo info) {
        // For maneuver id 10, the marker of the last passed via point (element 2 on overlay 771,
        // at index passed count minus one) is hidden.
        if (info != null && routeManager != null) {
            if (info.maneuverID == 10L) {
                List<Integer> passed = routeManager.passedViaIndices;
                if (passed != null && passed.size() > 0) {
                    int last = passed.size() - 1;
                    naviView.routeLayer.overlay.setRouteOverlayElemVisible(771, 2, last, false);
                    Logger.d(TAG, "onShowNaviManeuver setRouteOverlayElemVisible overlayType:771 elemTyle:2 index:"
                            .concat(String.valueOf(last)));
                }
            }
        } else {
            List<Integer> passed = routeManager.passedViaIndices;
            if (passed != null && passed.size() > 0 && info != null) {
                int last = passed.size() - 1;
                naviView.routeLayer.overlay.setRouteOverlayElemVisible(771, 2, last, false);
                Logger.d(TAG, "onShowNaviManeuver setRouteOverlayElemVisible overlayType:771 elemTyle:2 index:"
                        .concat(String.valueOf(last)));
            }
        }
        super.onShowNaviManeuver(info);
        if (info != null) {
            // The second screen follows the maneuver's segment and id.
            driveCardManager.updateManeuver((int) info.segmentIndex, (int) info.maneuverID);
        }
        ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_adapter");
        // When adapter value 18053 selects SYSTEM_PRESENTATION, an icon is requested at the
        // configured size and colors. The engine result comes back through onObtainAsyncInfo.
        if (info != null
                && MutilScreenType.values()[adapter.getIntValue(18053)] == MutilScreenType.SYSTEM_PRESENTATION) {
            ManeuverIconConfig iconConfig = ManeuverIconConfig.getInstance();
            int maneuverId = (int) info.maneuverID;
            int segmentIdx = (int) info.segmentIndex;
            long pathID = info.pathID;
            int arrowColor = ResUtil.getResources().getColor(R.color.auto_color_c5c5c5);
            ManeuverConfig config = new ManeuverConfig();
            config.width = iconConfig.size;
            config.height = iconConfig.size;
            config.backColor = ResUtil.getResources().getColor(R.color.auto_car_navigation_info_title_transparent_bg);
            config.roadColor = iconConfig.roadColor;
            config.arrowColor = arrowColor;
            config.maneuverId = maneuverId;
            config.segmentIdx = segmentIdx;
            config.pathID = pathID;
            NaviManager.getInstance().obtainManeuverIcon(config);
        }
    }

    @Override
    public void onShowNaviLaneInfo(LaneInfo laneInfo) {
        super.onShowNaviLaneInfo(laneInfo);
        // The second screen mirrors the lane info after the base handling.
        driveCardManager.showLaneInfo(laneInfo.backLane, laneInfo.frontLane);
    }

    @Override
    public void onHideNaviLaneInfo() {
        super.onHideNaviLaneInfo();
        driveCardManager.hideLaneInfo();
    }

    @Override
    public final void onLayoutChanged(int land) {
        super.onLayoutChanged(land);
    }

    @Override
    public void onShowNaviCamera(List<NaviCamera> cameras) {
        super.onShowNaviCamera(cameras);
        driveCardManager.showCameras(cameras);
    }

    public final void updateNaviState(int state) {
        // The view state values used here are 100, 101 and 102, picked by the route and GPS
        // status.
        naviView.setNaviState(state);
    }

    private void toastCalcError(int errorType, int prefer) {
        // With GPS disabled and a GPS-type error, the toast asks to enable location instead of the
        // generic error text.
        if (!locator.isGpsEnabled() && CalcErrorType.isGpsError(errorType)) {
            ToastUtil.showLong(ResUtil.getResources().getString(R.string.route_gps_location_unenable));
            return;
        }
        CalcErrorType.fromCode(errorType).toastMessege(prefer);
    }

    @Override
    public void onDriveReport(String repString, NaviStatisticsInfo statisticsInfo) {
        // Kept for the end page, which finishNavi(true) fills in.
        this.naviStatisticsInfo = statisticsInfo;
    }

    @Override
    public void onShowDriveEventTip(List<DriveEventTip> driveEventTips) {
        this.driveEventTips = driveEventTips;
    }

    @Override
    public void onDeletePath(List<Long> pathIds) {
        // A deleted pending path also closes its avoid-jam card and returns to the car.
        List deletedPathCandidate = new ArrayList<>();
        if (this.pendingPath != null && pathIds != null && pathIds.size() > 0) {
            DrivePathAccessor drivePathAccessor = DrivePathAccessor.obtain(this.pendingPath);
            if (pathIds.contains(drivePathAccessor.getPathID())
                    && naviView.isCardShowing(AbstractDriveCardManager.CardId.CARD_AVOID_JAM)) {
                naviView.dismissCard(AbstractDriveCardManager.CardId.CARD_AVOID_JAM);
                naviView.backToCar();
            }
            this.pendingPath = null;
            drivePathAccessor.recycle();
        }

        Logger.d(TAG, "onDeletePath,start");
        updatePathOverlay(0, false, this.currentPath);

        // Overlay state is logged before and after the deletion.
        if (this.tripState.alternativePaths != null && this.tripState.alternativePaths.size() > 0) {
            for (int i = 0; i < this.tripState.alternativePaths.size(); i++) {
                updatePathOverlay(i, true, this.tripState.alternativePaths.get(i));
            }
        }

        if (pathIds != null && pathIds.size() > 0) {
            Iterator<Long> iterator = pathIds.iterator();
            while (iterator.hasNext()) {
                Logger.d(TAG, "onDeletePath, id:{?}", Long.valueOf(iterator.next().longValue()));
            }
            // Deleted alternatives are collected first and removed afterward, so the list is not
            // changed while indexed.
            int count = this.tripState.alternativePaths == null ? 0 : this.tripState.alternativePaths.size();
            for (int i = 0; i < count; i++) {
                if (this.tripState.alternativePaths.get(i) != null) {
                    DrivePathAccessor drivePathAccessor = DrivePathAccessor.obtain(this.tripState.alternativePaths.get(i));
                    if (drivePathAccessor != null && pathIds.contains(drivePathAccessor.getPathID())) {
                        deletedPathCandidate.add(this.tripState.alternativePaths.get(i));
                    }
                    if (drivePathAccessor != null) {
                        drivePathAccessor.recycle();
                    }
                }
            }
        }

        Logger.d(TAG, "onDeletePath, candidateList, size:{?}", deletedPathCandidate.size());
        if (deletedPathCandidate.size() > 0) {
            for (VariantPath deletedPath : (List<VariantPath>) deletedPathCandidate) {
                this.tripState.alternativePaths.remove(deletedPath);
            }
        } else {
            Logger.d(TAG, "onDeletePath, not get the candidate list");
        }

        // pendingRouteSwitch is set by onChangeNaviPath, so a path change followed by this
        // deletion redraws the route fully. It is then cleared.
        applyMainPath(this.pendingRouteSwitch, 1000);
        this.pendingRouteSwitch = false;
    }

    @Override
    public void onChangeNaviPath(long pathId) {
        Logger.d(TAG, "onChangeNaviPath, pathId:{?}", pathId);
        // A path change closes any avoid-jam card first.
        if (naviView.isCardShowing(AbstractDriveCardManager.CardId.CARD_AVOID_JAM)) {
            naviView.dismissCard(AbstractDriveCardManager.CardId.CARD_AVOID_JAM);
            naviView.backToCar();
        }

        updatePathOverlay(0, false, currentPath);

        Logger.d(TAG, "onChangeNaviPath, alternativePaths:{?}, size:{?}", this.tripState.alternativePaths,
                this.tripState.alternativePaths == null ? 0 : this.tripState.alternativePaths.size());
        boolean find = false;
        if (this.tripState.alternativePaths != null && this.tripState.alternativePaths.size() > 0) {
            for (int i = 0; i < this.tripState.alternativePaths.size(); i++) {
                updatePathOverlay(i, true, this.tripState.alternativePaths.get(i));
            }
            // The matching alternative becomes currentPath and leaves the alternatives. The redraw
            // waits for onDeletePath through pendingRouteSwitch. An unknown id changes nothing.
            for (int i = 0; i < this.tripState.alternativePaths.size(); i++) {
                VariantPath path = this.tripState.alternativePaths.get(i);
                if (path != null) {
                    DrivePathAccessor drivePathAccessor = DrivePathAccessor.obtain(path);
                    if (pathId == drivePathAccessor.getPathID()) {
                        this.currentPath = path;
                        drivePathAccessor.recycle();
                        find = true;
                        break;
                    }
                    drivePathAccessor.recycle();
                }
            }
        }

        if (!find) {
            Logger.d(TAG, "onChangeNaviPath error: not find the path");
            return;
        }
        ToastUtil.showCenter("路线切换成功");
        this.pendingRouteSwitch = true;
        this.tripState.alternativePaths.remove(this.currentPath);
    }

    @Override
    public void onSelectMainPathStatus(long currentRoutePathId, int resultType) {
        // The result of switchMainPath. It closes loading and any avoid-jam card, then looks up
        // the selected id.
        Logger.d("switchMainPath", "DriveNavigationPresenter, onSelectMainPathStatus, pathId:{?}, result:{?} ",
                currentRoutePathId, resultType);
        dismissLoading();
        if (naviView.isCardShowing(AbstractDriveCardManager.CardId.CARD_AVOID_JAM)) {
            naviView.dismissCard(AbstractDriveCardManager.CardId.CARD_AVOID_JAM);
            naviView.backToCar();
        }
        VariantPath previousMainRoute = null;
        boolean isSwitchSuccess = false;
        boolean isPendingPathSelected = false;
        // On success (1), an alternative with the id swaps places with the old main path. Failing
        // that, a pending proposal with the id becomes the main path.
        if (resultType == 1) {
            if (this.tripState.alternativePaths != null && this.tripState.alternativePaths.size() > 0) {
                for (VariantPath path : this.tripState.alternativePaths) {
                    if (path != null) {
                        DrivePathAccessor accessor = DrivePathAccessor.obtain(path);
                        Logger.d("switchMainPath", "path id:{?}", accessor.getPathID());
                        if (accessor.getPathID() == currentRoutePathId) {
                            Logger.d("switchMainPath", "DriveNavigationPresenter onSelectMainPathStatus switch main path success!");
                            previousMainRoute = this.currentPath;
                            this.currentPath = path;
                            accessor.recycle();
                            isSwitchSuccess = true;
                            break;
                        }
                        accessor.recycle();
                    }
                }
            }
            if (this.pendingPath != null && !isSwitchSuccess) {
                DrivePathAccessor accessor = DrivePathAccessor.obtain(this.pendingPath);
                if (accessor.getPathID() == currentRoutePathId) {
                    this.currentPath = this.pendingPath;
                    isPendingPathSelected = true;
                }
                accessor.recycle();
            }
        } else {
            Logger.d("switchMainPath", "DriveNavigationPresenter onSelectMainPathStatus switch main path failed!");
            ToastUtil.showCenter("路线切换失败，请稍后再试");
        }
        // Both kinds of success redraw with type 1001. A selected pending path also returns to the
        // car.
        if (isSwitchSuccess) {
            ToastUtil.showCenter("路线切换成功");
            if (this.tripState.alternativePaths != null) {
                this.tripState.alternativePaths.remove(this.currentPath);
                this.tripState.alternativePaths.add(previousMainRoute);
            }
            applyMainPath(true, 1001);
        }
        if (isPendingPathSelected) {
            applyMainPath(true, 1001);
            naviView.backToCar();
        }
    }

    private void clearNaviCards() {
        // Clears the POI overlays left by searches and cards before the new route is drawn.
        naviView.clearPoiOverlay(519);
        naviView.clearPoiOverlay(520);
        naviView.clearPoiOverlay(531);
        naviView.clearPoiOverlay(521);
        naviView.clearPoiOverlay(527);
        naviView.clearPoiOverlay(528);
        naviView.clearPoiOverlay(524);
        naviView.clearPoiOverlay(536);
        naviView.clearPoiOverlay(515);
        naviView.clearPoiOverlay(522);
    }

    private void applyMainPath(boolean isNeedChangeRoute, int type) {
        // Always pushes the main and alternative paths to the engine and re-enables layer 1. With
        // true, it also clears alternatives and fully resets and redraws the route.
        Logger.d(TAG, "enter switchRoute, isNeedChangeRoute:{?}, type:{?}", isNeedChangeRoute, type);
        if (isNeedChangeRoute) {
            naviView.clearAlternatives();
        }
        NaviManager.PathsInfo pathsInfo = buildPathsInfo(currentPath, tripState.alternativePaths, type, hasAlternative);
        naviManager.setPaths(pathsInfo);
        if (currentPath != null) {
            routeManager.params.paths = new VariantPath[]{currentPath};
        }
        if (isNeedChangeRoute) {
            resetRouteView();
            buildRouteRecord(routeManager, currentPath);
            NavigationUtil.notifyRouteEvent(7);
            naviView.refreshRouteLayer();
            NavigationUtil.notifyRouteEvent(7);
            needRefresh = false;
            clearNaviCards();
            showRestrictionTip(currentPath);
        }
        setAutoZoom(true);
        getMapController().setLayerVisible(1, true);
    }

    @Override
    public void onSuggestChangePath(long newPathId, long oldPathId, SuggestChangePathReason reason) {
        // A suggestion is shown only when oldPathId is the current main path and newPathId is
        // among the alternatives. The view may still refuse it.
        Logger.d(TAG, "onSuggestChangePath, new pathId:{?}, old pathId:{?} ", newPathId, oldPathId);
        updatePathOverlay(0, false, currentPath);
        if (tripState != null && tripState.alternativePaths != null && tripState.alternativePaths.size() > 0) {
            for (int i = 0; i < tripState.alternativePaths.size(); i++) {
                updatePathOverlay(i, true, tripState.alternativePaths.get(i));
            }
        }
        SuggestPathInfo suggestInfo = new SuggestPathInfo();
        suggestInfo.reason = reason;
        suggestInfo.oldPathId = oldPathId;
        suggestInfo.newPathId = newPathId;
        if (currentPath == null) {
            return;
        }
        DrivePathAccessor accessor = DrivePathAccessor.obtain(currentPath);
        VariantPath mainPath;
        boolean isFindMainPath;
        if (accessor.getPathID() == oldPathId) {
            mainPath = currentPath;
            isFindMainPath = true;
        } else {
            mainPath = null;
            isFindMainPath = false;
        }
        accessor.recycle();
        VariantPath alternativePath;
        boolean isFindAlternativePath;
        search: {
            if (tripState != null && tripState.alternativePaths != null && tripState.alternativePaths.size() > 0) {
                Iterator<VariantPath> iterator = tripState.alternativePaths.iterator();
                while (iterator.hasNext()) {
                    alternativePath = iterator.next();
                    if (alternativePath != null) {
                        DrivePathAccessor alternativeAccessor = DrivePathAccessor.obtain(alternativePath);
                        if (alternativeAccessor.getPathID() == newPathId) {
                            alternativeAccessor.recycle();
                            isFindAlternativePath = true;
                            break search;
                        }
                        alternativeAccessor.recycle();
                    }
                }
            }
            alternativePath = null;
            isFindAlternativePath = false;
        }
        Logger.d(TAG, "onSuggestChangePath, isFindMainPath:{?}, isFindAlternativePath:{?}", isFindMainPath,
                isFindAlternativePath);
        if (isFindMainPath && isFindAlternativePath) {
            if (!naviView.showSuggestPath(pathResult, suggestInfo)) {
                return;
            }
            // The voice text carries the saved time. It plays only with voice control off, no
            // pending prompt and channel 1 silent.
            String saveTime = NavigationUtil.formatDuration((int) reason.saveTime);
            String voiceText = naviView.getContext().getString(R.string.navi_jam_play_default, saveTime);
            Logger.d("[drive]DynamicNavi", "onSuggestChangePath play avoid str:{?}", voiceText);
            if (!autoBridge.getAdapter().isOpenVoiceControlWhenNavigating() && !isPlayPending) {
                NaviManager.getInstance();
                if (!NaviManager.isTtsPlaying(1)) {
                    NaviManager.getInstance();
                    NaviManager.playTts(voiceText);
                }
            }
            // Preview mode 2 shows old against new with the compare card, for 15000 ms.
            PreviewParam params = naviView.getPreviewParams();
            params.oldPath = mainPath;
            params.newPath = alternativePath;
            naviView.showPreview(true, 2, params);
            naviView.showRouteCompare(mainPath, alternativePath, 1, false, true);
            naviView.startCardTimer(15000L);
        }
    }

    public final void suggestFirstAlternative() {
        // Builds a suggestion from the first alternative to the current main path with saveTime
        // 150, through the same path as an engine suggestion.
        if (tripState != null && tripState.alternativePaths != null && tripState.alternativePaths.size() > 0
                && currentPath != null) {
            DrivePathAccessor accessor = DrivePathAccessor.obtain(tripState.alternativePaths.get(0));
            long newPathId = accessor.getPathID();
            accessor.recycle();
            DrivePathAccessor mainAccessor = DrivePathAccessor.obtain(currentPath);
            long oldPathId = mainAccessor.getPathID();
            mainAccessor.recycle();
            SuggestChangePathReason reason = new SuggestChangePathReason();
            reason.saveTime = 150L;
            onSuggestChangePath(newPathId, oldPathId, reason);
        }
    }

    public final void setRefreshCallback(RefreshCallback callback) {
        // The callback is stored on autoBridge before the refresh, so the refresh result can reach
        // it.
        this.autoBridge.refreshCallback = callback;
        closeAllPanels();
        refreshRoute();
    }

    public final void closeAllPanels() {
        // Closes dialogs and panels, returns to the car and marks a user operation.
        if (dialogManager != null) {
            dialogManager.dismissDialog(DriveDialogManager.DialogType.DLG_ALL);
        }
        if (this.naviView.isPanelShowing()) {
            this.naviView.closePanels();
        }
        this.naviView.backToCar();
        this.naviView.onUserOperate();
    }

    private void checkRestriction(VariantPath path) {
        // A plate restriction on the path shows the tip only when it cannot be avoided.
        if (NavigationUtil.isRestrictionUnavoidable(path)) {
            ((DriveView) naviView).showRestrictionTip();
        }
    }

    private void showRestrictionTip(VariantPath path) {
        if (path != null) {
            if (NavigationUtil.hasPlateRestriction(path)) {
                checkRestriction(path);
                return;
            }
            // Without one, the tip shows when a restriction was avoided.
            if (NavigationUtil.isRestrictionAvoided(path)) {
                ((DriveView) naviView).showRestrictionTip();
            }
        }
    }

    private static RouteRecord buildRouteRecord(RouteManager manager, VariantPath path) {
        // The record copies the via list into a new list, so later via changes do not alter it.
        RouteRecord record = new RouteRecord();
        record.startPoi = manager.params.startPoi;
        record.endPoi = manager.params.endPoi;
        List<POI> viaPoiList = manager.params.viaPois;
        List<POI> result;
        if (viaPoiList != null) {
            result = new ArrayList<>(5);
            for (POI viaPoint : viaPoiList) {
                result.add(viaPoint);
            }
        } else {
            result = null;
        }
        record.viaPois = result;
        record.path = path;
        return record;
    }

    @Override
    public final void onLanguageChanged(Locale locale) {
        super.onLanguageChanged(locale);
        // A language change reroutes with type 12 unless a loading dialog is up.
        boolean isShowing = dialogManager.isDialogShowing(DriveDialogManager.DialogType.DLG_LOADING);
        Logger.d(TAG, "onLanguageChanged: isDialogShowing={?}, locale={?}", isShowing, locale);
        if (!isShowing) {
            routeManager.rerouteWithType(12);
            Logger.d(TAG, "onLanguageChanged: reroute={?}", 12);
        }
    }

    /**
     * 重播导航信息，5秒内只响应一次
     */
    public final void repeatNaviInfo() {
        // Only accepted calls move lastRepeatTime. Calls at 0 s and 3 s play once, and a call at 6
        // s plays again.
        long currentTimeMillis = System.currentTimeMillis();
        boolean isTooFrequent;
        if (currentTimeMillis - lastRepeatTime < 5000L) {
            isTooFrequent = true;
        } else {
            lastRepeatTime = currentTimeMillis;
            isTooFrequent = false;
        }
        if (!isTooFrequent) {
            naviManager.playNaviInfo();
        }
    }

    private void handleParkData(NodeFragmentBundle bundle) {
        if (bundle != null) {
            // The index is checked against the view's parking list, and out-of-range indexes do
            // nothing. The selected POI starts a new route on a worker thread.
            int index = bundle.getInt("EXTRA_PARK_DATA");
            DriveNavigationView view = this.naviView;
            final ISearchPoiData data;
            if (view.parkingPoiList != null && view.parkingPoiList.size() > 0 && index <= view.parkingPoiList.size() - 1
                    && index >= 0) {
                data = (ISearchPoiData) view.parkingPoiList.get(index);
            } else {
                data = null;
            }
            if (data != null) {
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public final void run() {
                        onSearchPoiSelected(data);
                    }
                });
            }
        }
    }

    @Override
    public final int getStatus() {
        // This page always reports status 0 and not playing.
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    /**
     * Cruise-mode and ring callbacks are left empty: the page takes no action on them during
     * guidance.
     */
    @Override
    public void onHideCruiseLaneInfo() {
    }

    @Override
    public void onPlayRing(int ringType) {
    }

    @Override
    public void onShowCruiseLaneInfo(LaneInfo laneInfo) {
    }

    @Override
    public void onShowLockScreenTip(LockScreenTip lockScreenTip) {
    }

    @Override
    public void onShowNaviCrossTMC(byte[] data) {
    }

    @Override
    public void onUpdateCruiseFacility(List<CruiseFacilityInfo> list) {
    }

    @Override
    public void onUpdateCruiseInfo(CruiseInfo cruiseInfo) {
    }

    @Override
    public void onUpdateCruiseTimeAndDist(CruiseTimeAndDist timeAndDist) {
    }

    @Override
    public void onUpdateElecCameraInfo(List<CruiseFacilityInfo> list) {
    }

    @Override
    public void onUpdateIsSupportSimple3D(boolean isSupport) {
    }

    /**
     * Holds the view weakly, so an image that loads after the page is gone does nothing. Otherwise
     * it logs and shows the traffic card with the bitmap.
     */
    static final class RouteCongestionCallback implements ImageLoader.Listener {
        private WeakReference<BaseNaviView> viewRef;
        private CruiseCongestionInfo congestionInfo;
        private boolean layerTagFlag;
        private boolean fromSocol;

        public RouteCongestionCallback(BaseNaviView view, CruiseCongestionInfo event, boolean isFromSocol,
                boolean isTravelViewInDriving) {
            this.viewRef = new WeakReference<>(view);
            this.congestionInfo = event;
            this.layerTagFlag = isTravelViewInDriving;
            this.fromSocol = isFromSocol;
        }

        @Override
        public final void onLoaded(Bitmap bitmap) {
            Logger.d(TAG, "sky_eye: onFinish");
            if (this.viewRef == null) {
                return;
            }
            BaseNaviView view = this.viewRef.get();
            if (view == null) {
                return;
            }
            NavigationUtil.addTrafficLog(this.fromSocol, this.layerTagFlag);
            ((DriveNavigationView) view).showTrafficEventCard(this.congestionInfo, bitmap);
        }

        @Override
        public final void onError() {
            Logger.d(TAG, "sky_eye: onError");
        }

        @Override
        public final void onCancel() {
        }
    }

    /**
     * 处理外部传入的预览、缩放、视角等指令
     */
    public final class PreviewHandler {
        /**
         * handle runs the first matching command and returns true. KEY_TYPE 10052 is handled but
         * returns false, so handleBundle then continues to the guidance start.
         */
        public static boolean shouldNavigate(NodeFragmentBundle bundle) {
            if (bundle == null) {
                return false;
            }
            if (!bundle.getBoolean("doNavi")) {
                return false;
            }
            return true;
        }

        public final boolean handle(NodeFragmentBundle bundle) {
            int viewMode = 0;
            if (bundle == null) {
                return false;
            }
            // A guidance preview also hides the second screen when it opens.
            if (bundle.getBoolean("doNaviPreview")) {
                boolean showPreview = bundle.getBoolean("isShowPreview");
                if (showPreview) {
                    DriveNavigationPresenter.this.driveCardManager.hide();
                }
                DriveNavigationPresenter.this.naviView.showPreview(showPreview, 0, null);
                return true;
            }
            // A view preview first closes dialogs and panels and marks a user operation.
            if (bundle.getBoolean("viewPreview")) {
                boolean showPreview = bundle.getBoolean("isShowPreview");
                if (DriveNavigationPresenter.this.dialogManager != null) {
                    DriveNavigationPresenter.this.dialogManager.dismissDialog(DriveDialogManager.DialogType.DLG_ALL);
                }
                if (DriveNavigationPresenter.this.naviView.isPanelShowing()) {
                    DriveNavigationPresenter.this.naviView.closePanels();
                }
                DriveNavigationPresenter.this.naviView.onUserOperate();
                DriveNavigationPresenter.this.naviView.showPreview(showPreview, 0, null);
                return true;
            }
            if (bundle.getBoolean("doNaviRoutePrefer")) {
                applyRoutePreference(bundle.getBoolean("isAvoidJam"), bundle.getBoolean("isVoidCharge"),
                        bundle.getBoolean("isAvoidHighway"), bundle.getBoolean("usingHighway"));
                return true;
            }
            if (bundle.getBoolean("repeatTTS")) {
                NaviManager.getInstance().playNaviInfo();
                return true;
            }
            // Along-route requests hide the second screen and mark the pending answer. On a worker
            // thread they map type 1 to WC, 2 to ATM, 3 to GARAGE and 4 to gas, logging each
            // click.
            if (bundle.getBoolean("naviAlongSearch")) {
                DriveNavigationPresenter.this.driveCardManager.hide();
                final int searchType = bundle.getInt("type");
                DriveNavigationPresenter.this.isAlongSearchPending = true;
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public final void run() {
                        DriveNavigationPresenter.PreviewHandler handler = PreviewHandler.this;
                        switch (searchType) {
                            case 1:
                                StatisticsLogger2.logClick("P00030", "B020");
                                handler.getOuter().startAlongSearch(NavigationSearchController.SearchType.WC);
                                break;
                            case 2:
                                StatisticsLogger2.logClick("P00030", "B018");
                                handler.getOuter().startAlongSearch(NavigationSearchController.SearchType.ATM);
                                return;
                            case 3:
                                StatisticsLogger2.logClick("P00030", "B019");
                                handler.getOuter().startAlongSearch(NavigationSearchController.SearchType.GARAGE);
                                return;
                            case 4:
                                StatisticsLogger2.logClick("P00030", "B017");
                                handler.getOuter().startAlongSearch(NavigationSearchController.SearchType.GAS_STATION);
                                return;
                            default:
                                break;
                        }
                    }
                });
                return true;
            }
            if (bundle.getBoolean("doTraffic")) {
                DriveNavigationPresenter.this.naviView.onUserOperate();
                boolean isChecked = bundle.getBoolean("isChecked");
                DriveNavigationPresenter.this.naviView.setTrafficEnabled(isChecked);
                return true;
            }
            // A positive zoomValue zooms by that amount. Zero or less zooms one step.
            boolean doZoom = bundle.getBoolean("doZoom");
            int zoomValue = bundle.getInt("zoomValue");
            if (doZoom) {
                DriveNavigationPresenter.this.naviView.onUserOperate();
                DriveNavigationPresenter.this.naviView.stopAutoBack();
                boolean isZoomIn = bundle.getBoolean("isZoomIn");
                if (zoomValue > 0) {
                    DriveNavigationPresenter.this.naviView.zoomBy(isZoomIn, zoomValue);
                } else {
                    DriveNavigationPresenter.this.naviView.zoom(isZoomIn);
                }
                return true;
            }
            if (bundle.getBoolean("doSwitchView")) {
                DriveNavigationPresenter.this.naviView.onUserOperate();
                int switchView = bundle.getInt("switchView");
                // switchView 0, 1 and 2 set that mode. 3 cycles 0 to 2, 2 to 1 and 1 to 0. Any
                // other value is not handled.
                if (switchView != 0) {
                    if (switchView != 1) {
                        if (switchView != 2) {
                            if (switchView != 3) {
                                return false;
                            }
                            int currentMode = DriveNavigationPresenter.this.naviView.getViewMode();
                            if (currentMode == 2) {
                                viewMode = 1;
                            } else if (currentMode != 1) {
                                if (currentMode != 0) {
                                    return false;
                                }
                                viewMode = 2;
                            }
                        } else {
                            viewMode = 2;
                        }
                    } else {
                        viewMode = 1;
                    }
                }
                DriveNavigationPresenter.this.naviView.setViewMode(viewMode, true);
                return true;
            }
            if (bundle.getBoolean("doNaviSetting")) {
                DriveNavigationPresenter.this.naviView.showNaviSetting();
                return true;
            }
            if (bundle.getInt("KEY_TYPE") == 10052) {
                DriveNavigationPresenter.this.handleParkData(bundle);
            }
            return false;
        }

        private void applyRoutePreference(boolean avoidJams, boolean avoidCharge, boolean avoidHighway,
                boolean usingHighway) {
            // Using highways clears avoid-charge and avoid-highway. The route is recalculated only
            // when the encoded preference differs from the stored one, and it is stored either
            // way.
            if (usingHighway) {
                avoidCharge = false;
                avoidHighway = false;
            }
            String prefer = RouteMethodCodec.encode(avoidJams, avoidCharge, avoidHighway, usingHighway);
            if (!prefer.equals(NaviSettings.getRoutePrefer())) {
                DriveNavigationPresenter.this.changeRoutePreference(prefer);
            }
            NaviSettings.setRoutePrefer(prefer);
            if (DriveNavigationPresenter.this.naviView != null) {
                DriveNavigationPresenter.this.naviView.refreshPreferenceView();
            }
        }

        final DriveNavigationPresenter getOuter() {
            // Lets the worker-thread search runnable reach the presenter.
            return DriveNavigationPresenter.this;
        }
    }

    static final class NaviServiceConnection implements ServiceConnection {
        private NaviServiceConnection() {
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
        }
    }
}
