package unnamed;

import com.autonavi.auto.AutoRouteManager;
import com.autonavi.common.model.POI;

/**
 * What the map activity offers to the pages it hosts: showing a POI on the main map, planning a
 * route (and who hears its result), navigating to a POI, and taking a POI picked from a list.
 */
public interface MainMapHost {

    /** Shows the POI on the main map (its card). */
    void showPoi(POI poi);

    /** Plans a route from start to end; the result goes to the listener set last. */
    void requestRoute(POI start, POI end);

    /** Sets who hears the result of the next planned route. */
    void setRouteListener(AutoRouteManager.RouteListener listener);

    /** Plans a route from the car to the POI and starts navigating it. */
    void navigateTo(POI poi);

    /** A POI was picked from a result list: the host shows it on its map. */
    void onPoiSelected(POI poi);
}
