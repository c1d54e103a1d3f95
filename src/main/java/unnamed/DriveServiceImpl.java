package unnamed;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.autonavi.common.bl.BLUtil;
import com.autonavi.common.model.POI;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;
import com.autonavi.gbl.aos.model.GDriveReportSmsRequestParam;
import com.autonavi.gbl.common.path.drive.model.POIInfo;
import com.autonavi.service.api.IModuleUserService;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.service.module.drive.IRouteResultData;
import com.autonavi.service.inter.IFragmentContainerManager;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The drive module's service ("module_service_drive"). It keeps the guidance state, speaks with
 * the navigation voice, sends route requests to the engine (RouteWeatherManager), opens the drive
 * pages through the page stack, and hands out the listeners, events and helpers that the drive
 * pages register (registerListener): getEvent gives a sender that reaches every registered
 * implementation of the event type.
 */
public class DriveServiceImpl implements DriveService {
    private static final String TAG = "DriveServiceImpl";

    /** The guidance page and the simulated guidance page (opened by name). */
    static final String PAGE_NAVI = "com.autonavi.auto.drive.navi.fragment.DriveNavigationFragment";
    static final String PAGE_SIM_NAVI = "com.autonavi.auto.drive.navi.fragment.DriveSimNavigationFragment";
    static final String PAGE_ROUTE = "com.autonavi.map.route.RouteResultFragment";
    static final String PAGE_SEARCH = "com.autonavi.auto.search.fragment.AutoSearchFragment";

    /** Guide types of startGuide. */
    public static final int GUIDE_REAL = 0;
    public static final int GUIDE_SIMULATE = 1;
    public static final int GUIDE_ROUTE_PAGE = 2;

    private final ServiceRegistry registry;
    private final Map<Class<?>, List<Object>> registered = new ConcurrentHashMap<>();
    private volatile boolean initialized;
    private volatile int guideType = -1;
    private volatile boolean naviFinished;
    private volatile boolean autoGoBack;
    private volatile int voiceControlState;
    private volatile int cruisePolicy;
    private volatile String dataPath;
    private volatile String lastText;
    private MediaPlayer soundPlayer;
    private volatile ShareCallback pendingShareCallback;
    private volatile String pendingSharePhone;

    public DriveServiceImpl(ServiceRegistry registry) {
        this.registry = registry;
    }

    // ---- the registry of the drive pages' listeners, events and helpers

    /** Registers an implementation of the type (a listener, an event receiver or a helper). */
    public <T> void registerListener(Class<T> type, T impl) {
        if (type == null || impl == null) {
            return;
        }
        List<Object> list = registered.get(type);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            registered.put(type, list);
        }
        if (!list.contains(impl)) {
            list.add(impl);
        }
    }

    public <T> void unregisterListener(Class<T> type, T impl) {
        List<Object> list = registered.get(type);
        if (list != null) {
            list.remove(impl);
        }
    }

    @Override
    public <T> T getListener(Class<T> type) {
        List<Object> list = registered.get(type);
        return list == null || list.isEmpty() ? null : type.cast(list.get(list.size() - 1));
    }

    @Override
    public <T> T getService(Class<T> type) {
        return getListener(type);
    }

    /** A sender that passes each call to every registered implementation (nothing when none). */
    @Override
    public <T> T getEvent(final Class<T> type) {
        if (type == null || !type.isInterface()) {
            return null;
        }
        Object proxy = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                List<Object> list = registered.get(type);
                Object result = null;
                if (list != null) {
                    for (Object impl : list) {
                        result = method.invoke(impl, args);
                    }
                }
                if (result == null && method.getReturnType().isPrimitive() && method.getReturnType() != void.class) {
                    return defaultValue(method.getReturnType());
                }
                return result;
            }
        });
        return type.cast(proxy);
    }

    @Override
    public <T> T getEventSender(Class<T> type) {
        return getEvent(type);
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) {
            return Boolean.FALSE;
        }
        if (type == char.class) {
            return (char) 0;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        return 0;
    }

    // ---- state

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void initialize() {
        // the engine's base layer hands its route and guide services over as it starts
        BLUtil.startUpBL();
        initialized = true;
        Logger2.log(TAG, "initialized, engine ready: {?}", RouteWeatherManager.getInstance().isEngineReady());
    }

    @Override
    public boolean isNavigating() {
        return guideType >= 0;
    }

    @Override
    public boolean isRealNavigating() {
        return guideType == GUIDE_REAL;
    }

    @Override
    public boolean isNaviActive() {
        return isNavigating() && isNaviFragment(topFragment());
    }

    @Override
    public boolean isInNavigation() {
        return isNaviFragment(topFragment());
    }

    @Override
    public boolean isDriving() {
        return isNavigating() || isRouteFragment(topFragment());
    }

    @Override
    public void setNaviFinished(boolean finished) {
        naviFinished = finished;
        if (finished) {
            guideType = -1;
        }
    }

    public boolean isNaviFinished() {
        return naviFinished;
    }

    @Override
    public boolean isNaviFragment(Fragment fragment) {
        if (fragment == null) {
            return false;
        }
        String name = fragment.getClass().getName();
        return PAGE_NAVI.equals(name) || PAGE_SIM_NAVI.equals(name);
    }

    @Override
    public boolean isRouteFragment(Fragment fragment) {
        return fragment != null && PAGE_ROUTE.equals(fragment.getClass().getName());
    }

    @Override
    public boolean isSearchPage(Fragment fragment) {
        return fragment != null && fragment.getClass().getName().startsWith("com.autonavi.auto.search.fragment.");
    }

    @Override
    public void openSearchPage() {
        openPage(PAGE_SEARCH, null);
    }

    @Override
    public void finish() {
        IFragmentContainerManager pages = pages();
        Fragment top = topFragment();
        if (pages != null && (isNaviFragment(top) || isRouteFragment(top) || isSearchPage(top))) {
            ((AutoNodeFragment) top).finishFragment();
        }
    }

    // ---- routes

    @Override
    public void startRoute(AutoActivity host, POI start, POI end) {
        startRouteWithOptions(host, start, end, null, false, false);
    }

    @Override
    public void startRouteWithWays(AutoActivity host, POI start, POI end, List<POI> viaPois) {
        startRouteWithOptions(host, start, end, viaPois, false, false);
    }

    @Override
    public void startRouteWithOptions(AutoActivity host, POI start, POI end, List<POI> viaPois, boolean startNavi,
            boolean simulate) {
        // Without a start the route leaves from the car position. The guidance (startNavi) or the
        // route page starts once the planned route arrives.
        if (start == null) {
            start = currentPositionPoi();
        }
        int sent = requestRoute(start, end, viaPois, new RoutePlanListener(host, !startNavi, startNavi, simulate));
        Logger2.log(TAG, "startRoute: sent {?}, startNavi {?}, simulate {?}", sent, startNavi, simulate);
    }

    @Override
    public void startDriveTo(AutoActivity host, POI poi, AnimationListener listener, boolean showRoute,
            boolean withAnimation) {
        POI start = currentPositionPoi();
        requestRoute(start, poi, null, new RoutePlanListener(host, showRoute, !showRoute, false));
    }

    /** A POI at the car's latest position (locator_service); null when there is no position yet. */
    private POI currentPositionPoi() {
        Object locator = registry != null ? registry.getService("locator_service") : null;
        POI start = null;
        if (locator instanceof com.autonavi.service.api.Locator) {
            com.autonavi.common.model.GeoPoint position = ((com.autonavi.service.api.Locator) locator).getLatestPosition();
            if (position != null) {
                start = PoiFactory.createPoi("", position);
            }
        }
        return start;
    }

    /**
     * Sends the route request to the engine; 1 when it was accepted. Without a start the route
     * leaves from the car position. The planned route opens the route page.
     */
    private int requestRoute(POI start, POI end, List<POI> viaPois) {
        return requestRoute(start != null ? start : currentPositionPoi(), end, viaPois,
                new RoutePlanListener(null, true, false, false));
    }

    /**
     * Sends the route request to the engine (RouteCalcManager, with the user's route preference);
     * the planned route or the error goes to the listener. 1 when it was accepted.
     */
    private int requestRoute(POI start, POI end, List<POI> viaPois, RoutePlanListener listener) {
        if (start == null || end == null || start.getPoint() == null || end.getPoint() == null) {
            return -1;
        }
        ArrayList<POI> vias = null;
        if (viaPois != null && !viaPois.isEmpty()) {
            vias = new ArrayList<>();
            for (POI via : viaPois) {
                if (via != null && via.getPoint() != null) {
                    vias.add(via);
                }
            }
        }
        RouteRequestParam param = new RouteRequestParam(start, end, vias, "plan");
        param.method = NaviSettings.getRoutePreference();
        return RouteCalcManager.getInstance().requestRoute(param, listener, false, false);
    }

    /**
     * Takes a planned route where the request wanted it: the guidance along it (simulated with
     * simulate), or the route page that shows it.
     */
    final class RoutePlanListener implements RouteCarResultManager.RouteCarResultListener {
        final AutoActivity host;
        final boolean showRoute;
        final boolean startNavi;
        final boolean simulate;

        RoutePlanListener(AutoActivity host, boolean showRoute, boolean startNavi, boolean simulate) {
            this.host = host;
            this.showRoute = showRoute;
            this.startNavi = startNavi;
            this.simulate = simulate;
        }

        @Override
        public void onRouteResult(IRouteResultData data, boolean isLocal) {
            if (!(data instanceof ICarRouteResult)) {
                return;
            }
            ICarRouteResult result = (ICarRouteResult) data;
            Logger2.log(TAG, "route planned: startNavi {?}, showRoute {?}", startNavi, showRoute);
            if (startNavi) {
                RouteMethodUtil.saveRouteResult(host, result, simulate, false, false);
            } else if (showRoute) {
                NodeFragmentBundle bundle = new NodeFragmentBundle();
                bundle.putObject("key_result", result);
                openPage(PAGE_ROUTE, bundle);
            }
        }

        @Override
        public void onRouteError(int errorCode, String errorMessage, boolean isLocal) {
            Logger2.log(TAG, "route planning failed: {?} {?}", errorCode, errorMessage);
            ToastHelper.showLongToast(com.autonavi.amapauto.R.string.route_request_error);
        }
    }

    /** A POI at the point; null for none (0, 0). */
    private static POI poiAt(double lon, double lat, String name) {
        if (lon == 0 && lat == 0) {
            return null;
        }
        return PoiFactory.createPoi(name != null ? name : "", new com.autonavi.common.model.GeoPoint(lon, lat));
    }

    @Override
    public boolean requestRoute(double startLon, double startLat, String startName, double endLon, double endLat,
            String endName, int routeMethod, int routePrefer) {
        return requestRoute(poiAt(startLon, startLat, startName), poiAt(endLon, endLat, endName), null) == 1;
    }

    @Override
    public boolean requestRoute(double startLon, double startLat, String startName, double endLon, double endLat,
            String endName, double via1Lon, double via1Lat, String via1Name, double via2Lon, double via2Lat,
            String via2Name, double via3Lon, double via3Lat, String via3Name, int carId, int routeMethod,
            String carPlateNumber) {
        List<POI> vias = new ArrayList<>();
        if (via1Lon != 0 && via1Lat != 0) {
            vias.add(poiAt(via1Lon, via1Lat, via1Name));
        }
        if (via2Lon != 0 && via2Lat != 0) {
            vias.add(poiAt(via2Lon, via2Lat, via2Name));
        }
        if (via3Lon != 0 && via3Lat != 0) {
            vias.add(poiAt(via3Lon, via3Lat, via3Name));
        }
        return requestRoute(poiAt(startLon, startLat, startName), poiAt(endLon, endLat, endName), vias) == 1;
    }

    @Override
    public boolean requestRoute(double startLon, double startLat, String startName, double endLon, double endLat,
            String endName, int strategy, int carId, String carPlateNumber) {
        return requestRoute(poiAt(startLon, startLat, startName), poiAt(endLon, endLat, endName), null) == 1;
    }

    /** The presenter of the route result that the route page on top shows, or null. */
    private RouteViewCallback<?> routePage() {
        Fragment top = topFragment();
        if (isRouteFragment(top)) {
            for (Fragment page : top.getChildFragmentManager().getFragments()) {
                if (page instanceof MvpFragment && ((MvpFragment) page).presenter instanceof RouteViewCallback) {
                    return (RouteViewCallback<?>) ((MvpFragment) page).presenter;
                }
            }
        }
        return null;
    }

    @Override
    public boolean selectRoute(int pathIndex, boolean force) {
        RouteViewCallback<?> routePage = routePage();
        if (routePage == null || (isNavigating() && !force)) {
            return false;
        }
        routePage.selectRoute(pathIndex);
        return true;
    }

    @Override
    public boolean selectRouteAndStart(int pathIndex) {
        RouteViewCallback<?> routePage = routePage();
        if (routePage == null || isNavigating()) {
            return false;
        }
        routePage.selectRouteAndStartNavi(pathIndex);
        return true;
    }

    /** Asks the route page (its registered route listener) to plan again (route event 8). */
    @Override
    public void refreshRoute() {
        DriveEventType.Listener listener = getService(DriveEventType.Listener.class);
        if (listener != null) {
            listener.dispatch(8);
        }
    }

    @Override
    public int changeRoutePrefer(int routePrefer) {
        String method = RouteMethodCodec.decode(routePrefer);
        NaviSettings.setRoutePreference(method);
        return routePrefer;
    }

    @Override
    public void avoidTrafficJam(boolean avoid) {
        String method = NaviSettings.getRoutePreference();
        boolean avoidCharge = method.contains("4");
        boolean avoidHighway = method.contains("8");
        boolean highwayFirst = method.contains("16");
        NaviSettings.setRoutePreference(RouteMethodCodec.encode(avoid, avoidCharge, avoidHighway, highwayFirst));
    }

    @Override
    public void modifyNaviViaInfo(Intent intent) {
        Logger2.log(TAG, "modifyNaviViaInfo {?}", intent);
        GuidePage page = guidePage();
        int action = intent.getIntExtra("EXTRA_NAVI_VIA_MODIFY", -1);
        POI via = poiAt(intent.getDoubleExtra("EXTRA_MIDLON", 0), intent.getDoubleExtra("EXTRA_MIDLAT", 0),
                intent.getStringExtra("EXTRA_MIDNAME"));
        if (page != null && (action == 0 || via != null && (action == 1 || action == 2))) {
            page.modifyVia(action, via);
        }
    }

    @Override
    public void setAutoGoBack(boolean enable) {
        autoGoBack = enable;
    }

    public boolean isAutoGoBack() {
        return autoGoBack;
    }

    @Override
    public int getRouteStrategyType() {
        return RouteMethodCodec.getNaviType(NaviSettings.getRoutePreference());
    }

    /** The preference flags of the route method: bit 0 avoid jams, 1 avoid tolls, 2 avoid highways, 3 prefer highways. */
    @Override
    public int getRouteStrategyFlag() {
        String method = NaviSettings.getRoutePreference();
        int flags = 0;
        String[] parts = method.split("\\|");
        for (String part : parts) {
            if ("2".equals(part)) {
                flags |= 1;
            } else if ("4".equals(part)) {
                flags |= 1 << 1;
            } else if ("8".equals(part)) {
                flags |= 1 << 2;
            } else if ("16".equals(part)) {
                flags |= 1 << 3;
            }
        }
        return flags;
    }

    // ---- guidance

    /**
     * The guidance page registers it (registerListener) while it runs; the guidance requests of
     * other apps go to it.
     */
    public interface GuidePage {
        void sendLastGuide();

        boolean openHud(boolean open);

        void parallelWaySwitch(int moveType, ModuleServiceAdapter.ProtocolRequestCallback callback);

        void getExitInfo(ExitInfoCallback callback, boolean anyExit);

        boolean isTrafficJamShowing();

        void stopTrafficInfo();

        void searchAlongRoute(int searchAlongType);

        /** Searches gas stations along the route (the head unit's search extras). */
        void searchGas(Bundle info);

        /** Adds the via point (action 1 or 2) or clears the via points (action 0). */
        void modifyVia(int action, POI via);

        boolean notifyGasShortage(GasOilShortageInfo info);

        boolean notifyBatteryShortage(BatteryShortageInfo info);
    }

    private GuidePage guidePage() {
        return isNavigating() ? getListener(GuidePage.class) : null;
    }


    @Override
    public boolean startGuide(int type, int naviType) {
        // the head unit's start navigation (type 2) starts the guidance along the route the route page shows
        RouteViewCallback<?> routePage = routePage();
        if (type == GUIDE_ROUTE_PAGE && routePage != null) {
            if (isNavigating()) {
                return false;
            }
            routePage.onStartNaviClick();
            return true;
        }
        String page = type == GUIDE_SIMULATE ? PAGE_SIM_NAVI : PAGE_NAVI;
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putInt("navi_type", naviType);
        if (!openPage(page, bundle)) {
            return false;
        }
        guideType = type;
        naviFinished = false;
        return true;
    }

    @Override
    public boolean stopGuide() {
        if (!isNavigating()) {
            return false;
        }
        Fragment top = topFragment();
        if (isNaviFragment(top)) {
            ((AutoNodeFragment) top).finishFragment();
        }
        guideType = -1;
        return true;
    }

    @Override
    public boolean naviPreview(int previewType) {
        if (!isNavigating()) {
            return false;
        }
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putBoolean("viewPreview", true);
        bundle.putBoolean("isShowPreview", previewType == 1);
        return openPage(guideType == GUIDE_SIMULATE ? PAGE_SIM_NAVI : PAGE_NAVI, bundle);
    }

    @Override
    public void sendLastGuide() {
        GuidePage page = guidePage();
        if (page != null) {
            page.sendLastGuide();
        }
    }

    @Override
    public boolean openHud(boolean open) {
        GuidePage page = guidePage();
        return page != null && page.openHud(open);
    }

    @Override
    public void parallelWaySwitch(int moveType, ModuleServiceAdapter.ProtocolRequestCallback callback) {
        GuidePage page = guidePage();
        if (page != null) {
            page.parallelWaySwitch(moveType, callback);
        } else if (callback != null) {
            // No guidance, no parallel road to switch to.
            callback.onProtocolRequestCallback(com.autonavi.service.module.adapter.internal.protocol.model.drive.ParallelWayProtocolModel.ParallelWayResultCode.NO_SUPPORT.value);
        }
    }

    @Override
    public void shareRoute(String phoneNumber, ShareCallback callback, boolean safeShare) {
        if (callback == null) {
            return;
        }
        if (!isNavigating() || phoneNumber == null || phoneNumber.length() == 0) {
            callback.onShareError();
            return;
        }
        // The engine's cloud service sends the trip by SMS; its answer comes back to onShareAnswer.
        pendingShareCallback = callback;
        pendingSharePhone = phoneNumber;
        Logger2.log(TAG, "shareRoute to {?}, safe {?}", phoneNumber, safeShare);
        GDriveReportSmsRequestParam param = new GDriveReportSmsRequestParam();
        param.phone = phoneNumber;
        if (DriveReportClient.instance.sendSms(param) == -1) {
            onShareAnswer(false, null, null);
        }
    }

    /** The answer to the pending trip share: the callback of shareRoute hears it. */
    public void onShareAnswer(boolean success, String transId, String address) {
        ShareCallback callback = pendingShareCallback;
        pendingShareCallback = null;
        if (callback == null) {
            return;
        }
        if (success) {
            callback.onShareSuccess(transId, pendingSharePhone, address);
        } else {
            callback.onShareError();
        }
    }

    @Override
    public void getExitInfo(ExitInfoCallback callback, boolean anyExit) {
        GuidePage page = guidePage();
        if (page != null) {
            page.getExitInfo(callback, anyExit);
        } else if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public boolean isTrafficJamShowing() {
        GuidePage page = guidePage();
        return page != null && page.isTrafficJamShowing();
    }

    @Override
    public void stopTrafficInfo() {
        GuidePage page = guidePage();
        if (page != null) {
            page.stopTrafficInfo();
        }
    }

    // ---- searches and car state

    @Override
    public void searchAlongRoute(int searchAlongType) {
        GuidePage page = guidePage();
        if (page != null) {
            page.searchAlongRoute(searchAlongType);
        }
    }

    @Override
    public void searchNearbyGas(Bundle bundle) {
        Logger2.log(TAG, "searchNearbyGas {?}", bundle);
        notifyGasolineSearch(bundle);
    }

    /** The guidance searches gas stations along its route (EXTRA_MAXCOUNT of them). */
    @Override
    public void notifyGasolineSearch(Bundle bundle) {
        GuidePage page = guidePage();
        if (page != null && bundle != null) {
            page.searchGas(bundle);
        }
    }

    @Override
    public boolean notifyGasShortage(GasOilShortageInfo info) {
        GuidePage page = guidePage();
        return page != null && info != null && page.notifyGasShortage(info);
    }

    @Override
    public void notifyCarTeamChanged(List<CarTeamMember> members) {
        Logger2.log(TAG, "car team: {?} members", members != null ? members.size() : 0);
    }

    @Override
    public boolean notifyBatteryShortage(BatteryShortageInfo info) {
        GuidePage page = guidePage();
        return page != null && info != null && page.notifyBatteryShortage(info);
    }

    @Override
    public String getCarPlateNumber() {
        IModuleUserService user = userService();
        String plate = user != null ? user.getCarPlate() : PlateLimitManager.getPlateNumber();
        return plate == null || plate.length() == 0 ? null : plate;
    }

    // ---- voice

    @Override
    public boolean isVoiceEnabled() {
        IModuleUserService user = userService();
        return user == null || !user.isVolumeMuted();
    }

    @Override
    public boolean isTtsAvailable() {
        return AppContextHolder2.application != null;
    }

    @Override
    public void playText(String text) {
        if (text == null || text.length() == 0 || !isVoiceEnabled()) {
            return;
        }
        lastText = text;
        NaviStateDispatcher.playText(text);
    }

    @Override
    public void playTts(String text) {
        playText(text);
    }

    @Override
    public void playSound(int rawResId) {
        NaviStateDispatcher.playSound(rawResId);
    }

    @Override
    public synchronized void playSound(String path) {
        stopSoundPlayer();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
            soundPlayer = player;
        } catch (IOException | RuntimeException e) {
            player.release();
            Logger2.log(TAG, "sound {?} cannot be played", path);
        }
    }

    private synchronized void stopSoundPlayer() {
        if (soundPlayer != null) {
            soundPlayer.release();
            soundPlayer = null;
        }
    }

    @Override
    public void stopVoice() {
        NaviStateDispatcher.stopPlaying();
        stopSoundPlayer();
    }

    @Override
    public void onMuted() {
        stopVoice();
    }

    @Override
    public boolean repeatVoice() {
        String text = lastText;
        if (text == null || !isVoiceEnabled()) {
            return false;
        }
        NaviStateDispatcher.playText(text);
        return true;
    }

    @Override
    public boolean setVoiceControl(int state, boolean autoClose, boolean clearInteraction) {
        voiceControlState = state;
        return true;
    }

    public int getVoiceControlState() {
        return voiceControlState;
    }

    // ---- settings

    @Override
    public int getGasStationPreference() {
        return Math.max(0, NavigationConfig.getGasStationPreference());
    }

    @Override
    public boolean isAvoidJamSupported() {
        return AppContextHolder2.isFeatureEnabled();
    }

    @Override
    public void updateReportConfig(int reportMask) {
        com.autonavi.navi.tools.AutoNaviEngine.getInstance().openTrafficDog(reportMask);
    }

    @Override
    public void resetDriveSettings() {
        NaviSettings.setRoutePreference("0");
        NaviSettings.putBoolean(NaviSettings.KEY_NAVI_MAP_MODE, true);
        NaviSettings.putBoolean(NaviSettings.KEY_3D_PERSPECTIVE, true);
        autoGoBack = false;
    }

    @Override
    public void updateCruisePolicy(int policy) {
        cruisePolicy = policy;
        IModuleUserService user = userService();
        if (user != null) {
            user.notifyCruiseReportState(policy != 0 ? 100 : 101);
        }
    }

    public int getCruisePolicy() {
        return cruisePolicy;
    }

    @Override
    public void setDataPath(String path) {
        dataPath = path;
    }

    public String getDataPath() {
        return dataPath;
    }

    // ---- helpers

    private IModuleUserService userService() {
        Object service = registry != null ? registry.getService("module_service_user") : null;
        return service instanceof IModuleUserService ? (IModuleUserService) service : null;
    }

    private IFragmentContainerManager pages() {
        Object service = registry != null ? registry.getService("fragment_manager_service") : null;
        return service instanceof IFragmentContainerManager ? (IFragmentContainerManager) service : null;
    }

    private Fragment topFragment() {
        IFragmentContainerManager pages = pages();
        return pages != null ? pages.getTopFragment() : null;
    }

    /** Opens the page of the class name; false when the page or the page stack is missing. */
    private boolean openPage(String className, NodeFragmentBundle bundle) {
        IFragmentContainerManager pages = pages();
        if (pages == null) {
            return false;
        }
        try {
            Class<? extends NodeFragment> page = Class.forName(className).asSubclass(NodeFragment.class);
            pages.startFragment(page, bundle != null ? bundle : new NodeFragmentBundle());
            return true;
        } catch (ClassNotFoundException | ClassCastException e) {
            Logger2.log(TAG, "page {?} is not there", className);
            return false;
        }
    }
}
