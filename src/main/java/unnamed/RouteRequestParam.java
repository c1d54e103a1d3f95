package unnamed;

import com.autonavi.common.model.POI;

import java.util.ArrayList;

/**
 * A car route request of the route pages: start, destination, via points, where the request
 * comes from (e.g. "plan") and the message shown while it runs (null: the default one).
 */
public class RouteRequestParam {
    public POI fromPOI;
    public POI toPOI;
    public ArrayList<POI> midPois;
    public String from;
    public String message;
    /** The route preference (method string); null: the one of the settings. */
    public String method;

    public RouteRequestParam(POI fromPOI, POI toPOI, ArrayList<POI> midPois, String from) {
        this.fromPOI = fromPOI;
        this.toPOI = toPOI;
        this.midPois = midPois;
        this.from = from;
    }
}
