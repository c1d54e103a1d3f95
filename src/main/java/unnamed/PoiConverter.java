package unnamed;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.gbl.common.path.drive.model.POIInfo;

import java.util.List;

/**
 * Turns the app's POIs into the route engine's points: the POI's position, and as the point to
 * drive to its first entrance when it has entrances.
 */
public final class PoiConverter {

    private PoiConverter() {
    }

    public static POIInfo toPoiInfo(POI poi, List<GeoPoint> entrances) {
        POIInfo info = new POIInfo();
        if (poi == null) {
            return info;
        }
        info.poiID = poi.getId();
        info.name = poi.getName();
        info.typeCode = poi.getType();
        GeoPoint point = poi.getPoint();
        if (point != null) {
            info.longitude = point.getLongitude();
            info.latitude = point.getLatitude();
            info.naviLon = info.longitude;
            info.naviLat = info.latitude;
        }
        if (entrances != null && !entrances.isEmpty() && entrances.get(0) != null) {
            info.naviLon = entrances.get(0).getLongitude();
            info.naviLat = entrances.get(0).getLatitude();
        }
        return info;
    }

    /** The route points of {@code poi} (one point). */
    public static POIInfo[] toRoutePoi(POI poi, List<GeoPoint> entrances) {
        return new POIInfo[]{toPoiInfo(poi, entrances)};
    }
}
