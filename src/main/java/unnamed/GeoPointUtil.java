package unnamed;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;

import java.util.List;

/**
 * Points of a route request.
 */
public final class GeoPointUtil {

    private GeoPointUtil() {
    }

    /** The positions of the via points of {@code data}, in order; empty when it has none. */
    public static GeoPoint[] getViaPoints(RouteData data) {
        if (data == null || data.request == null || data.request.viaPois == null) {
            return new GeoPoint[0];
        }
        List<POI> vias = data.request.viaPois;
        GeoPoint[] points = new GeoPoint[vias.size()];
        for (int i = 0; i < points.length; i++) {
            POI poi = vias.get(i);
            points[i] = poi != null ? poi.getPoint() : null;
        }
        return points;
    }
}
