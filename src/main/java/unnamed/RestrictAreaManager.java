package unnamed;

import com.autonavi.gbl.route.RouteService;
import com.autonavi.gbl.route.model.RestrictAreaData;
import com.autonavi.gbl.route.observer.RestrictAreaCallback;

import java.util.List;

/**
 * The restricted areas along a route: the pages ask the engine's route service through
 * routeService (once the engine has started, see isInitialized) and register in callbacks to be
 * told the areas or the error of their request.
 */
public final class RestrictAreaManager implements RestrictAreaCallback {
    private static final RestrictAreaManager INSTANCE = new RestrictAreaManager();

    /** The engine's route service, null until the engine has started. */
    public volatile RouteService routeService;
    /** The pages told of the restricted areas; made by the first page that registers. */
    public volatile List<RestrictAreaCallback> callbacks;

    private RestrictAreaManager() {
    }

    public static RestrictAreaManager getInstance() {
        return INSTANCE;
    }

    /** Takes the engine's route service; its restricted-area replies go to the callbacks. */
    public synchronized void init(RouteService service) {
        routeService = service;
        if (service != null) {
            service.addRestrictAreaObserver(this);
        }
    }

    /**
     * Whether the engine's route service is there; it is taken from RouteWeatherManager (where the
     * engine's start sets it) the first time it is found there.
     */
    public boolean isInitialized() {
        if (routeService == null) {
            RouteService shared = RouteWeatherManager.getInstance().routeService;
            if (shared != null) {
                init(shared);
            }
        }
        return routeService != null;
    }

    /** Stops the request with the id (the one requestPathRestrict answered). */
    public void abortRequest(int requestId) {
        RouteService service = routeService;
        if (service != null && requestId >= 0) {
            service.abortPathRestrictRequest(requestId);
        }
    }

    @Override
    public void onRequestRestrictAreaSuccess(int requestID, RestrictAreaData restrictAreaData) {
        List<RestrictAreaCallback> current = callbacks;
        if (current != null) {
            for (RestrictAreaCallback callback : current) {
                callback.onRequestRestrictAreaSuccess(requestID, restrictAreaData);
            }
        }
    }

    @Override
    public void onRequestRestrictAreaError(int requestID, int errorCode) {
        List<RestrictAreaCallback> current = callbacks;
        if (current != null) {
            for (RestrictAreaCallback callback : current) {
                callback.onRequestRestrictAreaError(requestID, errorCode);
            }
        }
    }
}
