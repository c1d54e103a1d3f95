/*
 * Turns search results from two families of protocol types into org.json values and JSON text, and
 * puts search outcomes into Intent extras. PoiData, CitysuggestionData and DeepInfoData feed
 * searchResultToJson and poiListToJson, while Poi, SuggestionCityDetail and Biz_ext feed
 * searchResponseToJson. Each list method calls a per-item converter and skips items that come back
 * null. Most per-item converters return null when JSONException is thrown, while
 * alongWayPoisToJson, poiListToJson and emptySearchResultJson log it and return the text built so
 * far. putSearchResult and putAlongWayResult set both SEARCH_RESULT_CODE and
 * EXTRA_SEARCH_ALONG_THE_WAY on every branch, using emptySearchResultJson when there are no POIs.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.data.ChargeInfoData;
import com.autonavi.amapauto.jni.protocol.data.CitysuggestionData;
import com.autonavi.amapauto.jni.protocol.data.DeepInfoData;
import com.autonavi.amapauto.jni.protocol.data.EnteryData;
import com.autonavi.amapauto.jni.protocol.data.OilInfoData;
import com.autonavi.amapauto.jni.protocol.data.ParkInfoData;
import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.jni.protocol.data.SearchResultData;
import com.autonavi.amapauto.protocol.data.PoiInfo;
import com.autonavi.amapauto.protocol.data.RspAlongWaySearchData;
import com.autonavi.amapauto.protocol.data.search.Biz_ext;
import com.autonavi.amapauto.protocol.data.search.EnteryList;
import com.autonavi.amapauto.protocol.data.search.Poi;
import com.autonavi.amapauto.protocol.data.search.SearchPoiResult;
import com.autonavi.amapauto.protocol.data.search.SearchResponseData;
import com.autonavi.amapauto.protocol.data.search.SuggestionCityDetail;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 搜索的 Json 数据处理
 */
public abstract class SearchJsonUtils {
    private static final String TAG = "SearchUtils";

    /**
     * Unlike the other converters, this one has no null check and lets JSONException propagate.
     * deepInfoToJson, its caller, catches the exception and returns null for the whole object.
     */
    public static JSONObject chargeInfoToJson(ChargeInfoData chargeInfoData) throws JSONException {
        JSONObject chargeObject = new JSONObject();
        chargeObject.put("total_quick", chargeInfoData.totalQuick);
        chargeObject.put("idel_quick", chargeInfoData.idleQuick);
        chargeObject.put("total_slow", chargeInfoData.totalSlow);
        chargeObject.put("idel_slow", chargeInfoData.idleSlow);
        chargeObject.put("brand_desc", chargeInfoData.brand_desc);
        chargeObject.put("cscf_type", chargeInfoData.cscf_type);
        return chargeObject;
    }

    /**
     * Returns null for null input or when a put fails. Its two keys are the ones
     * suggestionCityDetailToJson writes, so both families produce matching city entries.
     */
    public static JSONObject citySuggestionToJson(CitysuggestionData cityData) {

        if (cityData == null) {
            return null;
        }

        JSONObject object = new JSONObject();

        try {

            object.put("city_suggestion_name", cityData.cityname);
            object.put("city_suggestion_num", cityData.citynum);
        } catch (JSONException e) {
            Logger.logError(TAG, e.getMessage(), e);
            object = null;
        }

        return object;
    }

    public static JSONObject suggestionCityDetailToJson(SuggestionCityDetail detail) {

        if (detail == null) {
            return null;
        }

        JSONObject object = new JSONObject();

        try {

            object.put("city_suggestion_name", detail.Cityname);
            object.put("city_suggestion_num", detail.Citynum);
        } catch (JSONException e) {
            Logger.logError(TAG, e.getMessage(), e);
            object = null;
        }

        return object;
    }

    public static JSONObject deepInfoToJson(DeepInfoData deepInfo) {

        if (deepInfo == null) {
            return null;
        }

        JSONObject deepInfoObject = new JSONObject();
        try {

            deepInfoObject.put("tag", deepInfo.tag);
            deepInfoObject.put("category", deepInfo.category);

            // All three sources write the same "taginfo" key, and each later put replaces the
            // earlier value. So charge info wins over the oil list, which wins over park info:
            // data with both park and charge info ends up with the charge object only.
            ParkInfoData parkinfo = deepInfo.getParkinfo();
            if (parkinfo != null) {
                JSONObject parkObject = parkInfoToJson(parkinfo);
                deepInfoObject.put("taginfo", parkObject);
            }

            List<OilInfoData> oilInfoDatas = deepInfo.getTaginfoList();
            // A null or empty oil list leaves any park value in place.
            if (oilInfoDatas != null && oilInfoDatas.size() > 0) {
                JSONArray oilInfoArray = oilInfoListToJson(oilInfoDatas);
                deepInfoObject.put("taginfo", oilInfoArray);
            }

            ChargeInfoData chargeInfo = deepInfo.chargeInfo;
            if (chargeInfo != null) {
                JSONObject object = chargeInfoToJson(chargeInfo);
                deepInfoObject.put("taginfo", object);
            }
        } catch (JSONException e) {
            Logger.logError(TAG, e.getMessage(), e);
            deepInfoObject = null;
        }
        return deepInfoObject;
    }

    /**
     * Counterpart of deepInfoToJson for Biz_ext: tag and category are copied the same way, but
     * taginfo is parsed from text rather than built from typed fields.
     */
    public static JSONObject bizExtToJson(Biz_ext ext) {

        if (ext == null) {
            return null;
        }

        JSONObject deepInfoObject = new JSONObject();
        try {

            deepInfoObject.put("tag", ext.tag);
            deepInfoObject.put("category", ext.category);
            // ext.taginfo holds JSON text. Only an object or an array is stored as "taginfo"; any other
            // value leaves the key out. Malformed text throws JSONException, and then the whole
            // result becomes null.
            if (!TextUtils.isEmpty(ext.taginfo)) {
                Object taginfoValue = new JSONTokener(ext.taginfo).nextValue();
                if (taginfoValue instanceof JSONObject) {
                    deepInfoObject.put("taginfo", (JSONObject) taginfoValue);
                } else if (taginfoValue instanceof JSONArray) {
                    deepInfoObject.put("taginfo", (JSONArray) taginfoValue);
                }
            }
        } catch (JSONException e) {
            Logger.logError(TAG, e.getMessage(), e);
            deepInfoObject = null;
        }
        return deepInfoObject;
    }

    /**
     * 填充搜索结果
     *
     * @param searchType 搜索类型(搜索|沿途搜索)
     * @param data       结果
     * @param intent     意图
     */
    public static void putSearchResult(int searchType, SearchResultData data, Intent intent) {

        // A missing result is reported as code 1 with the empty-result JSON.
        if (data == null) {

            intent.putExtra("SEARCH_RESULT_CODE", 1);
            intent.putExtra("EXTRA_SEARCH_ALONG_THE_WAY", emptySearchResultJson(searchType));

        } else if (data.getPois() != null && data.getPois().size() > 0) {

            Logger.log(TAG, "poi list size:{?}", data.getPois().size());

            // The same extra key is used whatever searchType is; the type travels inside the JSON
            // as search_type.
            intent.putExtra("EXTRA_SEARCH_ALONG_THE_WAY", poiListToJson(searchType, data.getPois()));
            intent.putExtra("SEARCH_RESULT_CODE", 0);

        } else {

            // A non-null result without POIs takes its code from getResultCodeFromResult, with 2
            // folded into 1, so this branch never stores 2. Other codes pass through unchanged.
            int code = BaseAutoSearchAction.getResultCodeFromResult(data);
            if (code == 2) {
                code = 1;
            }
            intent.putExtra("SEARCH_RESULT_CODE", code);
            intent.putExtra("EXTRA_SEARCH_ALONG_THE_WAY", emptySearchResultJson(searchType));
        }
    }

    /**
     * 填充沿途搜索结果
     *
     * @param searchType 搜索类型(搜索|沿途搜索)
     * @param data       结果
     * @param intent     意图
     */
    public static void putAlongWayResult(int searchType, RspAlongWaySearchData data, int aorCode, Intent intent) {

        int searchCode;
        if (data == null) {

            intent.putExtra("SEARCH_RESULT_CODE", 1);
            intent.putExtra("EXTRA_SEARCH_ALONG_THE_WAY", emptySearchResultJson(searchType));

        } else if (data.getPoiResult() != null && data.getPoiResult().getPoi_info() != null && data.getPoiResult().getPoi_info().size() > 0) {
            List<PoiInfo> poiData = data.getPoiResult().getPoi_info();

            Logger.log(TAG, "poi list size:{?}", poiData.size());

            intent.putExtra("EXTRA_SEARCH_ALONG_THE_WAY", alongWayPoisToJson(searchType, poiData));
            intent.putExtra("SEARCH_RESULT_CODE", 0);

        } else {

            // Unlike putSearchResult, the code here comes from the aorCode argument, passed with a
            // null response. As there, 2 is folded into 1.
            searchCode = BaseAutoSearchAction.getSearchCodeFromResponse(aorCode, null);
            if (searchCode == 2) {
                searchCode = 1;
            }
            intent.putExtra("SEARCH_RESULT_CODE", searchCode);
            intent.putExtra("EXTRA_SEARCH_ALONG_THE_WAY", emptySearchResultJson(searchType));
        }
    }

    /**
     * Builds an object holding search_type, search_result_size (the list size) and a poi_info
     * array. Longitude and latitude are written as strings, while entry coordinates and poiid are
     * written as stored. If a put throws, the error is logged and the partly built object is still
     * turned into text.
     */
    public static String alongWayPoisToJson(int searchType, List<PoiInfo> poiData) {

        JSONObject object = new JSONObject();
        try {
            object.put("search_type", searchType);
            object.put("search_result_size", poiData.size());

            JSONArray poiArray = new JSONArray();
            for (int i = 0; i < poiData.size(); i++) {
                JSONObject o = new JSONObject();
                PoiInfo poiInfo = poiData.get(i);
                o.put("poi_name", poiInfo.Poiname);
                o.put("poi_distance", poiInfo.poi_distance);
                o.put("poi_addr", poiInfo.poi_addr);
                o.put("poi_Longitude", String.valueOf(poiInfo.Longitude));
                o.put("poi_Latitude", String.valueOf(poiInfo.Latitude));
                int poitype = 0;
                // poiInfo.poiType is text. If it is null or not a number, Integer.parseInt throws, and
                // extra_poitype falls back to 0.
                try {
                    poitype = Integer.parseInt(poiInfo.poiType);
                } catch (Exception e) {
                    Logger.logError(TAG, e.getMessage(), e);
                }
                o.put("extra_poitype", poitype);
                o.put("entry_longitude", poiInfo.entry_longitude);
                o.put("entry_latitude", poiInfo.entry_latitude);
                o.put("poiid", poiInfo.poiid);
                poiArray.put(o);
            }
            object.put("poi_info", poiArray);
        } catch (JSONException e) {
            Logger.log(TAG, e.getMessage(), e);
        }

        return object.toString();
    }

    /**
     * 搜索结果为空的结果
     *
     * @param searchType 搜索类型
     */
    public static String emptySearchResultJson(int searchType) {

        JSONObject object = new JSONObject();
        try {
            object.put("search_type", searchType);
            object.put("search_result_size", 0);
            object.put("poi_info", null);
            object.put("entry_longitude", 0);
            object.put("entry_latitude", 0);

        } catch (JSONException e) {
            Logger.log(TAG, e.getMessage(), e);
        }

        return object.toString();
    }

    /**
     * POI 列表转换成 Json
     *
     * @param searchType 搜索类型
     * @param poiData    结果
     * @return json
     */
    public static String poiListToJson(int searchType, List<PoiData> poiData) {

        JSONObject object = new JSONObject();
        try {
            object.put("search_type", searchType);
            object.put("search_result_size", poiData.size());

            JSONArray poiArray = new JSONArray();
            for (int i = 0; i < poiData.size(); i++) {
                JSONObject o = new JSONObject();
                PoiData poiInfo = poiData.get(i);
                o.put("poi_name", poiInfo.name);
                o.put("poi_distance", poiInfo.distance);
                o.put("poi_addr", poiInfo.address);
                o.put("poi_Longitude", String.valueOf(poiInfo.longitude));
                o.put("poi_Latitude", String.valueOf(poiInfo.latitude));
                o.put("extra_poitype", poiInfo.poitype);
                ProtocolModelUtils.putEntryLocation(o, poiInfo);
                poiArray.put(o);
            }
            object.put("poi_info", poiArray);
        } catch (JSONException e) {
            Logger.log(TAG, e.getMessage(), e);
        }

        return object.toString();
    }

    public static String searchResponseToJson(SearchResponseData data) {
        // Returns null for a missing response or a missing data.poiResult. Otherwise it returns an array
        // string, which is "[]" when there is nothing to convert.
        if (data == null || data.poiResult == null) {
            return null;
        }

        JSONArray responseArray = new JSONArray();
        SearchPoiResult poiResult = data.poiResult;
        List<Poi> pois = poiResult.Pois;
        List<SuggestionCityDetail> cityDetails = null;
        if (poiResult.Citysuggestion != null) {
            cityDetails = poiResult.Citysuggestion.SuggestionCityDetail;
        }
        // City suggestions take precedence: when at least one detail exists, the POI list is
        // ignored entirely. Items that convert to null are skipped, so the array can be shorter
        // than its source list.
        if (cityDetails != null && cityDetails.size() > 0) {

            for (int i = 0, size = cityDetails.size(); i < size; i++) {

                JSONObject object = suggestionCityDetailToJson(cityDetails.get(i));
                if (object != null) {
                    responseArray.put(object);
                }
            }
        } else if (pois != null) {
            for (int i = 0, size = pois.size(); i < size; i++) {
                JSONObject object = SearchJsonUtils.poiToJson(pois.get(i));
                if (object != null) {
                    responseArray.put(object);
                }
            }
        }
        return responseArray.toString();
    }

    /**
     * Skips entries that oilInfoToJson returns as null, so the array can be shorter than the list.
     */
    public static JSONArray oilInfoListToJson(List<OilInfoData> oilInfoDatas) {
        JSONArray oilInfoArray = new JSONArray();
        for (int i = 0; i < oilInfoDatas.size(); i++) {
            JSONObject oilInfoObject = oilInfoToJson(oilInfoDatas.get(i));
            if (oilInfoObject != null) {
                oilInfoArray.put(oilInfoObject);
            }
        }
        return oilInfoArray;
    }

    /**
     * Returns null, not a partial object, when a put throws.
     */
    public static JSONObject oilInfoToJson(OilInfoData oilInfoData) {

        JSONObject oilObject = new JSONObject();
        try {
            oilObject.put("type", oilInfoData.type);
            oilObject.put("price", oilInfoData.price);
            oilObject.put("pricetag", oilInfoData.pricetag);
        } catch (JSONException e) {
            Logger.logError(TAG, e.getMessage(), e);
            oilObject = null;
        }
        return oilObject;
    }

    /**
     * Like oilInfoToJson, returns null when a put throws.
     */
    public static JSONObject parkInfoToJson(ParkInfoData parkInfoData) {

        JSONObject parkObject = new JSONObject();
        try {
            parkObject.put("parkinginfo", parkInfoData.parkinginfo);
            parkObject.put("priceinfo", parkInfoData.priceinfo);
        } catch (JSONException e) {
            Logger.logError(TAG, e.getMessage(), e);
            parkObject = null;
        }
        return parkObject;
    }

    public static String searchResultToJson(SearchResultData searchResultData) {
        if (searchResultData == null) {
            return null;
        }

        JSONArray resultArray = new JSONArray();

        List<PoiData> pois = searchResultData.getPois();
        List<CitysuggestionData> cityDatas = searchResultData.getCityList();

        // Same precedence as searchResponseToJson: any city suggestion hides the POIs. A null
        // input returns null, and an input with neither list returns "[]".
        if (cityDatas != null && cityDatas.size() > 0) {

            for (int i = 0, size = cityDatas.size(); i < size; i++) {

                JSONObject object = citySuggestionToJson(cityDatas.get(i));
                if (object != null) {
                    resultArray.put(object);
                }
            }
        } else if (pois != null) {
            for (int i = 0, size = pois.size(); i < size; i++) {
                JSONObject object = poiDataToJson(pois.get(i));
                if (object != null) {
                    resultArray.put(object);
                }
            }
        }
        return resultArray.toString();
    }

    /**
     * Null input, or a put that throws, gives null. Coordinates are rounded to six decimals with
     * HALF_UP from the exact binary value that new BigDecimal(double) takes, so 116.3974567
     * becomes 116.397457.
     */
    public static JSONObject poiDataToJson(PoiData poiData) {

        if (poiData == null) {
            return null;
        }

        JSONObject object = new JSONObject();
        try {

            object.put("poiid", poiData.getPoiid());
            object.put("name", poiData.name);
            object.put("address", poiData.address);

            BigDecimal lat = new BigDecimal(poiData.latitude);
            double d_latitude = lat.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
            BigDecimal lon = new BigDecimal(poiData.longitude);
            double d_longitude = lon.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
            object.put("latitude", d_latitude);
            object.put("longitude", d_longitude);

            List<EnteryData> entrys = poiData.getEnteryList();
            // Only the first entry is used; a missing or empty list writes 0.0 for both entry
            // coordinates.
            if (entrys != null && entrys.size() > 0) {

                BigDecimal entry_lat = new BigDecimal(entrys.get(0).latitude);
                double d_entry_latitude = entry_lat.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
                BigDecimal entry_lon = new BigDecimal(entrys.get(0).longitude);
                double d_entry_longitude = entry_lon.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();

                object.put("entry_latitude", d_entry_latitude);
                object.put("entry_longitude", d_entry_longitude);
            } else {

                object.put("entry_latitude", 0.0);
                object.put("entry_longitude", 0.0);
            }

            object.put("distance", poiData.distance);
            // Tel goes in as getTel() returns it, whereas poiToJson replaces a null or empty one
            // with "".
            object.put("tel", poiData.getTel());

            // The "poitype" key gets homecopType, while the poitype field goes to "extra_poitype"
            // as a string.
            object.put("poitype", poiData.homecopType);

            object.put("extra_poitype", String.valueOf(poiData.poitype));

            DeepInfoData infoData = poiData.getPoideepinfo();
            // category and poideepinfo appear only when deep info is present. category is taken
            // from the same object that deepInfoToJson converts.
            if (infoData != null) {
                object.put("category", infoData.category);
                object.put("poideepinfo", deepInfoToJson(infoData));
            }

        } catch (JSONException e) {
            Logger.logError(TAG, e.getMessage(), e);
            object = null;
        }

        return object;
    }

    /**
     * Counterpart of poiDataToJson for Poi. It writes the same keys with the same six-decimal
     * rounding, and null input, or a put that throws, gives null.
     */
    public static JSONObject poiToJson(Poi data) {

        if (data == null) {
            return null;
        }

        JSONObject object = new JSONObject();
        try {

            object.put("poiid", data.Poiid);
            object.put("name", data.Name);
            object.put("address", data.Address);

            BigDecimal lat = new BigDecimal(data.Latitude);
            double d_latitude = lat.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
            BigDecimal lon = new BigDecimal(data.longitude);
            double d_longitude = lon.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
            object.put("latitude", d_latitude);
            object.put("longitude", d_longitude);

            List<EnteryList> entrys = data.enteryList;
            // As in poiDataToJson, only the first entry counts, and a missing or empty list gives
            // 0.0.
            if (entrys != null && entrys.size() > 0) {

                BigDecimal entry_lat = new BigDecimal(entrys.get(0).entry_latitude);
                double d_entry_latitude = entry_lat.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();

                BigDecimal entry_lon = new BigDecimal(entrys.get(0).entry_longitude);
                double d_entry_longitude = entry_lon.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();

                object.put("entry_latitude", d_entry_latitude);
                object.put("entry_longitude", d_entry_longitude);
            } else {

                object.put("entry_latitude", 0.0);
                object.put("entry_longitude", 0.0);
            }

            object.put("distance", data.distance);
            // A null or empty Tel is written as "".
            object.put("tel", TextUtils.isEmpty(data.Tel) ? "" : data.Tel);

            object.put("poitype", data.homecopType);

            // data.Typecode is written as it stands, unlike poiDataToJson, which converts extra_poitype
            // to a string.
            object.put("extra_poitype", data.Typecode);

            Biz_ext infoData = data.biz_ext;
            // Biz_ext plays the part that DeepInfoData plays in poiDataToJson and is converted by
            // bizExtToJson.
            if (infoData != null) {
                object.put("category", infoData.category);
                object.put("poideepinfo", bizExtToJson(infoData));
            }

        } catch (JSONException e) {
            Logger.logError(TAG, e.getMessage(), e);
            object = null;
        }

        return object;
    }
}
