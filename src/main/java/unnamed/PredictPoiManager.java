package unnamed;

import android.text.TextUtils;

import com.autonavi.map.util.MapSharePreference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The predicted home and company places, as the prediction stored them in the map preferences
 * (JSON with name, poiid, address, lon, lat); shown on top of the history when setting home or
 * company.
 */
public final class PredictPoiManager {
    private static final PredictPoiManager INSTANCE = new PredictPoiManager();

    private PredictPoiManager() {
    }

    public static PredictPoiManager getInstance() {
        return INSTANCE;
    }

    /** The place stored under the key as a place entry; null when none is stored. */
    public PoiItem getTipItem(MapSharePreference.SharePreferenceKeyEnum key) {
        String value = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences)
                .getStringValue(key, "");
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(value);
            if (TextUtils.isEmpty(json.optString("name"))) {
                return null;
            }
            PoiItem item = new PoiItem();
            item.itemType = 1;
            item.name = json.optString("name");
            item.poiId = json.optString("poiid", null);
            item.detail = json.optString("address", null);
            item.longitude = json.optDouble("lon", 0);
            item.latitude = json.optDouble("lat", 0);
            return item;
        } catch (JSONException e) {
            Logger.log("PredictPoiManager", "bad predicted place: {?}", e.getMessage());
            return null;
        }
    }

    public PoiItem getLocalTipItem(MapSharePreference.SharePreferenceKeyEnum key) {
        return getTipItem(key);
    }
}
