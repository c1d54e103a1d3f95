package unnamed;

import com.autonavi.common.model.POI;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of the via points (POIs) of the route being planned while a page picks another
 * point. Nothing is drawn on the map: showJourneyPoints replaces the list and logs its size,
 * clearJourneyPoints empties it and logs the overlay type.
 */
public class JourneyPointsManager {
    private static final String TAG = "JourneyPointsManager";
    /** The map view the page passed in; it is kept but not drawn on. */
    public final Object mapView;
    private final List<POI> journeyPoints = new ArrayList<POI>();

    public JourneyPointsManager(Object mapView) {
        this.mapView = mapView;
    }

    /** Keeps the POIs among the points in place of those kept before; null or empty keeps none. */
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

    /** Empties the list; the overlay type is only logged. */
    public synchronized void clearJourneyPoints(int overlayType) {
        Logger.log(TAG, "clearJourneyPoints type {?}", new Object[]{overlayType});
        journeyPoints.clear();
    }
}
