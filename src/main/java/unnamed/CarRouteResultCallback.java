package unnamed;

import com.autonavi.service.module.drive.ICarRouteResult;

/**
 * Told of a car route planned in the background (e.g. for the traffic bar of the main map); null
 * when no route could be planned.
 */
public interface CarRouteResultCallback {
    void onResult(ICarRouteResult routeResult);
}
