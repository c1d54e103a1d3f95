package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The input suggestions for a typed text. As a server reply it reads the suggestion list
 * ("tip_list"; each entry, or its "tip" object, gives name, poiid, adcode, district or address,
 * x/y and datatype) into {@link #items}.
 */
public class SuggestResult extends SearchResultModel {
    public List<PoiItem> items = new ArrayList<PoiItem>();

    @Override
    public void parser(byte[] data) throws UnsupportedEncodingException, JSONException {
        JSONObject object = parseHeader(data);
        List<PoiItem> list = new ArrayList<PoiItem>();
        if (object != null) {
            JSONArray tips = object.optJSONArray("tip_list");
            if (tips != null) {
                for (int i = 0; i < tips.length(); i++) {
                    JSONObject entry = tips.optJSONObject(i);
                    if (entry == null) {
                        continue;
                    }
                    JSONObject tip = entry.optJSONObject("tip");
                    PoiItem item = toItem(tip != null ? tip : entry);
                    if (item != null) {
                        list.add(item);
                    }
                }
            }
        }
        items = list;
    }

    private static PoiItem toItem(JSONObject tip) {
        String name = tip.optString("name", "");
        if (name.length() == 0) {
            return null;
        }
        PoiItem item = new PoiItem();
        item.name = name;
        item.poiId = tip.optString("poiid", "");
        item.adcode = tip.optString("adcode", "");
        String detail = tip.optString("district", "");
        item.detail = detail.length() > 0 ? detail : tip.optString("address", "");
        item.longitude = tip.optDouble("x", 0);
        item.latitude = tip.optDouble("y", 0);
        item.dataType = tip.optInt("datatype", 0);
        return item;
    }
}
