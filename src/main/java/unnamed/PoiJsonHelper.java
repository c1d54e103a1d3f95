package unnamed;

import com.autonavi.amapauto.jni.protocol.data.EnteryData;
import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.utils.SearchUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds to a POI item of a search result sent to other apps what the base keys leave out: the
 * POI's id and phone, its first entrance (0 when it has none) and its deep info.
 */
public final class PoiJsonHelper {

    private PoiJsonHelper() {
    }

    public static void appendPoiFields(JSONObject item, PoiData poiData) throws JSONException {
        item.put("poiid", poiData.getPoiid());
        item.put("tel", poiData.getTel() == null ? "" : poiData.getTel());
        List<EnteryData> entries = poiData.getEnteryList();
        if (entries != null && entries.size() > 0) {
            item.put("entry_longitude", entries.get(0).longitude);
            item.put("entry_latitude", entries.get(0).latitude);
        } else {
            item.put("entry_longitude", 0);
            item.put("entry_latitude", 0);
        }
        if (poiData.getPoideepinfo() != null) {
            item.put("category", poiData.getPoideepinfo().category);
            item.put("poideepinfo", SearchUtils.deepInfoToJObj(poiData.getPoideepinfo()));
        }
    }
}
