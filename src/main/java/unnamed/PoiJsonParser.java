package unnamed;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.model.POIFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the POIs of a POI search response ("poi_list": id, name, address, tel, typecode,
 * adcode, cityname, distance, longitude, latitude) into poiList. One shared instance; each
 * parse replaces the list.
 */
public class PoiJsonParser {
    public ArrayList<POI> poiList = new ArrayList<POI>();
    public int total;

    public synchronized void parse(JSONObject json) {
        ArrayList<POI> list = new ArrayList<POI>();
        if (json != null) {
            total = json.optInt("total", 0);
            JSONArray array = json.optJSONArray("poi_list");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    POI poi = toPoi(array.optJSONObject(i));
                    if (poi != null) {
                        list.add(poi);
                    }
                }
            }
        }
        poiList = list;
    }

    /** The POI of one entry; null for an entry without a name. */
    public static POI toPoi(JSONObject item) {
        if (item == null || item.optString("name", "").length() == 0) {
            return null;
        }
        POI poi = POIFactory.createPOI(item.optString("name"),
                new GeoPoint(item.optDouble("longitude", 0), item.optDouble("latitude", 0)));
        poi.setId(item.optString("id", ""));
        poi.setAddr(item.optString("address", ""));
        poi.setPhone(item.optString("tel", ""));
        poi.setType(item.optString("typecode", ""));
        poi.setAdCode(item.optString("adcode", ""));
        poi.setCityName(item.optString("cityname", ""));
        poi.setDistance(item.optInt("distance", 0));
        return poi;
    }

    public static abstract class Holder {
        public static final PoiJsonParser instance = new PoiJsonParser();

        public static PoiJsonParser getInstance() {
            return instance;
        }
    }
}
