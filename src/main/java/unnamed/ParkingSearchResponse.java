package unnamed;

import com.autonavi.common.model.POI;
import com.autonavi.server.data.SearchPOI;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the server search for parking lots around a point: the header (code 1 = success) and
 * the parking POIs ("poi_list").
 */
public class ParkingSearchResponse extends BaseResponser {

    public ArrayList<SearchPOI> poiList = new ArrayList<SearchPOI>();

    @Override
    public String getErrorDesc(int code) {
        return null;
    }

    @Override
    public void parser(byte[] data) throws UnsupportedEncodingException, JSONException {
        JSONObject object = parseHeader(data);
        if (object == null || !isSuccessRequest()) {
            return;
        }
        ArrayList<SearchPOI> list = new ArrayList<SearchPOI>();
        JSONArray array = object.optJSONArray("poi_list");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                POI poi = PoiJsonParser.toPoi(array.optJSONObject(i));
                if (poi != null) {
                    list.add(poi.as(SearchPOI.class));
                }
            }
        }
        poiList = list;
    }
}
