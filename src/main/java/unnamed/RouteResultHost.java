package unnamed;

import com.autonavi.common.model.POI;
import com.autonavi.service.module.drive.IRouteResultData;

/**
 * The page that holds the route result pages (RouteResultFragment): it shows a new result in place
 * of the current one and keeps one POI under a key for the pages it holds.
 */
public interface RouteResultHost {

    /** Keeps a copy of the POI under the key (the one kept before is dropped). */
    void setCachedPoi(POI poi, String key);

    /** The POI kept under the key; null when another key (or none) was used. */
    POI getPoiByKey(String key);

    /** Shows the result, replacing the result page shown now. */
    void setRouteResult(IRouteResultData result);
}
