package unnamed;

import com.autonavi.common.model.POI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The via points of the route being planned, shown on a map while a page picks another point:
 * showJourneyPoints puts them on the map, clearJourneyPoints takes them off again.
 */
public class JourneyPointsManager {
    private static final String TAG = "JourneyPointsManager";
    /** The map the points are shown on. */
    public final Object mapView;
    private final List<POI> journeyPoints = new ArrayList<POI>();

    public JourneyPointsManager(Object mapView) {
        this.mapView = mapView;
    }

    /** Shows the points (POIs) in place of those shown before; null or empty shows none. */
    public synchronized void showJourneyPoints(List<?> points) {
        journeyPoints.clear();
        if (points != null) {
            for (Object point : points) {
                if (point instanceof POI) {
                    journeyPoints.add((POI) point);
                }
            }
        }
        Logger.log(TAG, "showJourneyPoints {?}", new Object[]{journeyPoints.size()});
    }

    /** Takes the shown points off the map layer of the given overlay type. */
    public synchronized void clearJourneyPoints(int overlayType) {
        Logger.log(TAG, "clearJourneyPoints type {?}", new Object[]{overlayType});
        journeyPoints.clear();
    }

    public synchronized List<POI> getJourneyPoints() {
        return Collections.unmodifiableList(new ArrayList<POI>(journeyPoints));
    }
}
