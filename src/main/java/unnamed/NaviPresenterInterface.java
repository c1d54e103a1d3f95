package unnamed;

import com.autonavi.gbl.common.path.model.result.VariantPath;

import java.util.List;

/**
 * What a guidance view asks of its presenter: the route being driven, its paths, the current speed
 * and speed limit, and switching the main path when the user picks another one on the map.
 */
public interface NaviPresenterInterface {

    /** The route request and result that guidance runs on. */
    RouteData getRouteData();

    /** The paths of the current route result, main path first. */
    List<VariantPath> getPathList();

    /** Current speed in km/h; below 0 when unknown. */
    float getCurrentSpeed();

    /** Speed limit of the current road in km/h; 0 when there is none. */
    int getSpeedLimit();

    /** Makes the path with this id the main path. */
    void switchMainPath(long pathId);
}
