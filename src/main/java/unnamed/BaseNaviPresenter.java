package unnamed;

import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.gbl.biz.model.CarLocation;
import com.autonavi.gbl.common.path.drive.accessor.DrivePathAccessor;
import com.autonavi.gbl.common.path.drive.model.POIInfo;
import com.autonavi.gbl.common.path.drive.model.TollGateInfo;
import com.autonavi.gbl.common.path.model.option.RerouteOption;
import com.autonavi.gbl.common.path.model.result.PathResult;
import com.autonavi.gbl.common.path.model.result.VariantPath;
import com.autonavi.gbl.guide.model.ExitDirectionInfo;
import com.autonavi.gbl.guide.model.CrossImageInfo;
import com.autonavi.gbl.guide.model.DriveEventTip;
import com.autonavi.gbl.guide.model.LaneInfo;
import com.autonavi.gbl.guide.model.LightBarInfo;
import com.autonavi.gbl.guide.model.LockScreenTip;
import com.autonavi.gbl.guide.model.ManeuverInfo;
import com.autonavi.gbl.guide.model.NaviCamera;
import com.autonavi.gbl.guide.model.NaviFacility;
import com.autonavi.gbl.guide.model.NaviInfo;
import com.autonavi.gbl.guide.model.NaviStatisticsInfo;
import com.autonavi.gbl.guide.model.NaviWeatherInfo;
import com.autonavi.gbl.guide.model.ObtainInfo;
import com.autonavi.gbl.guide.model.SuggestChangePathReason;
import com.autonavi.gbl.guide.model.SoundInfo;
import com.autonavi.gbl.guide.observer.INaviObserver;
import com.autonavi.gbl.guide.observer.ISoundPlayObserver;
import com.autonavi.gbl.pos.model.LocInfo;
import com.autonavi.service.api.IModuleMapService;
import com.autonavi.service.api.Locator;
import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Base of the guidance presenters (real and simulated navigation). It receives the guide engine's
 * callbacks and keeps the state of the guidance that its subclasses work on: the route (route
 * manager, trip state, current and pending path), the latest guidance and position information,
 * the speed and the light bar lengths. It drives the page life cycle for its view and answers the
 * view's questions ({@link NaviPresenterInterface}).
 *
 * @param <V> the view of the page
 */
public abstract class BaseNaviPresenter<V extends BaseNaviView> extends BasePresenter2<V> implements INaviObserver, ISoundPlayObserver, NaviPresenterInterface {
    private static final String TAG = "[drive]BaseNaviPresenter";

    public final AutoNodeFragment fragment;
    /** The view of the page (the same as {@code view}). */
    public V naviView;

    public final NaviManager naviManager;
    public final RouteManager routeManager;
    public final TripState tripState;
    public final DriveBridge autoBridge;
    /** The map module's events (page state of the navigation and so on). */
    public final IModuleMapService eventCenter;
    public Locator locator;

    /** The path being driven. */
    public VariantPath currentPath;
    /** A new path that waits to become the main path (after a reroute or a path switch). */
    public VariantPath pendingPath;
    public boolean pendingRouteSwitch;
    public boolean hasAlternative;
    public boolean naviStarted;
    public boolean needRefresh;
    public int strategy;

    public NaviInfo naviInfo = new NaviInfo();
    public ManeuverInfo maneuverInfo;
    public LocInfo locInfo;
    public Location currentLocation;
    public CarLocation carPosition = new CarLocation();
    public float currentSpeed = -1.0F;
    public int speedLimit;
    public int tmcTotalLength;
    public int tmcRemainLength;

    private boolean bundleReceived;
    /** The route result the current paths come from; kept (PathResultCache) while they are guided. */
    public PathResult pathResult;
    /** The exit information of the current route, shown by the view. */
    public ExitDirectionInfo guideInfo = new ExitDirectionInfo();

    public BaseNaviPresenter(AutoNodeFragment fragment) {
        this.fragment = fragment;
        this.naviManager = NaviManager.getInstance();
        this.tripState = TripState.getInstance();
        this.routeManager = new RouteManager();
        this.autoBridge = new DriveBridge();
        this.locator = AppContextHolder2.application instanceof ServiceRegistry
                ? (Locator) ((ServiceRegistry) AppContextHolder2.application).getService("locator_service")
                : null;
        this.eventCenter = AppContextHolder2.application instanceof ServiceRegistry
                ? (IModuleMapService) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_basemap")
                : null;
    }

    /**
     * The paths handed to the guide engine: the main path first (index 0), then the alternatives.
     */
    public NaviManager.PathsInfo buildPathsInfo(VariantPath mainPath, List<VariantPath> alternatives, int type,
            boolean multiRoute) {
        NaviManager.PathsInfo info = new NaviManager.PathsInfo();
        if (mainPath != null) {
            info.paths.add(mainPath);
        }
        if (alternatives != null) {
            info.paths.addAll(alternatives);
        }
        info.mainIndex = 0;
        info.type = type;
        info.multiRoute = multiRoute;
        return info;
    }

    /** Takes the route of the trip as the guided one and hands its paths to the engine. */
    public void initRoute(PathResult result, VariantPath mainPath, List<VariantPath> alternatives) {
        this.pathResult = result;
        this.currentPath = mainPath;
        this.hasAlternative = alternatives != null && !alternatives.isEmpty();
        naviManager.setPaths(buildPathsInfo(mainPath, alternatives, 0, hasAlternative));
    }

    @Override
    public void setView(V view) {
        super.setView(view);
        this.naviView = view;
    }

    @Override
    public void init() {
        onCreate();
    }

    /**
     * The page is created; the view is set. The page hears the guide engine from now on. A page that
     * a navi link opened (androidauto://navi, the head unit's 10038: "navi_uri") guides to the link's
     * place instead of the last trip: the route to it is planned from the car's first fix.
     */
    public void onCreate() {
        Logger.logDebug(TAG, "onCreate");
        naviManager.addNaviObserver(this);
        naviManager.addSoundObserver(this);
        Object link = fragment.pendingBundle != null ? fragment.pendingBundle.getObject("navi_uri") : null;
        if (link instanceof Uri) {
            Uri uri = (Uri) link;
            GeoPoint point = new GeoPoint(DataConvertUtil.parseDoubleSafe(uri.getQueryParameter("lon")),
                    DataConvertUtil.parseDoubleSafe(uri.getQueryParameter("lat")));
            if ("1".equals(uri.getQueryParameter("dev"))) {
                point = Wgs84ToGcj02Converter.convertDevicePoint(point.x, point.y);
            }
            String name = uri.getQueryParameter("poiname");
            tripState.clear();
            routeManager.params.endPoi = PoiFactory.create(name != null ? name : "", point);
            routeManager.params.setEndPoint(new POIInfo[]{RouteManager.toPoiInfo(routeManager.params.endPoi)});
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (naviView != null) {
            naviView.onViewCreated(savedInstanceState, AppConfig2.ConfigHolder.getInstance().currentCard);
        }
    }

    @Override
    public void onStart() {
        if (naviView != null) {
            naviView.onStart();
        }
    }

    @Override
    public void onResume() {
        if (naviView != null) {
            naviView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (naviView != null) {
            naviView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        naviManager.removeNaviObserver(this);
        naviManager.removeSoundObserver(this);
        if (naviView != null) {
            naviView.onDestroy();
        }
    }

    @Override
    public void onReceiveBundle(NodeFragmentBundle bundle) {
        if (!bundleReceived) {
            bundleReceived = true;
            onInitBundle(bundle, routeManager);
        } else {
            onNewBundle(bundle);
        }
    }

    /** The first bundle of the page: the route to guide along. */
    public void onInitBundle(NodeFragmentBundle bundle, RouteManager manager) {
        Logger.logDebug(TAG, "onInitBundle");
        if (bundle != null && bundle.containsKey("strategy")) {
            strategy = bundle.getInt("strategy", strategy);
        }
    }

    /** A later bundle (a command to the running guidance). */
    public void onNewBundle(NodeFragmentBundle bundle) {
        Logger.logDebug(TAG, "onNewBundle");
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        return onKeyDown(keyCode, event);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && naviView != null && naviView.onBackPressed();
    }

    public void onTouchEvent(MotionEvent event) {
        if (naviView != null) {
            naviView.trackTouch(event);
        }
    }

    @Override
    public void onLocaleChanged(Locale locale) {
        onLanguageChanged(locale);
    }

    public void onLanguageChanged(Locale locale) {
        if (naviView != null) {
            naviView.onLocaleChanged(locale);
        }
    }

    /** The page's layout changed (1 landscape, other portrait). */
    public void onLayoutChanged(int land) {
        if (naviView != null) {
            naviView.refreshCards(true);
        }
    }

    public boolean isNaviStarted() {
        return naviStarted;
    }

    /** The route was planned offline and the network is back ({@code hasNetwork}). */
    public void onOfflineAutoOnline(boolean hasNetwork) {
        Logger.logDebug(TAG, "onOfflineAutoOnline {?}", hasNetwork);
    }

    /** The car position changed (map-matched position, speed and heading). */
    public void onLocInfoUpdate(LocInfo locInfo) {
        this.locInfo = locInfo;
        if (locInfo != null && locInfo.stMatchRoadPos != null) {
            carPosition.longitude = locInfo.stMatchRoadPos.lon;
            carPosition.latitude = locInfo.stMatchRoadPos.lat;
            carPosition.carDir = (int) locInfo.gpsDir;
        }
    }

    /** The guidance reached the destination. */
    public void onNaviEnd() {
        Logger.logDebug(TAG, "onNaviEnd");
        naviStarted = false;
    }

    // ---- what the subclasses use ----

    /** The map control of the page. */
    public GuideMapControl getMapController() {
        return naviView != null ? naviView.guideMapControl : null;
    }

    /** Lets the map zoom by itself with the guidance (or not). */
    public void setAutoZoom(boolean enabled) {
        GuideMapControl control = getMapController();
        if (control != null) {
            control.setAutoLevel(naviView.visualMode, enabled);
        }
    }

    /** Floor of the destination (indoor destinations), null when it has none. */
    public String getEndFloorNum() {
        POI end = routeManager.params.endPoi;
        if (end == null) {
            return null;
        }
        ISearchPoiData data = end instanceof ISearchPoiData ? (ISearchPoiData) end : end.as(ISearchPoiData.class);
        return data != null ? data.getFloorNum() : null;
    }

    /** The point distances are measured from: the car, else the last location. */
    public GeoPoint getAnchorPoint() {
        if (carPosition.longitude != 0.0d || carPosition.latitude != 0.0d) {
            return new GeoPoint(carPosition.longitude, carPosition.latitude);
        }
        if (currentLocation != null) {
            return new GeoPoint(currentLocation.getLongitude(), currentLocation.getLatitude());
        }
        return null;
    }

    /** Where to search around: the map centre while the user looks around, else the car. */
    public GeoPoint getSearchCenter() {
        if (naviView != null && naviView.isClickState()) {
            GeoPoint center = naviView.getMapCenter();
            if (center != null) {
                return center;
            }
        }
        return getAnchorPoint();
    }

    /** True when the start and the destination are in different cities. */
    public boolean isCrossCity() {
        POI start = routeManager.params.startPoi;
        POI end = routeManager.params.endPoi;
        if (start == null || end == null || start.getPoint() == null || end.getPoint() == null) {
            return false;
        }
        return start.getPoint().getAdCode() / 100 != end.getPoint().getAdCode() / 100;
    }

    /** Draws the main path again and clears the alternatives. */
    public void resetRouteView() {
        if (naviView != null) {
            naviView.clearAlternatives();
            naviView.refreshRouteLayer();
        }
    }

    /** Shows the whole route. */
    public void showRouteOverview() {
        if (naviView != null) {
            naviView.showPreview(true, 0, naviView.getPreviewParams());
        }
    }

    /** The latest guidance information (remaining distance and time, current segment...). */
    public NaviInfo getNaviInfo() {
        return naviInfo;
    }

    /** How many via points the route being guided has. */
    public int getWayPointCount() {
        return routeManager.params.viaPois != null ? routeManager.params.viaPois.size() : 0;
    }

    // ---- NaviPresenterInterface ----

    @Override
    public RouteData getRouteData() {
        RouteData data = new RouteData();
        data.request.startPoi = routeManager.params.startPoi;
        data.request.endPoi = routeManager.params.endPoi;
        if (routeManager.params.viaPois != null) {
            data.request.viaPois.addAll(routeManager.params.viaPois);
        }
        return data;
    }

    @Override
    public List<VariantPath> getPathList() {
        List<VariantPath> paths = new ArrayList<>();
        VariantPath main = currentPath != null ? currentPath : tripState.mainPath;
        if (main != null) {
            paths.add(main);
        }
        if (tripState.alternativePaths != null) {
            for (VariantPath path : tripState.alternativePaths) {
                if (path != null && path != main) {
                    paths.add(path);
                }
            }
        }
        return paths;
    }

    @Override
    public float getCurrentSpeed() {
        return currentSpeed;
    }

    @Override
    public int getSpeedLimit() {
        return speedLimit;
    }

    // ---- INaviObserver: the state is kept here, the subclasses show it ----

    @Override
    public void onUpdateNaviInfo(List<NaviInfo> naviInfos) {
        if (naviInfos != null && !naviInfos.isEmpty() && naviInfos.get(0) != null) {
            naviInfo = naviInfos.get(0);
            if (naviView != null) {
                naviView.onNaviInfoUpdate(currentPath, naviInfo);
            }
            DrivePathAccessor path = currentPath != null ? DrivePathAccessor.obtain(currentPath) : null;
            autoBridge.notifyGuideInfo(this instanceof SimNavigationPresenter ? 1 : 0, naviInfo,
                    path != null ? (int) path.getLength() : 0, currentSpeed, speedLimit);
            if (path != null) {
                path.recycle();
            }
        }
    }

    @Override
    public void onShowNaviManeuver(ManeuverInfo info) {
        this.maneuverInfo = info;
    }

    @Override
    public void onObtainAsyncInfo(ObtainInfo info) {
    }

    @Override
    public void onShowNaviLaneInfo(LaneInfo laneInfo) {
    }

    @Override
    public void onHideNaviLaneInfo() {
    }

    @Override
    public void onShowCrossImage(CrossImageInfo crossImageInfo) {
        Logger.logDebug(TAG, "onShowCrossImage type:{?}", crossImageInfo != null ? crossImageInfo.type : -1);
    }

    @Override
    public void onShowNaviCrossTMC(byte[] data) {
    }

    @Override
    public void onShowNaviCamera(List<NaviCamera> cameras) {
    }

    @Override
    public void onUpdateSAPA(List<NaviFacility> facilities) {
    }

    @Override
    public void onShowTollGateLane(TollGateInfo tollGateInfo) {
    }

    @Override
    public void onUpdateTMCLightBar(List<LightBarInfo> lightBarInfos, int passBarIndex, boolean etaUpdated) {
    }

    @Override
    public void onShowNaviWeather(List<NaviWeatherInfo> list) {
    }

    @Override
    public void onShowLockScreenTip(LockScreenTip lockScreenTip) {
    }

    @Override
    public void onShowDriveEventTip(List<DriveEventTip> driveEventTips) {
    }

    @Override
    public void onDriveReport(String repString, NaviStatisticsInfo statisticsInfo) {
    }

    @Override
    public void onReroute(RerouteOption rerouteOption) {
        Logger.logDebug(TAG, "onReroute");
    }

    @Override
    public void onSuggestChangePath(long newPathId, long oldPathId, SuggestChangePathReason reason) {
    }

    @Override
    public void onChangeNaviPath(long pathId) {
    }

    @Override
    public void onSelectMainPathStatus(long pathId, int resultType) {
    }

    @Override
    public void onDeletePath(List<Long> pathIds) {
    }

    @Override
    public void onCarOnRouteAgain() {
    }

    @Override
    public void onUpdateViaPass(long index) {
        Logger.logDebug(TAG, "onUpdateViaPass {?}", index);
    }

    @Override
    public void onUpdateIsSupportSimple3D(boolean isSupport) {
    }

    /** The engine ended the guidance at the destination. */
    @Override
    public void onNaviStop(int type) {
        Logger.logDebug(TAG, "onNaviStop type:{?}", type);
        naviStarted = false;
        onNaviEnd();
    }

    // ---- ISoundPlayObserver: the engine's prompts are spoken with the navigation voice ----

    @Override
    public void onPlayTTS(SoundInfo soundInfo) {
        Object drive = ((ServiceRegistry) AppContextHolder2.application).getService("module_service_drive");
        if (soundInfo != null && drive instanceof DriveService) {
            ((DriveService) drive).playText(soundInfo.text);
        }
    }

    @Override
    public void onPlayRing(int ringType) {
    }

    @Override
    public boolean isPlaying() {
        return NaviManager.isTtsPlaying(0);
    }

    @Override
    public int getStatus() {
        return 0;
    }
}
