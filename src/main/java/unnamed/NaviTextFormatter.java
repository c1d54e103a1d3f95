package unnamed;

import android.content.Context;

import com.autonavi.common.model.POI;

import java.util.List;

/**
 * Texts of the navigation panel, and the record of the places a navigation goes to.
 */
public class NaviTextFormatter {
    /** 800 gives "800m", 1549 gives "1.5km". */
    public static String formatDistance(int meters, Context context) {
        return DistanceCalculator.formatDistance(meters);
    }

    /** Puts the destination and the via points into the search history when a trip starts. */
    public static void recordRoute(POI endPoi, List<POI> throughPois) {
        Context context = AppContextHolder.getContext();
        if (endPoi != null) {
            SearchHistoryRecorder.record(endPoi, context, true);
        }
        if (throughPois != null) {
            for (POI poi : throughPois) {
                if (poi != null) {
                    SearchHistoryRecorder.record(poi, context, true);
                }
            }
        }
    }
}
