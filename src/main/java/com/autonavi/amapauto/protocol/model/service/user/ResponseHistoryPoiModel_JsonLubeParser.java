/*
 * Builds a ResponseHistoryPoiModel from JSON: the header fields, then the historyPoiList array,
 * with each entry passed to HistoryPoiInfo_JsonLubeParser in order. A null object returns null.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import com.autonavi.amapauto.protocol.model.item.HistoryPoiInfo_JsonLubeParser;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResponseHistoryPoiModel_JsonLubeParser implements Serializable {
    public static ResponseHistoryPoiModel parse(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        ResponseHistoryPoiModel responseHistoryPoiModel = new ResponseHistoryPoiModel();
        responseHistoryPoiModel.setClientPackageName(jSONObject.optString("clientPackageName", responseHistoryPoiModel.getClientPackageName()));
        responseHistoryPoiModel.setPackageName(jSONObject.optString("packageName", responseHistoryPoiModel.getPackageName()));
        responseHistoryPoiModel.setCallbackId(jSONObject.optInt("callbackId", responseHistoryPoiModel.getCallbackId()));
        responseHistoryPoiModel.setTimeStamp(jSONObject.optLong("timeStamp", responseHistoryPoiModel.getTimeStamp()));
        responseHistoryPoiModel.setVar1(jSONObject.optString("var1", responseHistoryPoiModel.getVar1()));
        JSONArray optJSONArray = jSONObject.optJSONArray("historyPoiList");
        // If historyPoiList is missing or not an array, the list is never set and the model keeps
        // its value from construction.
        if (optJSONArray != null) {
            int length = optJSONArray.length();
            ArrayList arrayList = new ArrayList(length);
            for (int i = 0; i < length; i++) {
                // An entry that is not a JSON object reaches the item parser as null; each index
                // still gets one slot, so a four-entry array gives a four-slot list.
                arrayList.add(HistoryPoiInfo_JsonLubeParser.parse(optJSONArray.optJSONObject(i)));
            }
            responseHistoryPoiModel.setHistoryPois(arrayList);
        }
        return responseHistoryPoiModel;
    }
}
