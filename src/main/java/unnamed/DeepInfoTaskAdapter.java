package unnamed;

import android.text.TextUtils;

import com.autonavi.common.model.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.map.main.util.deepinfo.DeepInfoAutoParam;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Takes the server's answer to a deep-info request (JSON) and turns it into a DeepInfoAutoParam
 * for the card's callback: the answer's code, the POI's name, address and type code, the
 * entrance (navi point), and the details by kind of place.
 */
public class DeepInfoTaskAdapter implements Callback<JSONObject> {
    private static final String TAG = "DeepInfoTaskAdapter";
    private final Callback<DeepInfoAutoParam> callback;

    public DeepInfoTaskAdapter(Callback<DeepInfoAutoParam> callback) {
        this.callback = callback;
    }

    @Override
    public void callback(JSONObject json) {
        DeepInfoAutoParam param;
        try {
            param = parse(json);
        } catch (Exception e) {
            Logger2.e(TAG, "parse deep info failed", e);
            callback.error(e, false);
            return;
        }
        callback.callback(param);
    }

    @Override
    public void error(Throwable ex, boolean isCallbackError) {
        callback.error(ex, isCallbackError);
    }

    /** The deep info in json; null when there is no answer. */
    public static DeepInfoAutoParam parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        DeepInfoAutoParam param = new DeepInfoAutoParam();
        param.setCode(json.optString("code"));
        JSONObject poi = json.optJSONObject("poiinfo");
        if (poi == null) {
            poi = json;
        }
        param.setName(poi.optString("name"));
        param.setAddress(poi.optString("address"));
        param.setPoiType(poi.optString("typecode"));
        double naviX = poi.optDouble("navi_x", 0);
        double naviY = poi.optDouble("navi_y", 0);
        if (naviX != 0 && naviY != 0) {
            param.setNaviPoint(new GeoPoint(naviX, naviY));
        }
        JSONObject deep = poi.optJSONObject("deepinfo");
        if (deep != null) {
            param.setType(deep.optString("type"));
            param.setBankType(deep.optString("bank_type"));
            param.setDiningType(deep.optString("dining_type"));
            param.setDiningBusinessHours(deep.optString("dining_business_hours"));
            param.setGasstationType(deep.optString("gasstation_type"));
            param.setHotelType(deep.optString("hotel_type"));
            param.setParkType(deep.optString("park_type"));
            param.setParkFreeSpace(deep.optString("park_free_space"));
            param.setParkSumSpace(deep.optString("park_sum_space"));
            param.setParkColor(deep.optString("park_color"));
            param.setScenicType(deep.optString("scenic_type"));
            param.setScenicBusinessHours(deep.optString("scenic_business_hours"));
            param.setShoppingBusinessHours(deep.optString("shopping_business_hours"));
            param.setSupermarketBusinessHours(deep.optString("supermarket_business_hours"));
            JSONArray prices = deep.optJSONArray("gasstation_price");
            if (prices != null) {
                DeepInfoAutoParam.GasstationRtiInfo[] infos = new DeepInfoAutoParam.GasstationRtiInfo[prices.length()];
                for (int i = 0; i < prices.length(); i++) {
                    JSONObject price = prices.optJSONObject(i);
                    infos[i] = price == null ? new DeepInfoAutoParam.GasstationRtiInfo()
                            : new DeepInfoAutoParam.GasstationRtiInfo(price.optString("type"), price.optString("price"));
                }
                param.setGasstations(infos);
            }
        }
        if (TextUtils.isEmpty(param.getCode())) {
            param.setCode("0");
        }
        return param;
    }
}
