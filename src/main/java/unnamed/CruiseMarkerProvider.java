package unnamed;

import com.autonavi.gbl.base.guide.cruise.CruiseCameraOverlayItem;
import com.autonavi.gbl.base.guide.cruise.CruiseNoNaviCongestionEventOverlayItem;
import com.autonavi.gbl.base.guide.cruise.CruiseRoadFacilityOverlayItem;
import com.autonavi.gbl.map.overlay.GLLineOverlayItem;

/**
 * Makes the markers of the cruise layer (cameras, road facilities, congestion) and returns their
 * ids.
 */
public interface CruiseMarkerProvider {
    int createCameraMarker(CruiseCameraOverlayItem item);

    int createRoadFacilityMarker(CruiseRoadFacilityOverlayItem item);

    int getLinePointMarkerId();

    void createCongestionRoadMarker(int markerId, GLLineOverlayItem line);

    void createCongestionEventMarker(CruiseNoNaviCongestionEventOverlayItem item);
}
