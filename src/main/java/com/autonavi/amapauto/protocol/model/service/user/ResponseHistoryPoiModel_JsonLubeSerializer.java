/*
 * Writes a ResponseHistoryPoiModel as JSON: header fields, then its list as the historyPoiList
 * array built with HistoryPoiInfo_JsonLubeSerializer. A null model returns null.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import com.autonavi.amapauto.protocol.model.item.HistoryPoiInfo;
import com.autonavi.amapauto.protocol.model.item.HistoryPoiInfo_JsonLubeSerializer;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseHistoryPoiModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ResponseHistoryPoiModel responseHistoryPoiModel) throws JSONException {
        if (responseHistoryPoiModel == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("packageName", responseHistoryPoiModel.getPackageName());
        jSONObject.put("clientPackageName", responseHistoryPoiModel.getClientPackageName());
        jSONObject.put("callbackId", responseHistoryPoiModel.getCallbackId());
        jSONObject.put("timeStamp", responseHistoryPoiModel.getTimeStamp());
        jSONObject.put("var1", responseHistoryPoiModel.getVar1());
        // A null list leaves historyPoiList out, which the parser reads as no list; an empty list
        // writes an empty array, which parses back as an empty list.
        if (responseHistoryPoiModel.getHistoryPois() != null) {
            JSONArray jSONArray = new JSONArray();
            Iterator it = responseHistoryPoiModel.getHistoryPois().iterator();
            while (it.hasNext()) {
                // The cast requires every element to be a HistoryPoiInfo; null elements are
                // skipped, so three items with one null yield a two-entry array.
                HistoryPoiInfo historyPoiInfo = (HistoryPoiInfo) it.next();
                if (historyPoiInfo != null) {
                    jSONArray.put(HistoryPoiInfo_JsonLubeSerializer.serialize(historyPoiInfo));
                }
            }
            jSONObject.put("historyPoiList", jSONArray);
        }
        return jSONObject;
    }
}
