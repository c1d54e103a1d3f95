package unnamed;

import com.autonavi.common.model.POI;
import com.autonavi.map.route.RouteType;
import com.autonavi.service.module.drive.IRouteResultData;

import java.util.ArrayList;

/**
 * Told how a route request ended: the route, or why there is none. Each listener overrides the
 * endings it handles; the others do nothing.
 */
public interface RouteResultCallback {

    /** The route of the type that was planned. */
    void onRouteResult(IRouteResultData data, RouteType routeType);

    /** The server answered with an error code and message. */
    default void onRouteError(int errorCode, String errorMsg) {
    }

    /** The request failed; notVerifyWayList holds the points that could not be verified. */
    default void onRouteFailure(ArrayList<POI> notVerifyWayList, Throwable exception, boolean isWayError) {
    }

    /** No route of the requested kind; type 2 means another kind may still be tried. */
    default void onRouteFailed(int type, String message) {
    }

    /** The request answered with a list of POIs to choose from instead of a route. */
    default void onPoiListResult(ArrayList<POI> pois, Throwable exception, boolean isCallbackError) {
    }
}
