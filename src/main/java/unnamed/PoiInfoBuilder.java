package unnamed;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.gbl.common.path.drive.model.POIInfo;

import java.util.List;

/**
 * Makes the engine's point of a route request from a POI: its id, name, type and position, and
 * as navigation point the first of the given entrances or exits that is valid.
 */
public final class PoiInfoBuilder {
    private PoiInfoBuilder() {
    }

    public static POIInfo[] build(POI poi, List<GeoPoint> naviPoints) {
        POIInfo info = new POIInfo();
        info.poiID = poi.getId();
        info.name = poi.getName();
        info.typeCode = poi.getType();
        GeoPoint point = poi.getPoint();
        if (point != null) {
            info.latitude = point.getLatitude();
            info.longitude = point.getLongitude();
        }
        if (naviPoints != null) {
            for (GeoPoint naviPoint : naviPoints) {
                if (naviPoint != null && naviPoint.getLongitude() > 0.0d && naviPoint.getLatitude() > 0.0d) {
                    info.naviLat = naviPoint.getLatitude();
                    info.naviLon = naviPoint.getLongitude();
                    break;
                }
            }
        }
        return new POIInfo[]{info};
    }
}
