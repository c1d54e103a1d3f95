package unnamed;

import com.autonavi.common.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;

import java.util.List;

/**
 * Looks POIs up online: by id in the area with the adcode, or by name near a point. The reply is
 * the list of POIs found.
 */
public interface PoiSearchService {
    Callback.Cancelable searchPoi(String poiId, int adcode, Callback<List<POI>> callback);

    Callback.Cancelable searchPoi(String name, GeoPoint point, Callback<List<POI>> callback);
}
