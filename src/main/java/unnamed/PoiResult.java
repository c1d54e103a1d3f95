package unnamed;

import com.autonavi.common.model.POI;

import java.util.ArrayList;

/**
 * The POIs of one POI search response.
 */
public class PoiResult {
    public ArrayList<POI> poiList = new ArrayList<POI>();
}
