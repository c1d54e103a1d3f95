package unnamed;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.model.POIFactory;

/**
 * Makes POIs: an empty one, or one with a name at a point. The POIs are those of {@link POIFactory}.
 */
public final class PoiFactory {

    private PoiFactory() {
    }

    public static POI createPoi() {
        return POIFactory.createPOI();
    }

    public static POI createPoi(String name, GeoPoint point) {
        return POIFactory.createPOI(name, point);
    }

    public static POI create(String name, GeoPoint point) {
        return createPoi(name, point);
    }

    public static POI createNamedPoi(String name, GeoPoint point) {
        return createPoi(name, point);
    }

    public static POI createEmptyPoi() {
        return createPoi();
    }
}
