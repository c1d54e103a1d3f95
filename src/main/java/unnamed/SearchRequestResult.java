package unnamed;

import com.autonavi.common.model.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A search along the route: where the car is, what is searched (keywords, gas stations), the
 * route ahead (its links and its points as text) and how far from it.
 */
public class SearchRequestResult {
    public GeoPoint location;
    public String keywords;
    /** The category codes searched, alternatives separated by '|'; "" for none. */
    public String category = "";
    public boolean gasStation;
    public boolean ignoreCache;
    /** Where the route comes from (the adcode of its start). */
    public int sourceType;
    public boolean isValid;
    public int endIndex;
    /** The start, via and end points as "lon;lat;lon;lat...". */
    public String pointsText = "";
    public List<Link> links = new ArrayList<>();
    /** How far from the route, in meters. */
    public int radius;
    /** The route's points as "lon,lat;lon,lat...". */
    public String points = "";

    /** One link of the route ahead (the engine's ids of it). */
    public static class Link {
        public long tpid;
        public long tileId;
        public long urid;
    }
}
