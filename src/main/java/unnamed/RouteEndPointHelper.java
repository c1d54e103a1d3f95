package unnamed;

import android.content.Context;

import com.autonavi.common.model.POI;

/**
 * The end point of a route whose guidance starts from the route page: it goes into the search
 * history (SearchHistoryRecorder); a start that came from a search for navigation writes it off
 * the calling thread.
 */
public final class RouteEndPointHelper {

    private RouteEndPointHelper() {
    }

    public static void handle(POI endPoi, Context context, boolean isSearchForNavi) {
        SearchHistoryRecorder.record(endPoi, context, isSearchForNavi);
    }
}
