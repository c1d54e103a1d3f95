package unnamed;

import android.text.TextUtils;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.model.POIFactory;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One saved favourite point (row of table SAVE_POINT): the POI is kept as JSON in poiJson, keyed
 * by key (derived from the POI and the uid, see SaveUtils.getPoiKeyWithUid).
 */
public class SavePointEntity {

    public String key;
    public String uid;
    public String poiId;
    public String name;
    public String commonName;
    public String customName;
    public String poiJson;
    public long updateTime;

    private POI poi;
    /** The poiJson that poi was read from or written to. */
    private String poiSource;

    public SavePointEntity() {
    }

    public SavePointEntity(String key, String uid, String poiId, String name, String commonName,
            String customName, String poiJson, long updateTime) {
        this.key = key;
        this.uid = uid;
        this.poiId = poiId;
        this.name = name;
        this.commonName = commonName;
        this.customName = customName;
        this.poiJson = poiJson;
        this.updateTime = updateTime;
    }

    /** The POI of this point, read from poiJson on first use. */
    public POI getPoi() {
        if (!TextUtils.equals(poiSource, poiJson)) {
            poi = TextUtils.isEmpty(poiJson) ? null : jsonToPoi(poiJson);
            poiSource = poiJson;
        }
        return poi;
    }

    /** Sets the POI and the columns taken from it (id, name, common and custom name, JSON). */
    public void setPoi(POI poi) {
        this.poi = poi;
        if (poi == null) {
            poiJson = null;
            poiSource = null;
            return;
        }
        FavoritePOI fav = poi.as(FavoritePOI.class);
        poiId = poi.getId();
        name = poi.getName();
        commonName = fav.getCommonName();
        customName = fav.getCustomName();
        poiJson = poiToJson(poi);
        poiSource = poiJson;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getName() {
        return name;
    }

    public String getCommonName() {
        return commonName;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public String getCustomName() {
        return customName;
    }

    public String getPoiJson() {
        return poiJson;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /** The POI as the JSON stored in poiJson (the favourite's own names under custom_name, common_name). */
    public static String poiToJson(POI poi) {
        if (poi == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            FavoritePOI fav = poi.as(FavoritePOI.class);
            json.put("id", poi.getId());
            json.put("name", poi.getName());
            json.put("type", poi.getType());
            json.put("address", poi.getAddr());
            json.put("tel", poi.getPhone());
            json.put("adcode", poi.getAdCode());
            json.put("citycode", poi.getCityCode());
            json.put("cityname", poi.getCityName());
            json.put("end_types", poi.getEndTypes());
            GeoPoint point = poi.getPoint();
            if (point != null) {
                json.put("x", point.x);
                json.put("y", point.y);
            }
            json.put("custom_name", fav.getCustomName());
            json.put("common_name", fav.getCommonName());
            json.put("top_time", fav.getTopTime());
        } catch (JSONException e) {
            return null;
        }
        return json.toString();
    }

    /** The POI held by a JSON written by poiToJson; null when the text is not JSON. */
    public static POI jsonToPoi(String text) {
        JSONObject json;
        try {
            json = new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
        FavoritePOI poi = POIFactory.createPOI(FavoritePOI.class);
        poi.setId(optString(json, "id"));
        poi.setName(optString(json, "name"));
        poi.setType(optString(json, "type"));
        poi.setAddr(optString(json, "address"));
        poi.setPhone(optString(json, "tel"));
        poi.setAdCode(optString(json, "adcode"));
        poi.setCityCode(optString(json, "citycode"));
        poi.setCityName(optString(json, "cityname"));
        poi.setEndTypes(optString(json, "end_types"));
        poi.setPoint(new GeoPoint(json.optInt("x", 0), json.optInt("y", 0)));
        poi.setCustomName(optString(json, "custom_name"));
        poi.setCommonName(optString(json, "common_name"));
        poi.setTopTime(optString(json, "top_time"));
        poi.setSaved(true);
        return poi.as(POI.class);
    }

    private static String optString(JSONObject json, String name) {
        return json.isNull(name) ? null : json.optString(name, null);
    }
}
