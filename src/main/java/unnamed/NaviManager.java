package unnamed;

import com.autonavi.common.model.POI;
import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.common.path.drive.model.POIInfo;
import com.autonavi.gbl.common.path.model.result.PathResult;
import com.autonavi.gbl.common.path.model.result.VariantPath;
import com.autonavi.gbl.guide.GuideService;
import com.autonavi.gbl.guide.model.AsyncInfo;
import com.autonavi.gbl.guide.model.ManeuverConfig;
import com.autonavi.gbl.guide.model.NaviPath;
import com.autonavi.gbl.guide.observer.ICruiseObserver;
import com.autonavi.gbl.guide.observer.INaviObserver;
import com.autonavi.gbl.guide.observer.ISoundPlayObserver;
import com.autonavi.gbl.pos.observer.IPosParallelRoadObserver;
import com.autonavi.gbl.pos.observer.IPosSwitchParallelRoadObserver;
import com.autonavi.gbl.route.observer.IRouteResultObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's side of the guide engine during navigation: hands the paths to guide along to the
 * engine, passes settings and commands to it, keeps the observers of the guidance pages, and holds
 * the trip figures that other modules read (start, end, length, time and distance left, speed).
 */
public class NaviManager {
    private static final String TAG = "[drive]NaviManager";
    private static final NaviManager INSTANCE = new NaviManager();

    /** Guide engine control key of the route strategy. */
    public static final int CONTROL_ROUTE_STRATEGY = 22;
    /** Guide engine control key of the traffic (TMC) updates. */
    public static final int CONTROL_TMC = 23;
    /** Asynchronous request type of a manoeuvre picture. */
    public static final int ASYNC_MANEUVER_ICON = 1;

    /** The paths handed to the engine: the main one first, and why they are handed over. */
    public static class PathsInfo {
        public List<VariantPath> paths = new ArrayList<>();
        public int mainIndex;
        /** The route request type the paths come from. */
        public int type;
        public boolean multiRoute;
    }

    /** The engine's guide service; null until the engine was started. */
    public GuideService guideService;
    public List<IRouteResultObserver> routeResultObservers;
    private final List<RouteManager> routeManagers = new CopyOnWriteArrayList<>();
    private final List<IPosParallelRoadObserver> parallelRoadObservers = new CopyOnWriteArrayList<>();
    private final List<ICruiseObserver> cruiseObservers = new CopyOnWriteArrayList<>();
    private final List<INaviObserver> naviObservers = new CopyOnWriteArrayList<>();
    private final List<ISoundPlayObserver> soundObservers = new CopyOnWriteArrayList<>();

    public POI startPoi;
    public POI endPoi;
    public String endPoiId;
    public float currentSpeed;
    public int routeLength;
    public int remainTime;
    public int remainDist;
    public String viaPointsInfo;

    private boolean active;
    private boolean tmcEnabled = true;
    private String routeStrategy;
    private PathsInfo paths;
    private long mainPathId = -1L;

    private NaviManager() {
        // the guidance pages' route observers hear the route engine's answers (reroutes, new destinations)
        RouteWeatherManager.getInstance().addObserver(new IRouteResultObserver() {
            @Override
            public void onNewRoute(int requestId, int requestType, PathResult result, Object extra, boolean isUpdate) {
                List<IRouteResultObserver> observers = routeResultObservers;
                for (int i = 0; observers != null && i < observers.size(); i++) {
                    observers.get(i).onNewRoute(requestId, requestType, result, extra, isUpdate);
                }
            }

            @Override
            public void onNewRouteError(int requestId, int requestType, int errorCode, Object extra, boolean isReroute,
                    boolean isScheme) {
                List<IRouteResultObserver> observers = routeResultObservers;
                for (int i = 0; observers != null && i < observers.size(); i++) {
                    observers.get(i).onNewRouteError(requestId, requestType, errorCode, extra, isReroute, isScheme);
                }
            }
        });
    }

    public static NaviManager getInstance() {
        return INSTANCE;
    }

    /** Reroute types that run without asking the user and without a loading dialog. */
    public static boolean isSilentReroute(int rerouteType) {
        switch (rerouteType) {
            case 5:
            case 6:
            case 7:
            case 11:
            case 13:
            case 14:
                return true;
            default:
                return false;
        }
    }

    /** True while a voice text is being spoken ({@code channel} 0 guidance, 1 other texts). */
    public static boolean isTtsPlaying(int channel) {
        return NaviStateDispatcher.isPlaying();
    }

    public static void playTts(String text) {
        NaviStateDispatcher.playText(text);
    }

    public void setGuideService(GuideService service) {
        this.guideService = service;
        if (service == null) {
            return;
        }
        for (ICruiseObserver observer : cruiseObservers) {
            service.addCruiseObserver(observer);
        }
        for (INaviObserver observer : naviObservers) {
            service.addNaviObserver(observer);
        }
        if (!soundObservers.isEmpty()) {
            service.setSoundPlayObserver(soundObservers.get(soundObservers.size() - 1));
        }
        setPaths(paths);
    }

    /** Guidance runs (true) or ended (false); an ended guidance stops the engine's. */
    public void setActive(boolean active) {
        Logger.logDebug(TAG, "setActive {?}", active);
        this.active = active;
        if (!active && guideService != null) {
            guideService.stopNavi();
        }
    }

    /** Whether the engine's guide service is there to take controls. */
    public boolean isGuideReady() {
        return guideService != null;
    }

    public boolean isActive() {
        return active;
    }

    public void addRouteManager(RouteManager manager) {
        if (manager != null && !routeManagers.contains(manager)) {
            routeManagers.add(manager);
        }
    }

    public void removeRouteManager(RouteManager manager) {
        routeManagers.remove(manager);
    }

    public List<RouteManager> getRouteManagers() {
        return routeManagers;
    }

    public void removeRouteResultObserver(IRouteResultObserver observer) {
        if (routeResultObservers != null) {
            routeResultObservers.remove(observer);
        }
    }

    public void addParallelRoadObserver(IPosParallelRoadObserver observer) {
        if (observer != null && !parallelRoadObservers.contains(observer)) {
            parallelRoadObservers.add(observer);
        }
        // a page that switches to the parallel road is told when the positioning engine finished the switch
        if (observer instanceof IPosSwitchParallelRoadObserver) {
            PosManager.getInstance().posService.addSwitchParallelRoadObserver((IPosSwitchParallelRoadObserver) observer);
        }
    }

    public void removeParallelRoadObserver(IPosParallelRoadObserver observer) {
        parallelRoadObservers.remove(observer);
        if (observer instanceof IPosSwitchParallelRoadObserver) {
            PosManager.getInstance().posService.removeSwitchParallelRoadObserver((IPosSwitchParallelRoadObserver) observer);
        }
    }

    public List<IPosParallelRoadObserver> getParallelRoadObservers() {
        return parallelRoadObservers;
    }

    public void addCruiseObserver(ICruiseObserver observer) {
        if (observer == null || cruiseObservers.contains(observer)) {
            return;
        }
        cruiseObservers.add(observer);
        if (guideService != null) {
            guideService.addCruiseObserver(observer);
        }
    }

    public void removeCruiseObserver(ICruiseObserver observer) {
        cruiseObservers.remove(observer);
        if (guideService != null) {
            guideService.removeCruiseObserver(observer);
        }
    }

    /** A guidance page hears the guide engine's guidance (navigation info, maneuvers, reroutes, arrival). */
    public void addNaviObserver(INaviObserver observer) {
        if (observer == null || naviObservers.contains(observer)) {
            return;
        }
        naviObservers.add(observer);
        if (guideService != null) {
            guideService.addNaviObserver(observer);
        }
    }

    public void removeNaviObserver(INaviObserver observer) {
        naviObservers.remove(observer);
        if (guideService != null) {
            guideService.removeNaviObserver(observer);
        }
    }

    /** The engine has one sound observer: the latest page added gets the sounds. */
    public void addSoundObserver(ISoundPlayObserver observer) {
        if (observer == null) {
            return;
        }
        soundObservers.remove(observer);
        soundObservers.add(observer);
        if (guideService != null) {
            guideService.setSoundPlayObserver(observer);
        }
    }

    public void removeSoundObserver(ISoundPlayObserver observer) {
        soundObservers.remove(observer);
        if (guideService != null) {
            guideService.setSoundPlayObserver(soundObservers.isEmpty() ? null : soundObservers.get(soundObservers.size() - 1));
        }
    }

    /** Passes the setting {@code key} to the guide engine; false when it was not taken. */
    public boolean control(int key, String value) {
        Logger.logDebug(TAG, "control key:{?}, value:{?}", key, value);
        return guideService != null && guideService.control(key, value);
    }

    public void setRouteStrategy(String strategy) {
        this.routeStrategy = strategy;
    }

    public String getRouteStrategy() {
        return routeStrategy;
    }

    public void setTmcEnabled(boolean enabled) {
        this.tmcEnabled = enabled;
        control(CONTROL_TMC, enabled ? "1" : "0");
    }

    public boolean isTmcEnabled() {
        return tmcEnabled;
    }

    /** Asks the engine for fresh traffic on the route (only while traffic is on). */
    public void requestTmcUpdate() {
        if (tmcEnabled) {
            control(CONTROL_TMC, "1");
        }
    }

    /** Speaks the current guidance once more. */
    public boolean playNaviInfo() {
        return guideService != null && guideService.playNaviManual();
    }

    /** Asks the engine for the picture of a manoeuvre; it answers in onObtainAsyncInfo. */
    public void obtainManeuverIcon(ManeuverConfig config) {
        Logger.logDebug(TAG, "obtainManeuverIcon maneuver:{?}", config != null ? config.maneuverId : -1);
        if (guideService != null && config != null) {
            AsyncInfo info = new AsyncInfo();
            info.what = ASYNC_MANEUVER_ICON;
            info.ptr = config;
            guideService.obtainAsyncInfo(info);
        }
    }

    public void selectMainPath(long pathId) {
        this.mainPathId = pathId;
        if (guideService != null) {
            guideService.selectMainPathID(pathId);
        }
    }

    public long getMainPathId() {
        return mainPathId;
    }

    /** Hands the paths to guide along to the engine. */
    public void setPaths(PathsInfo info) {
        this.paths = info;
        if (info == null || guideService == null) {
            return;
        }
        NaviPath naviPath = new NaviPath();
        naviPath.paths = new ArrayList<>(info.paths);
        naviPath.point = startPoi != null ? RouteManager.toPoiInfo(startPoi) : new POIInfo();
        guideService.setNaviPath(naviPath, info.mainIndex);
    }

    public PathsInfo getPaths() {
        return paths;
    }
}
