/*
 * Turns search results into JSON text for broadcasts and Intent extras, with parallel paths for
 * two input models: the jni.protocol.data types (SearchResultData, PoiData, DeepInfoData) and the
 * protocol.data.search types (SearchResponseData, Poi, Biz_ext). A keyword result becomes a JSON
 * array that holds either city suggestions or POIs. Each POI carries rounded coordinates, its
 * first entrance and an optional deep-info object built by the *ToJObj helpers. Along-the-way
 * results go into an Intent as a result code plus a JSON string, with an empty payload when there
 * is no data. All methods are static and keep no state.
 */
package com.autonavi.amapauto.utils;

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
import com.autonavi.amapauto.protocol.data.search.Citysuggestion;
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

import unnamed.PoiJsonHelper;
import unnamed.SearchResultCodes;

/**
 * 检索辅助类
 */

public class SearchUtils {
    public static final String TAG = "SearchUtils";

    /**
     * Writes charging-pile counts under the keys idel_quick and idel_slow, which consumers must
     * match as spelled. Unlike the sibling converters it lets JSONException reach the caller, and
     * in deepInfoToJObj that turns the whole deep-info object into null.
     */
    public static JSONObject chargeInfoToJsonObj(ChargeInfoData chargeInfoData) throws JSONException {
        JSONObject item = new JSONObject();
        item.put("total_quick", chargeInfoData.totalQuick);
        item.put("idel_quick", chargeInfoData.idleQuick);
        item.put("total_slow", chargeInfoData.totalSlow);
        item.put("idel_slow", chargeInfoData.idleSlow);
        item.put("brand_desc", chargeInfoData.brand_desc);
        item.put("cscf_type", chargeInfoData.cscf_type);
        return item;
    }

    /**
     * Returns null instead of throwing when a put fails, so parseToBroadcastJSON skips just that
     * city. A null argument is not checked and throws NullPointerException.
     */
    public static JSONObject cityDataToJObj(CitysuggestionData citysuggestionData) {
        JSONObject item = new JSONObject();
        try {
            item.put("city_suggestion_name", citysuggestionData.cityname);
            item.put("city_suggestion_num", citysuggestionData.citynum);
            return item;
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * Uses the same output keys as cityDataToJObj but reads the capitalised fields of the newer
     * model, and returns null for a null entry.
     */
    public static JSONObject cityDataToJObjNew(SuggestionCityDetail citysuggestionData) {
        if (citysuggestionData == null) {
            return null;
        }

        JSONObject item = new JSONObject();
        try {
            item.put("city_suggestion_name", citysuggestionData.Cityname);
            item.put("city_suggestion_num", citysuggestionData.Citynum);
            return item;
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * Builds tag, category and a single taginfo value. The three sources are written in the order
     * park, oil list, charge, and each put replaces the previous taginfo, so a record with both
     * oil prices and charge info ends up with only the charge object. Any JSONException makes the
     * method return null.
     */
    public static JSONObject deepInfoToJObj(DeepInfoData deepInfoData) {
        if (deepInfoData == null) {
            return null;
        }

        JSONObject item = new JSONObject();
        try {
            item.put("tag", deepInfoData.tag);
            item.put("category", deepInfoData.category);
            ParkInfoData parkInfoData = deepInfoData.getParkinfo();
            if (parkInfoData != null) {
                item.put("taginfo", parkInfoToJObj(parkInfoData));
            }
            // An empty list is treated like null, so it neither writes an empty array nor replaces
            // a park taginfo.
            List<OilInfoData> oilInfoDataList = deepInfoData.getTaginfoList();
            if (oilInfoDataList != null && oilInfoDataList.size() > 0) {
                item.put("taginfo", oilInfoToJArray(oilInfoDataList));
            }
            ChargeInfoData chargeInfoData = deepInfoData.chargeInfo;
            if (chargeInfoData != null) {
                item.put("taginfo", chargeInfoToJsonObj(chargeInfoData));
            }
            return item;
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * Newer-model counterpart of deepInfoToJObj: taginfo arrives as a JSON string instead of typed
     * objects, and it is parsed back so that it nests as structure rather than as an escaped
     * string.
     */
    public static JSONObject deepInfoToJObjNew(Biz_ext biz_ext) {
        if (biz_ext == null) {
            return null;
        }

        JSONObject item = new JSONObject();
        try {
            item.put("tag", biz_ext.tag);
            item.put("category", biz_ext.category);
            if (!TextUtils.isEmpty(biz_ext.taginfo)) {
                // nextValue reads only the first JSON value. Text such as {"price":"7.5"} yields a
                // JSONObject and [...] yields a JSONArray, while a bare string or number is
                // dropped. Malformed text throws JSONException, which makes the method return
                // null.
                Object json = new JSONTokener(biz_ext.taginfo).nextValue();
                if (json instanceof JSONObject) {
                    item.put("taginfo", (JSONObject) json);
                } else if (json instanceof JSONArray) {
                    item.put("taginfo", (JSONArray) json);
                }
            }
            return item;
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * Fills an Intent for an along-the-way search from the newer response model.
     * SEARCH_RESULT_CODE is 0 when there are POIs, 1 for a null response, and otherwise a code
     * derived from type. EXTRA_SEARCH_ALONG_THE_WAY is set in every branch, to either the POI list
     * or the empty payload, so receivers can always parse it.
     */
    public static void fillAloneSearchResultForIntent(int searchType, RspAlongWaySearchData data, int type, Intent intent) {
        if (data == null) {
            intent.putExtra("SEARCH_RESULT_CODE", 1);
            intent.putExtra("EXTRA_SEARCH_ALONG_THE_WAY", getAlongSearchEmptyData(searchType));
        } else if (data.getPoiResult() != null && data.getPoiResult().getPoi_info() != null && data.getPoiResult().getPoi_info().size() > 0) {
            // Each getter in the condition is checked before size(), so a missing result or list
            // falls to the error branch instead of throwing.
            List<PoiInfo> pois = data.getPoiResult().getPoi_info();
            Logger.d(TAG, "poi list size:{?}", pois.size());
            intent.putExtra("EXTRA_SEARCH_ALONG_THE_WAY", getAlongJsonResult(searchType, pois));
            intent.putExtra("SEARCH_RESULT_CODE", 0);
        } else {
            int errorCode = 1;
            // data is non-null here, but SearchResultCodes receives null as its second argument,
            // so only type decides the code.
            int netErrorCode = SearchResultCodes.fromErrorType(type, null);
            // 错误码 2 按 1 上报
            if (netErrorCode != 2) {
                errorCode = netErrorCode;
            }
            intent.putExtra("SEARCH_RESULT_CODE", errorCode);
            intent.putExtra("EXTRA_SEARCH_ALONG_THE_WAY", getAlongSearchEmptyData(searchType));
        }
    }

    /**
     * Serialises a non-empty PoiInfo list for the along-the-way extra. pList must not be null,
     * because size() is called before any check. Coordinates are written as strings and the other
     * fields as PoiInfo holds them.
     */
    public static String getAlongJsonResult(int searchType, List<PoiInfo> pList) {
        JSONObject object = new JSONObject();
        try {
            object.put("search_type", searchType);
            object.put("search_result_size", pList.size());
            JSONArray array = new JSONArray();
            for (int i = 0; i < pList.size(); i++) {
                JSONObject item = new JSONObject();
                PoiInfo poiData = pList.get(i);
                item.put("poi_name", poiData.Poiname);
                item.put("poi_distance", poiData.poi_distance);
                item.put("poi_addr", poiData.poi_addr);
                item.put("poi_Longitude", String.valueOf(poiData.Longitude));
                item.put("poi_Latitude", String.valueOf(poiData.Latitude));

                // poiType is text but the payload wants an int: "3" becomes 3, while null, empty
                // or non-numeric text is logged and written as 0, so one bad entry does not lose
                // the whole list.
                int extra_poitype = 0;
                try {
                    extra_poitype = Integer.parseInt(poiData.poiType);
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage(), e);
                }
                item.put("extra_poitype", extra_poitype);

                item.put("entry_longitude", poiData.entry_longitude);
                item.put("entry_latitude", poiData.entry_latitude);
                array.put(item);
            }
            object.put("poi_info", array);
        } catch (JSONException e) {
            // A JSONException still returns whatever was built so far, which may lack poi_info,
            // because poi_info is only added after the loop.
            Logger.d(TAG, e.getMessage(), e);
        }
        return object.toString();
    }

    /**
     * Payload for failed or empty along-the-way searches, with search_result_size 0 and zero
     * entrance coordinates at the top level.
     */
    public static String getAlongSearchEmptyData(int searchType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("search_type", searchType);
            jsonObject.put("search_result_size", 0);
            // In org.json, putting null removes the key, so the resulting string has no poi_info
            // field at all rather than poi_info:null.
            jsonObject.put("poi_info", (Object) null);
            jsonObject.put("entry_longitude", 0);
            jsonObject.put("entry_latitude", 0);
        } catch (JSONException e) {
            Logger.d(TAG, e.getMessage(), e);
        }

        return jsonObject.toString();
    }

    /**
     * Older-model counterpart of getAlongJsonResult. extra_poitype is taken as-is from PoiData,
     * and PoiJsonHelper.appendPoiFields adds further fields to each item. data must be non-null.
     */
    public static String getAlongSearchResult(int searchType, List<PoiData> data) {
        JSONObject object = new JSONObject();
        try {
            object.put("search_type", searchType);
            object.put("search_result_size", data.size());
            JSONArray poiArray = new JSONArray();
            for (int i = 0; i < data.size(); i++) {
                JSONObject item = new JSONObject();
                PoiData poiData = data.get(i);
                item.put("poi_name", poiData.name);
                item.put("poi_distance", poiData.distance);
                item.put("poi_addr", poiData.address);
                item.put("poi_Longitude", String.valueOf(poiData.longitude));
                item.put("poi_Latitude", String.valueOf(poiData.latitude));
                item.put("extra_poitype", poiData.poitype);
                PoiJsonHelper.appendPoiFields(item, poiData);
                poiArray.put(item);
            }
            object.put("poi_info", poiArray);
        } catch (JSONException e) {
            Logger.d(TAG, e.getMessage(), e);
        }

        return object.toString();
    }

    /**
     * Builds the broadcast array for the newer model. It returns null only when the response or
     * its poiResult is missing; otherwise it returns a JSON array string, which is "[]" when
     * neither list has entries.
     */
    public static String getBroadcastJson(SearchResponseData data) {
        if (data == null || data.poiResult == null) {
            return null;
        }

        JSONArray broadcastArr = new JSONArray();

        SearchPoiResult pOISearchResult = data.poiResult;

        List<Poi> poiList = pOISearchResult.Pois;
        Citysuggestion citysuggestion = pOISearchResult.Citysuggestion;
        List<SuggestionCityDetail> list = null;
        if (citysuggestion != null) {
            list = citysuggestion.SuggestionCityDetail;
        }

        // City suggestions take precedence: when at least one is present, the POI list is ignored,
        // so the array never mixes the two kinds of entry.
        if (list != null && list.size() > 0) {
            for (int i = 0, cityCount = list.size(); i < cityCount; i ++) {
                JSONObject cityItem = cityDataToJObjNew(list.get(i));
                if (cityItem != null) {
                    broadcastArr.put(cityItem);
                }
            }
        } else if (poiList != null) {
            for (int i = 0, cityCount = poiList.size(); i < cityCount; i ++) {
                // Entries whose conversion returns null, including null Poi elements, are skipped
                // so the rest of the array is kept.
                JSONObject poiItem = poiDataJsonObjectNew(poiList.get(i));
                if (poiItem != null) {
                    broadcastArr.put(poiItem);
                }
            }
        }

        return broadcastArr.toString();
    }

    /**
     * Skips entries that fail to convert, so the array can be shorter than the input. A null list
     * throws NullPointerException.
     */
    public static JSONArray oilInfoToJArray(List<OilInfoData> oilInfoDataList) {
        JSONArray array = new JSONArray();
        for (int i = 0; i < oilInfoDataList.size(); i ++) {
            JSONObject object = oilInfoToJObj(oilInfoDataList.get(i));
            if (object != null) {
                array.put(object);
            }
        }
        return array;
    }

    public static JSONObject oilInfoToJObj(OilInfoData oilInfoData) {
        JSONObject object = new JSONObject();
        try {
            object.put("type", oilInfoData.type);
            object.put("price", oilInfoData.price);
            object.put("pricetag", oilInfoData.pricetag);
            return object;
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * A null return makes the taginfo put in deepInfoToJObj remove the key instead of failing.
     */
    public static JSONObject parkInfoToJObj(ParkInfoData parkInfoData) {
        JSONObject item = new JSONObject();
        try {
            item.put("parkinginfo", parkInfoData.parkinginfo);
            item.put("priceinfo", parkInfoData.priceinfo);
            return item;
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * Older-model counterpart of getBroadcastJson with the same precedence: a non-empty city list
     * wins over POIs, null input gives null, and an empty result gives "[]".
     */
    public static String parseToBroadcastJSON(SearchResultData searchResultData) {
        if (searchResultData == null) {
            return null;
        }

        JSONArray broadcastArr = new JSONArray();

        List<PoiData> poiDataList = searchResultData.getPois();
        List<CitysuggestionData> citysuggestionDataList = searchResultData.getCityList();
        if (citysuggestionDataList != null && citysuggestionDataList.size() > 0) {
            for (int i = 0, cityCount = citysuggestionDataList.size(); i < cityCount; i ++) {
                JSONObject cityItem = cityDataToJObj(citysuggestionDataList.get(i));
                if (cityItem != null) {
                    broadcastArr.put(cityItem);
                }
            }
        } else if (poiDataList != null) {
            for (int i = 0, cityCount = poiDataList.size(); i < cityCount; i ++) {
                JSONObject poiItem = poiDataJsonObject(poiDataList.get(i));
                if (poiItem != null) {
                    broadcastArr.put(poiItem);
                }
            }
        }

        return broadcastArr.toString();
    }

    /**
     * Builds the full broadcast entry for one PoiData. poiData must be non-null, and a
     * JSONException yields null so that parseToBroadcastJSON drops only this POI.
     */
    public static JSONObject poiDataJsonObject(PoiData poiData) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("poiid", poiData.getPoiid());
            jsonObject.put("name", poiData.name);
            jsonObject.put("address", poiData.address);
            double lat, lon;
            // new BigDecimal(double) keeps the exact binary value, and setScale(6, ROUND_HALF_UP)
            // rounds it to six decimal places, e.g. 39.12345678 becomes 39.123457 before it is put
            // back as a double.
            lat = (new BigDecimal(poiData.latitude)).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
            lon = (new BigDecimal(poiData.longitude)).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
            jsonObject.put("latitude", lat);
            jsonObject.put("longitude", lon);
            // Only the first entrance is used. With no entrances, both entry fields are written as
            // 0.0, so the keys are present in either case.
            List<EnteryData> enteryDataList = poiData.getEnteryList();
            if (enteryDataList != null && enteryDataList.size() > 0) {
                double entryLat, EntryLon;
                entryLat  = (new BigDecimal(enteryDataList.get(0).latitude)).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
                EntryLon  = (new BigDecimal(enteryDataList.get(0).longitude)).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
                jsonObject.put("entry_latitude", entryLat);
                jsonObject.put("entry_longitude", EntryLon);
            } else {
                jsonObject.put("entry_latitude", 0.0);
                jsonObject.put("entry_longitude", 0.0);
            }
            jsonObject.put("distance", poiData.distance);
            jsonObject.put("tel", poiData.getTel());
            jsonObject.put("poitype", poiData.homecopType);
            jsonObject.put("extra_poitype", String.valueOf(poiData.poitype));

            // category is copied to the top level as well as nested in poideepinfo. If
            // deepInfoToJObj returns null, the poideepinfo put removes that key.
            DeepInfoData deepInfoData = poiData.getPoideepinfo();
            if (deepInfoData != null) {
                jsonObject.put("category", deepInfoData.category);
                jsonObject.put("poideepinfo", deepInfoToJObj(deepInfoData));
            }

            return jsonObject;
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * Newer-model version of poiDataJsonObject with the same keys and rounding. It returns null
     * for a null Poi, reads entrances from EnteryList.entry_latitude and entry_longitude, and
     * nests Biz_ext through deepInfoToJObjNew.
     */
    public static JSONObject poiDataJsonObjectNew(Poi poiData) {
        if (poiData == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("poiid", poiData.Poiid);
            jsonObject.put("name", poiData.Name);
            jsonObject.put("address", poiData.Address);
            double lat, lon;
            lat = (new BigDecimal(poiData.Latitude)).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
            lon = (new BigDecimal(poiData.longitude)).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
            jsonObject.put("latitude", lat);
            jsonObject.put("longitude", lon);
            List<EnteryList> enteryLists = poiData.enteryList;
            if (enteryLists != null && enteryLists.size() > 0) {
                double entryLat, EntryLon;
                entryLat  = (new BigDecimal(enteryLists.get(0).entry_latitude)).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
                EntryLon  = (new BigDecimal(enteryLists.get(0).entry_longitude)).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
                jsonObject.put("entry_latitude", entryLat);
                jsonObject.put("entry_longitude", EntryLon);
            } else {
                jsonObject.put("entry_latitude", 0.0);
                jsonObject.put("entry_longitude", 0.0);
            }
            jsonObject.put("distance", poiData.distance);
            // A missing phone number becomes an empty string, so tel stays present, whereas
            // putting null would remove the key.
            jsonObject.put("tel", (poiData.Tel == null ? "" : poiData.Tel));
            jsonObject.put("poitype", poiData.homecopType);
            // Typecode is written as it is typed, without the String.valueOf conversion used in
            // the older path.
            jsonObject.put("extra_poitype", poiData.Typecode);

            Biz_ext biz_ext = poiData.biz_ext;
            if (biz_ext != null) {
                jsonObject.put("category", biz_ext.category);
                jsonObject.put("poideepinfo", deepInfoToJObjNew(biz_ext));
            }

            return jsonObject;
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * Older-model overload of the Intent filler. It sets the same two extras and uses the same 0
     * and 1 codes, but failure codes come from SearchResultCodes.fromSearchResult(data) and POIs
     * are serialised by getAlongSearchResult.
     */
    public static void fillAloneSearchResultForIntent(int searchType, SearchResultData data, Intent intent) {
        if (data == null) {
            intent.putExtra("SEARCH_RESULT_CODE", 1);
            intent.putExtra("EXTRA_SEARCH_ALONG_THE_WAY", getAlongSearchEmptyData(searchType));
        } else {
            if (data.getPois() != null && data.getPois().size() > 0) {
                List<PoiData> pois = data.getPois();
                Logger.d(TAG, "poi list size:{?}", pois.size());
                intent.putExtra("EXTRA_SEARCH_ALONG_THE_WAY", getAlongSearchResult(searchType, pois));
                intent.putExtra("SEARCH_RESULT_CODE", 0);
            } else {
                int errorCode = 1;
                int netErrorCode = SearchResultCodes.fromSearchResult(data);
                // 错误码 2 按 1 上报
                if (netErrorCode != 2) {
                    errorCode = netErrorCode;
                }
                intent.putExtra("SEARCH_RESULT_CODE", errorCode);
                intent.putExtra("EXTRA_SEARCH_ALONG_THE_WAY", getAlongSearchEmptyData(searchType));
            }
        }
    }
}
