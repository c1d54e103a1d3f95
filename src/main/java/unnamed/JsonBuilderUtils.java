/*
 * Static helpers that wrap protocol models or ProtocolTag headers into JsonParam envelopes, parse
 * JSON strings into lane, parking and traffic-segment data objects, and convert Bundles, arrays
 * and collections into org.json values. The envelope builders fill a JsonHeader, serialize it into
 * jsonData and attach a JsonResult with result code 10000. Parsing uses org.json opt getters, so
 * absent keys fall back to 0, false, an empty string or NaN instead of failing. toJsonValue and
 * arrayToJson call each other to handle nested arrays.
 */
package unnamed;

import android.os.Bundle;

import com.autonavi.amapauto.jni.protocol.data.DriveWayData;
import com.autonavi.amapauto.jni.protocol.data.DriveWayItemData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.JsonParam;
import com.autonavi.amapauto.jni.protocol.data.JsonResult;
import com.autonavi.amapauto.jni.protocol.data.NaviParkingData;
import com.autonavi.amapauto.jni.protocol.data.NaviParkingItemData;
import com.autonavi.amapauto.jni.protocol.data.TmcInfoData;
import com.autonavi.amapauto.jni.protocol.data.TmcSegmentData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonBuilderUtils {
    /**
     * Shorthand for buildJsonParamFull with needResponse false.
     */
    public static JsonParam buildJsonParam(int messageKind, ProtocolBaseModel protocolBaseModel, int requestId) {
        return buildJsonParamFull(messageKind, protocolBaseModel, requestId, false);
    }

    /**
     * Builds a header with status 200 and the model's protocol id. The request id is stored both
     * as JsonParam.requestId and as the string requestCode; for example, requestId 42 gives
     * requestCode "42".
     */
    public static JsonParam buildJsonParamFull(int messageKind, ProtocolBaseModel protocolBaseModel, int requestId, boolean needResponse) {
        JsonParam jsonParam = new JsonParam();
        jsonParam.requestId = requestId;
        jsonParam.jsonHeader = new JsonHeader();
        jsonParam.jsonHeader.protocolId = protocolBaseModel.getProtocolID();
        jsonParam.jsonHeader.statusCode = 200;
        jsonParam.jsonHeader.needResponse = needResponse;
        JsonHeader jsonHeader = jsonParam.jsonHeader;
        String packageName = protocolBaseModel.getPackageName();
        // A model without a package name is sent with an empty requestAuthor rather than null.
        if (packageName == null) {
            packageName = "";
        }
        jsonHeader.requestAuthor = packageName;
        // messageKind picks the messageType: 0 gives request, 1 response, 2 dispatch and 3
        // requestsync. Any other value leaves messageType at JsonHeader's default.
        if (messageKind == 0) {
            jsonParam.jsonHeader.messageType = "request";
        } else if (1 == messageKind) {
            jsonParam.jsonHeader.messageType = "response";
        } else if (2 == messageKind) {
            jsonParam.jsonHeader.messageType = "dispatch";
        } else if (3 == messageKind) {
            jsonParam.jsonHeader.messageType = "requestsync";
        }
        jsonParam.jsonHeader.requestCode = String.valueOf(requestId);
        // The model's JSON must be stored as data before toJsonString runs on the next line,
        // because jsonData is the serialized header including that data.
        jsonParam.jsonHeader.data = protocolBaseModel.toJsonObject();
        jsonParam.jsonData = jsonParam.jsonHeader.toJsonString();
        jsonParam.jsonResult = new JsonResult();
        jsonParam.jsonResult.resultCode = 10000;
        return jsonParam;
    }

    /**
     * Copies every header field from the tag; a null tag yields a blank JsonHeader.
     */
    public static JsonHeader toJsonHeader(AidlJsonDataHandler.ProtocolTag protocolTag) {
        JsonHeader jsonHeader = new JsonHeader();
        if (protocolTag != null) {
            jsonHeader.requestCode = protocolTag.requestCode;
            jsonHeader.responseCode = protocolTag.responseCode;
            jsonHeader.needResponse = protocolTag.needResponse;
            jsonHeader.protocolId = protocolTag.protocolId;
            jsonHeader.versionName = protocolTag.versionName;
            jsonHeader.requestAuthor = protocolTag.requestAuthor;
            jsonHeader.message = protocolTag.message;
            jsonHeader.messageType = protocolTag.messageType;
            jsonHeader.statusCode = protocolTag.statusCode;
        }
        return jsonHeader;
    }

    /**
     * Unlike toJsonHeader, this needs a non-null tag, because jsonData comes from
     * protocolTag.toString(). The needResponse argument overrides the tag's own flag.
     */
    public static JsonParam toJsonParam(AidlJsonDataHandler.ProtocolTag protocolTag, int requestId, boolean needResponse) {
        JsonParam jsonParam = new JsonParam();
        jsonParam.requestId = requestId;
        jsonParam.jsonHeader = toJsonHeader(protocolTag);
        jsonParam.jsonHeader.needResponse = needResponse;
        jsonParam.jsonResult = new JsonResult();
        jsonParam.jsonResult.resultCode = 10000;
        jsonParam.jsonData = protocolTag.toString();
        return jsonParam;
    }

    /**
     * Converts each Bundle entry through toJsonValue. JSONObject.put removes a key whose converted
     * value is null, and a JSONException on one key is logged while the loop continues with the
     * rest.
     */
    public static JSONObject bundleToJson(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        for (String key : bundle.keySet()) {
            try {
                jsonObject.put(key, toJsonValue(bundle.get(key)));
            } catch (JSONException e) {
                Logger2.error("JsonBuilderUtils", e.getMessage(), e);
            }
        }
        return jsonObject;
    }

    public static DriveWayData parseDriveWayData(String json) {
        DriveWayData driveWayData = new DriveWayData();
        JSONObject rootObject = JsonHeader.parseJsonToJsonObj(json);
        // trafficLaneSize is stored as given and is not checked against the number of entries in
        // trafficLaneInfos.
        driveWayData.isEnable = rootObject.optBoolean("trafficLaneEnabled");
        driveWayData.size = rootObject.optInt("trafficLaneSize");
        ArrayList driveWayItems = new ArrayList();
        JSONArray laneArray = rootObject.optJSONArray("trafficLaneInfos");
        if (laneArray != null && laneArray.length() > 0) {
            for (int i = 0; i < laneArray.length(); i++) {
                // optJSONObject gives null for an element that is not an object, and the reads
                // that follow then throw NullPointerException.
                JSONObject laneObject = laneArray.optJSONObject(i);
                DriveWayItemData driveWayItemData = new DriveWayItemData();
                driveWayItemData.number = laneObject.optInt("trafficLaneNo");
                driveWayItemData.laneBackIcon = laneObject.optInt("trafficLaneIcon");
                driveWayItemData.extFlag = laneObject.optInt("trafficLaneExtended");
                driveWayItemData.trafficLaneAdvised = laneObject.optBoolean("trafficLaneAdvised");
                driveWayItemData.trafficLaneExtendedNew = laneObject.optInt("trafficLaneExtendedNew");
                driveWayItemData.trafficLaneType = laneObject.optInt("trafficLaneType");
                driveWayItems.add(driveWayItemData);
            }
        }
        // The lane list is always set; it is empty when trafficLaneInfos is missing or empty.
        driveWayData.setDrivewayList(driveWayItems);
        return driveWayData;
    }

    public static NaviParkingData parseNaviParkingData(String json) {
        NaviParkingData naviParkingData = new NaviParkingData();
        try {
            // Expects a top-level "data" object. Only a JSONException from malformed text is
            // caught, and the partly filled object is then returned.
            JSONObject dataObject = new JSONObject(json).optJSONObject("data");
            JSONArray parkArray = dataObject.optJSONArray("protocolParkInfos");
            naviParkingData.setDialogType(dataObject.optInt("dialogueType"));
            naviParkingData.setCount(dataObject.optInt("count"));
            // Without protocolParkInfos the parking list is left unset rather than set to an empty
            // list.
            if (parkArray != null) {
                int length = parkArray.length();
                ArrayList parkingItems = new ArrayList(length);
                for (int i = 0; i < length; i++) {
                    parkingItems.add(parseNaviParkingItem(parkArray.optJSONObject(i)));
                }
                naviParkingData.setParkingList(parkingItems);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return naviParkingData;
    }

    /**
     * Missing numeric keys give 0, missing coordinates give NaN and missing strings give an empty
     * string, following the org.json opt defaults.
     */
    public static NaviParkingItemData parseNaviParkingItem(JSONObject itemObject) {
        NaviParkingItemData naviParkingItemData = new NaviParkingItemData();
        naviParkingItemData.index = itemObject.optInt("index");
        naviParkingItemData.name = itemObject.optString("name");
        naviParkingItemData.distance = itemObject.optInt("distance");
        naviParkingItemData.price = itemObject.optString("price");
        naviParkingItemData.latitude = itemObject.optDouble("latitude");
        naviParkingItemData.longitude = itemObject.optDouble("longitude");
        naviParkingItemData.entrylon = itemObject.optDouble("entry_longitude");
        naviParkingItemData.entrylat = itemObject.optDouble("entry_latitude");
        naviParkingItemData.category = itemObject.optString("category");
        naviParkingItemData.spaceNum = itemObject.optInt("spacenum");
        naviParkingItemData.poiid = itemObject.optString("poiid");
        return naviParkingItemData;
    }

    public static TmcInfoData parseTmcInfo(JSONObject infoObject) {
        TmcInfoData tmcInfoData = new TmcInfoData();
        tmcInfoData.number = infoObject.optInt("number");
        tmcInfoData.status = infoObject.optInt("status");
        tmcInfoData.distance = infoObject.optInt("distance");
        // percent arrives on a 0 to 100 scale and is stored as a fraction: 35 becomes 0.35f. A
        // missing value stays NaN.
        tmcInfoData.percent = (float) (infoObject.optDouble("percent") / 100.0d);
        tmcInfoData.travelTime = infoObject.optInt("travelTime");
        return tmcInfoData;
    }

    public static TmcSegmentData parseTmcSegmentData(String json) {
        TmcSegmentData tmcSegmentData = new TmcSegmentData();
        try {
            JSONObject dataObject = new JSONObject(json).optJSONObject("data");
            // Only a tmcEnabled value of exactly 1 counts as enabled; 0, 2 or a missing key all
            // give false.
            tmcSegmentData.isTmcEnabled = dataObject.optInt("tmcEnabled") == 1;
            tmcSegmentData.size = dataObject.optInt("size");
            tmcSegmentData.totalDistance = dataObject.optInt("totalDistance");
            tmcSegmentData.resiDistance = dataObject.optInt("remainDistance");
            tmcSegmentData.finishDstance = dataObject.optInt("finishDistance");
            JSONArray infoArray = dataObject.optJSONArray("tmcInfoList");
            if (infoArray != null) {
                int length = infoArray.length();
                ArrayList tmcInfos = new ArrayList(length);
                for (int i = 0; i < length; i++) {
                    tmcInfos.add(parseTmcInfo(infoArray.optJSONObject(i)));
                }
                tmcSegmentData.setTmcinfos(tmcInfos);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmcSegmentData;
    }

    /**
     * Uses reflection, so primitive arrays work too: new int[]{1, 2} becomes [1,2]. A non-array
     * argument returns null, and a null argument throws NullPointerException.
     */
    public static JSONArray arrayToJson(Object array) {
        if (!array.getClass().isArray()) {
            return null;
        }
        int length = Array.getLength(array);
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < length; i++) {
            jsonArray.put(toJsonValue(Array.get(array, i)));
        }
        return jsonArray;
    }

    /**
     * Checks run in this order. Null becomes JSONObject.NULL. JSON containers and JSONObject.NULL
     * pass through unchanged. Collections, arrays and maps are wrapped. Boxed primitives and
     * Strings pass through. Other java types, such as java.util.Date, become their toString().
     * Anything else, or any exception during conversion, yields null.
     */
    public static Object toJsonValue(Object value) {
        if (value != null) {
            if (!(value instanceof JSONArray) && !(value instanceof JSONObject)) {
                if (value.equals(JSONObject.NULL)) {
                    return value;
                }
                try {
                    if (value instanceof Collection) {
                        return new JSONArray((Collection) value);
                    }
                    if (value.getClass().isArray()) {
                        return arrayToJson(value);
                    }
                    if (value instanceof Map) {
                        return new JSONObject((Map) value);
                    }
                    if ((value instanceof Boolean) || (value instanceof Byte) || (value instanceof Character) || (value instanceof Double) || (value instanceof Float) || (value instanceof Integer) || (value instanceof Long) || (value instanceof Short) || (value instanceof String)) {
                        return value;
                    }
                    if (value.getClass().getPackage().getName().startsWith("java.")) {
                        return value.toString();
                    }
                } catch (Exception e) {
                    Logger2.error("JsonBuilderUtils", e.getMessage(), e);
                }
                return null;
            }
            return value;
        }
        return JSONObject.NULL;
    }
}
