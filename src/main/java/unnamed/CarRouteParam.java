package unnamed;

import com.autonavi.common.model.POI;

import java.util.ArrayList;

/**
 * What a car route request asks for: start, end, the points to pass (may be null) and the kind
 * of request ("plan", "work" ...).
 */
public class CarRouteParam {
    public final POI fromPoi;
    public final POI toPoi;
    public final ArrayList<POI> midPois;
    public final String type;

    public CarRouteParam(POI fromPoi, POI toPoi, ArrayList<POI> midPois, String type) {
        this.fromPoi = fromPoi;
        this.toPoi = toPoi;
        this.midPois = midPois;
        this.type = type;
    }
}
