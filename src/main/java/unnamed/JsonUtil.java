/*
 * Converts between JSON text and Poi-related types. Poi objects become JSON strings through
 * JSONStringer, and JSON strings become a Poi, a SearchPoiBean or a phone number through
 * JSONObject. The parsing methods log a parse failure and return null. Field reads use the opt
 * accessors, so missing keys become "" for strings and 0 for ints. writePoi is shared by the
 * single-Poi and list writers, and jsonObjectToPoi is the field mapper behind toPoi.
 */
package unnamed;

import com.autonavi.iflytek.bean.Poi;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * autonavi json util
 */
public abstract class JsonUtil {

    /**
     * json字符串转成sdk对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T jsonToBean(String jsonStr, Class<T> cl) {
        Logger2.log("", " [VoiceRecognition] JsonUtil jsonToBean jsonStr = {?} cl = {?}", jsonStr, cl);
        Object bean = null;
        // Matches by class name, so SearchPoiBean is the only supported target and any other class
        // gets null.
        if (cl.getName().equals(SearchPoiBean.class.getName())) {
            Logger2.log("", " [VoiceRecognition] JsonUtil jsonToBean equals SearchPoiBean class name");
            bean = toSearchPoiBean(jsonStr);
        }
        // bean is either null or a SearchPoiBean, the class that cl named.
        return (T) bean;
    }

    /**
     * json字符串转成电话
     */
    public static String jsonToTel(String jsonStr) {
        Logger2.log("JsonUtil", "jsonToTel jsonStr" + jsonStr);
        Logger2.log("", " [VoiceRecognition] JsonUtil jsonToTel jsonStr = {?}", jsonStr);
        // Stays null when parsing fails, and the null check below turns that into a null result.
        JSONObject jobj = null;
        try {
            jobj = new JSONObject(jsonStr);
        } catch (JSONException e) {
            Logger2.log("JsonUtil", "jsonToTel JSONException" + e.toString());
            Logger2.log("", " [VoiceRecognition] JsonUtil jsonToTel JSONException = {?}", e.toString());
        }
        if (jobj == null) {
            Logger2.log("JsonUtil", "jsonToTel jobj == null");
            Logger2.log("", " [VoiceRecognition] JsonUtil jsonToTel jobj == null");
            return null;
        }
        // optString gives "" rather than null when "number" is absent, so callers get null only
        // for unparsable input.
        return jobj.optString("number");
    }

    /**
     * poi 转 json
     */
    public static String poiToJson(Poi poi) {
        Logger2.log("", " [VoiceRecognition] JsonUtil toJson poi = {?}", poi != null ? poi.toString() : "null");
        // A null Poi gives a null string, not the JSON literal null.
        if (poi == null) {
            Logger2.log("", " [VoiceRecognition] JsonUtil toJson poi == null");
            return null;
        }
        JSONStringer js = new JSONStringer();
        writePoi(js, poi);
        return js.toString();
    }

    /**
     * poi列表 转 json
     *
     * @param pois poi对象集合
     * @return json字符串
     */
    public static String poisToJson(List pois) {
        Logger2.log("", " [VoiceRecognition] JsonUtil toJson pois = {?}", pois != null ? pois.toString() : "null");
        if (pois == null) {
            Logger2.log("", " [VoiceRecognition] JsonUtil toJson pois == null");
            return null;
        }
        // Unchecked cast; the elements are read as Poi in the loop below.
        List<Poi> l = (List<Poi>) pois;
        JSONStringer js = new JSONStringer();
        try {
            // writePoi writes nothing for a null element, so the list [a, null, b] becomes a
            // two-element array.
            js.array();
            for (Poi poi : l) {
                writePoi(js, poi);
            }
            js.endArray();
        } catch (JSONException e) {
            Logger2.log("", " [VoiceRecognition] JsonUtil toJson JSONException = {?}", e.toString());
            // A JSONException discards the whole list instead of returning a partial array.
            return null;
        }
        return js.toString();
    }

    /**
     * 写json
     */
    public static void writePoi(JSONStringer js, Poi poi) {
        // Writes one object into the caller's stringer, so the same code serves a standalone
        // object and an array element.
        Logger2.log("", " [VoiceRecognition] JsonUtil toJson js = {?} poi = {?}", js != null ? js.toString() : "null", poi != null ? poi.toString() : "null");
        if (poi == null) {
            Logger2.log("", " [VoiceRecognition] JsonUtil toJson poi == null");
            return;
        }
        try {
            js.object();
            js.key("name").value(poi.getName());
            // Both null and empty address and telephone values are written as "".
            if (poi.getAddress() != null && !poi.getAddress().isEmpty()) {
                js.key("address").value(poi.getAddress());
            } else {
                js.key("address").value("");
            }
            if (poi.getTelephone() != null && !poi.getTelephone().isEmpty()) {
                js.key("telephone").value(poi.getTelephone());
            } else {
                js.key("telephone").value("");
            }
            js.key("longitude").value(poi.getLongitude());
            js.key("latitude").value(poi.getLatitude());
            js.key("spCode").value(poi.getSpCode());
            js.key("phone").value(poi.getPhone());
            js.key("area").value(poi.getArea());
            js.key("province").value(poi.getProvince());
            js.key("city").value(poi.getCity());
            js.key("distance").value(poi.getDistance());
            js.key("matchLevel").value(poi.getMatchLevel());
            js.key("category").value(poi.getCategory());

            // These lowercase keys are the ones jsonObjectToPoi reads, so poiid, poitype, navilat
            // and navilon round-trip.
            js.key("poiid").value(poi.getPoiId());
            js.key("poitype").value(poi.getPoiType());

            js.key("navilat").value(poi.getNaviLat());
            js.key("navilon").value(poi.getNaviLon());

            js.endObject();
        } catch (JSONException e) {
            Logger2.log("", " [VoiceRecognition] JsonUtil toJson JSONException = {?}", e.toString());
        }
    }

    /**
     * json 转 poi
     */
    public static Poi toPoi(String jsonStr) {
        Logger2.log("JsonUtil", "toPoi jsonStr: " + jsonStr);
        Logger2.log("", " [VoiceRecognition] JsonUtil toPoi jsonStr = {?}", jsonStr);
        JSONObject jobj = null;
        try {
            jobj = new JSONObject(jsonStr);
        } catch (JSONException e) {
            Logger2.log("JsonUtil", "toPoi JSONException: " + e.toString());
            Logger2.log("", " [VoiceRecognition] JsonUtil toPoi JSONException = {?}", e.toString());
        }
        if (jobj == null) {
            Logger2.log("JsonUtil", "toPoi jobj == null");
            Logger2.log("", " [VoiceRecognition] JsonUtil toPoi jobj == null");
            return null;
        }
        return jsonObjectToPoi(jobj);
    }

    /**
     * jsonobject 转 poi
     */
    public static Poi jsonObjectToPoi(JSONObject jobj) {
        Logger2.log("", " [VoiceRecognition] JsonUtil toPoi jobj = {?}", jobj != null ? jobj.toString() : "null");
        // Each setter receives the field's value or, for an absent key, "" or 0 from the opt
        // accessor.
        Poi poi = new Poi();

        poi.setName(jobj.optString("name"));
        poi.setAddress(jobj.optString("address"));
        poi.setLatitude(jobj.optString("latitude"));
        poi.setLongitude(jobj.optString("longitude"));
        poi.setTelephone(jobj.optString("telephone"));
        poi.setDistance(jobj.optInt("distance"));
        poi.setSpCode(jobj.optString("spCode"));
        poi.setPhone(jobj.optString("phone"));
        poi.setArea(jobj.optString("area"));
        poi.setProvince(jobj.optString("province"));
        poi.setCity(jobj.optString("city"));
        poi.setMatchLevel(jobj.optInt("matchLevel"));
        poi.setCategory(jobj.optString("category"));
        // poi and street are read here but never written by writePoi, so a Poi written there and
        // read back has "" for both.
        poi.setPoi(jobj.optString("poi"));
        poi.setStreet(jobj.optString("street"));

        poi.setPoiId(jobj.optString("poiid"));
        poi.setPoiType(jobj.optString("poitype"));

        poi.setNaviLat(jobj.optString("navilat"));
        poi.setNaviLon(jobj.optString("navilon"));

        return poi;
    }

    /**
     * json字符串 转 SearchPoiBean
     */
    public static SearchPoiBean toSearchPoiBean(String json) {
        Logger2.log("", " [VoiceRecognition] JsonUtil toSearchPoiBean json = {?}", json);
        JSONObject jobj = null;
        try {
            jobj = new JSONObject(json);
        } catch (JSONException e) {
            Logger2.log("", " [VoiceRecognition] JsonUtil toSearchPoiBean JSONException = {?}", e.toString());
        }
        if (jobj == null) {
            Logger2.log("", " [VoiceRecognition] JsonUtil toSearchPoiBean jobj == null");
            return null;
        }
        // Fields are taken independently; for example, {"name":"x"} gives name "x", distance 0 and
        // matchLevel 0, and every other string field is "".
        SearchPoiBean searchPoiBean = new SearchPoiBean();
        searchPoiBean.name = jobj.optString("name");
        searchPoiBean.country = jobj.optString("country");
        searchPoiBean.province = jobj.optString("province");
        searchPoiBean.city = jobj.optString("city");
        searchPoiBean.area = jobj.optString("area");
        searchPoiBean.landmark = jobj.optString("landmark");
        searchPoiBean.distance = jobj.optInt("distance");
        searchPoiBean.matchLevel = jobj.optInt("matchLevel");
        searchPoiBean.street = jobj.optString("street");
        searchPoiBean.streets = jobj.optString("streets");
        searchPoiBean.poi = jobj.optString("poi");
        searchPoiBean.address = jobj.optString("address");
        searchPoiBean.longitude = jobj.optString("longitude");
        searchPoiBean.latitude = jobj.optString("latitude");
        // The JSON key is the lowercase "nearname".
        searchPoiBean.nearName = jobj.optString("nearname");
        searchPoiBean.nearby = jobj.optString("nearby");
        searchPoiBean.spCode = jobj.optString("spCode");
        searchPoiBean.category = jobj.optString("category");
        searchPoiBean.phone = jobj.optString("phone");
        searchPoiBean.telephone = jobj.optString("telephone");
        // This is the same "number" key that jsonToTel reads.
        searchPoiBean.number = jobj.optString("number");
        return searchPoiBean;
    }

    /**
     * Puts the value under the key; a value JSON cannot hold (a NaN, an infinity) is logged and left
     * out.
     */
    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Logger2.log("JsonUtil", "put {?} failed: {?}", key, e);
        }
    }
}
