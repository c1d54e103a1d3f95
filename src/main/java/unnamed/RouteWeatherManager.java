package unnamed;

import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.common.path.drive.model.POIInfo;
import com.autonavi.gbl.common.path.model.option.RouteOption;
import com.autonavi.gbl.common.path.model.result.PathResult;
import com.autonavi.gbl.common.path.model.result.VariantPath;
import com.autonavi.gbl.route.RouteService;
import com.autonavi.gbl.route.model.WeatherLabelItem;
import com.autonavi.gbl.route.observer.IRouteResultObserver;
import com.autonavi.gbl.route.observer.IRouteWeatherObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's access to the engine's route service: route requests (start, via and end points with
 * the route method), the route result observers, and the weather along a route, which it hands to
 * the registered weather listeners. The engine's service is set once the engine has started.
 */
public final class RouteWeatherManager implements IRouteWeatherObserver, IRouteResultObserver {
    private static final String TAG = "[Route]RouteWeatherManager";
    /** The flag every route request carries (online and offline planning). */
    public static final int ROUTE_FLAG_BASE = 0x100;

    private static final RouteWeatherManager INSTANCE = new RouteWeatherManager();

    /** The engine's route service, null until the engine has started. */
    public RouteService routeService;
    /** The service the weather along a route is asked from (the route service). */
    public RouteService weatherService;
    /** The pages told of the weather along a route. */
    public List<IRouteWeatherObserver> listeners;
    private final List<IRouteResultObserver> pendingObservers = new CopyOnWriteArrayList<>();

    private RouteWeatherManager() {
    }

    public static RouteWeatherManager getInstance() {
        return INSTANCE;
    }

    /** The start, via and end points of a route request. */
    public static class Builder {
        public POIInfo[] startPoiInfo;
        public POIInfo[] throughPoiInfo;
        public POIInfo[] endPoiInfo;
    }

    /**
     * Takes the engine's route service: the route results it reports go to the observers added
     * here (which may come and go while a result is handed round), and the weather to the
     * listeners.
     */
    public synchronized void setRouteService(RouteService service) {
        routeService = service;
        weatherService = service;
        if (service != null) {
            service.addRouteResultObserver(this);
            service.addRouteWeatherObserver(this);
        }
    }

    public boolean isEngineReady() {
        return routeService != null;
    }

    /**
     * Asks the engine for a route. Returns the engine's answer (1: accepted), -1 when the engine
     * is not ready.
     */
    public int requestRoute(int routeType, int method, boolean isAlternative, POIInfo[] start, POIInfo[] mids,
            POIInfo[] end) {
        if (routeService == null) {
            Logger.logDebug(TAG, "requestRoute: engine not ready");
            return -1;
        }
        RouteOption option = new RouteOption();
        option.routeType = routeType;
        option.constrainCode = method | ROUTE_FLAG_BASE;
        option.isAlternative = isAlternative;
        option.startPoints = start;
        option.viaPoints = mids;
        option.endPoints = end;
        return routeService.requestRoute(option);
    }

    /** Same as requestRoute, with the points of the builder. */
    public int requestRoute(int routeType, int method, boolean isAlternative, Builder points) {
        return requestRoute(routeType, method, isAlternative, points.startPoiInfo, points.throughPoiInfo,
                points.endPoiInfo);
    }

    /** Stops the running route request (the id is the one requestRoute answered). */
    public void abortRequest(int requestId) {
        Logger.logDebug(TAG, "abortRequest {?}", requestId);
        if (routeService != null) {
            routeService.abortRequest();
        }
    }

    public synchronized void addObserver(IRouteResultObserver observer) {
        if (observer == null || pendingObservers.contains(observer)) {
            return;
        }
        pendingObservers.add(observer);
    }

    public synchronized void removeObserver(IRouteResultObserver observer) {
        pendingObservers.remove(observer);
    }

    @Override
    public void onNewRoute(int requestId, int requestType, PathResult result, Object extra, boolean isUpdate) {
        for (IRouteResultObserver observer : pendingObservers) {
            observer.onNewRoute(requestId, requestType, result, extra, isUpdate);
        }
    }

    @Override
    public void onNewRouteError(int requestId, int requestType, int errorCode, Object extra, boolean isReroute,
            boolean isScheme) {
        for (IRouteResultObserver observer : pendingObservers) {
            observer.onNewRouteError(requestId, requestType, errorCode, extra, isReroute, isScheme);
        }
    }

    /** Asks for the weather along the route; the request's id, or -8 when there is no service. */
    public int requestPathWeather(VariantPath path) {
        if (weatherService == null) {
            return -8;
        }
        return weatherService.requestPathWeather(path);
    }

    @Override
    public void onWeatherUpdated(int requestId, ArrayList<WeatherLabelItem> list) {
        List<IRouteWeatherObserver> current = listeners;
        if (current == null) {
            return;
        }
        for (IRouteWeatherObserver listener : current) {
            listener.onWeatherUpdated(requestId, list);
        }
    }

    /** Speaks a tip of the route (weather, restriction) with the app's voice. */
    public static void speak(String text) {
        NaviStateDispatcher.speak(text);
    }

    /** Whether the voice is speaking now (type 0: the app's voice). */
    public static boolean isBusy(int type) {
        return NaviStateDispatcher.isPlaying();
    }
}
