package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.autonavi.common.model.POI;
import com.autonavi.gbl.common.path.model.result.PathResult;
import com.autonavi.gbl.common.path.drive.model.POIInfo;
import com.autonavi.map.route.RouteCarResultData;
import com.autonavi.minimap.navigation.util.CarRouteParser;
import com.autonavi.service.module.drive.ICarRouteResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends the car route requests of the route pages to the engine (through
 * {@link RouteWeatherManager}) and hands each answer, on the main thread, to the listener of
 * its request as a route result ({@link RouteCarResultData}) or an error.
 */
public class RouteCalcManager implements com.autonavi.gbl.route.observer.IRouteResultObserver {
    private static final String TAG = "RouteCalcManager";
    private static RouteCalcManager instance;

    /** Main-thread handler on which the answers are delivered. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Pending> pending = new HashMap<>();
    private boolean observing;

    private static final class Pending {
        final RouteRequestParam param;
        final RouteCarResultManager.RouteCarResultListener listener;
        final String method;

        Pending(RouteRequestParam param, RouteCarResultManager.RouteCarResultListener listener, String method) {
            this.param = param;
            this.listener = listener;
            this.method = method;
        }
    }

    public static synchronized RouteCalcManager getInstance() {
        if (instance == null) {
            instance = new RouteCalcManager();
        }
        return instance;
    }

    /**
     * Sends the request. With cancelOthers the requests still running are dropped first; with
     * alternative the engine is asked for alternative routes. Returns the engine's request id
     * (negative when the request could not be sent).
     */
    public synchronized int requestRoute(RouteRequestParam param, RouteCarResultManager.RouteCarResultListener listener,
            boolean cancelOthers, boolean alternative) {
        if (cancelOthers) {
            cancelAll();
        }
        if (param.fromPOI == null || param.toPOI == null) {
            return -1;
        }
        if (!observing) {
            RouteWeatherManager.getInstance().addObserver(this);
            observing = true;
        }
        String method = param.method != null ? param.method : NaviSettings.getRoutePreference();
        POIInfo[] mids = null;
        if (param.midPois != null && !param.midPois.isEmpty()) {
            List<POIInfo> infos = new ArrayList<>();
            for (POI via : param.midPois) {
                if (via != null && via.getPoint() != null) {
                    infos.add(PoiInfoBuilder.build(via, via.getEntranceList())[0]);
                }
            }
            mids = infos.toArray(new POIInfo[0]);
        }
        int requestId = RouteWeatherManager.getInstance().requestRoute(RouteMethodCodec.getNaviType(method),
                RouteMethodCodec.getFlags(method), alternative,
                PoiInfoBuilder.build(param.fromPOI, param.fromPOI.getExitList()), mids,
                PoiInfoBuilder.build(param.toPOI, param.toPOI.getEntranceList()));
        Logger2.log(TAG, "requestRoute from={?} id={?}", param.from, requestId);
        if (requestId >= 0) {
            pending.put(requestId, new Pending(param, listener, method));
        }
        return requestId;
    }

    /** Drops the requests still running; their answers reach nobody. */
    public synchronized void cancelAll() {
        for (Integer requestId : pending.keySet()) {
            RouteWeatherManager.getInstance().abortRequest(requestId);
        }
        pending.clear();
    }

    public synchronized void release() {
        cancelAll();
        if (observing) {
            RouteWeatherManager.getInstance().removeObserver(this);
            observing = false;
        }
    }

    @Override
    public void onNewRoute(int requestId, int requestType, PathResult result, Object extra, boolean isUpdate) {
        final Pending request;
        synchronized (this) {
            request = pending.remove(requestId);
        }
        if (request == null) {
            return;
        }
        final ICarRouteResult routeResult = new RouteCarResultData();
        routeResult.setFromPOI(request.param.fromPOI);
        routeResult.setToPOI(request.param.toPOI);
        routeResult.setMidPois(request.param.midPois);
        routeResult.setMethod(request.method);
        routeResult.setCarPlate(PlateLimitManager.getCarPlate());
        CarRouteParser.parseCalcRouteResult(routeResult, result);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (request.listener != null) {
                    request.listener.onRouteResult(routeResult, false);
                }
            }
        });
    }

    @Override
    public void onNewRouteError(int requestId, int requestType, final int errorCode, Object extra, boolean isReroute,
            boolean isScheme) {
        final Pending request;
        synchronized (this) {
            request = pending.remove(requestId);
        }
        if (request == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (request.listener != null) {
                    request.listener.onRouteError(errorCode, null, false);
                }
            }
        });
    }
}
