package unnamed;

import com.autonavi.common.model.POI;
import com.autonavi.function.carsenesearch.CarSceneData;
import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * Reads the answer of a car scene request: the status ("code", 1 for success) and the scene's
 * POIs ("pois"), each filed under its tag (101 terminal, 102 entrance, 103 exit, 104 parking,
 * 105 departure, 106 arrival).
 */
public class CarSceneResponse {
    public int errorCode;
    public String errorMessage;
    public CarSceneData data;

    public void parser(byte[] bytes) throws UnsupportedEncodingException, JSONException {
        if (bytes == null) {
            return;
        }
        JSONObject json = new JSONObject(new String(bytes, "UTF-8"));
        errorCode = json.optInt("code", 0);
        errorMessage = json.optString("message", "");
        JSONArray pois = json.optJSONArray("pois");
        if (pois == null) {
            return;
        }
        CarSceneData sceneData = new CarSceneData();
        for (int i = 0; i < pois.length(); i++) {
            JSONObject item = pois.optJSONObject(i);
            POI poi = PoiJsonParser.toPoi(item);
            if (poi == null) {
                continue;
            }
            ISearchPoiData searchPoi = poi.as(ISearchPoiData.class);
            switch (item.optInt("tag", 0)) {
                case CarSceneData.TAG_TERMAINAL:
                    sceneData.terminalList.add(searchPoi);
                    break;
                case CarSceneData.TAG_IN:
                    sceneData.inList.add(searchPoi);
                    break;
                case CarSceneData.TAG_OUT:
                    sceneData.outList.add(searchPoi);
                    break;
                case CarSceneData.TAG_PARK:
                    sceneData.parkList.add(searchPoi);
                    break;
                case CarSceneData.TAG_DEPARTURE:
                    sceneData.departureList.add(searchPoi);
                    break;
                case CarSceneData.TAG_ARRIVAL:
                    sceneData.arrivalList.add(searchPoi);
                    break;
                default:
                    break;
            }
        }
        data = sceneData;
    }
}
