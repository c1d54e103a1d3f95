package unnamed;

import com.autonavi.common.model.POI;

import java.util.ArrayList;
import java.util.List;

/**
 * The route being navigated: what was asked for (start, end, via points) and, for each via
 * point, the index of the route section it lies on.
 */
public class RouteData {
    public Request request = new Request();
    /** For each via point the index where it lies on the route, in order. */
    public List<Integer> viaIndexes = new ArrayList<>();

    /** The start, end and via points the route was asked for. */
    public static class Request {
        public POI startPoi;
        public POI endPoi;
        public List<POI> viaPois = new ArrayList<>();
    }
}
