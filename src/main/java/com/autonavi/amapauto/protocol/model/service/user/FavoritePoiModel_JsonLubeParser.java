/*
 * Builds a FavoritePoiModel from JSON: the header fields, then the protocolFavPoiInfos array, with
 * each entry handed to FavoritePoiInfo_JsonLubeParser. A null object returns null.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import com.autonavi.amapauto.protocol.model.item.FavoritePoiInfo_JsonLubeParser;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FavoritePoiModel_JsonLubeParser implements Serializable {
    public static FavoritePoiModel parse(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        FavoritePoiModel favoritePoiModel = new FavoritePoiModel();
        favoritePoiModel.setClientPackageName(jSONObject.optString("clientPackageName", favoritePoiModel.getClientPackageName()));
        favoritePoiModel.setPackageName(jSONObject.optString("packageName", favoritePoiModel.getPackageName()));
        favoritePoiModel.setCallbackId(jSONObject.optInt("callbackId", favoritePoiModel.getCallbackId()));
        favoritePoiModel.setTimeStamp(jSONObject.optLong("timeStamp", favoritePoiModel.getTimeStamp()));
        favoritePoiModel.setVar1(jSONObject.optString("var1", favoritePoiModel.getVar1()));
        JSONArray optJSONArray = jSONObject.optJSONArray("protocolFavPoiInfos");
        // If the array is missing or isn't an array, the list is never set, so the model keeps
        // whatever list it had after construction rather than an empty one.
        if (optJSONArray != null) {
            int length = optJSONArray.length();
            ArrayList arrayList = new ArrayList(length);
            for (int i = 0; i < length; i++) {
                // An entry that is not a JSON object reaches the item parser as null; either way
                // each array index gets one list slot, in order.
                arrayList.add(FavoritePoiInfo_JsonLubeParser.parse(optJSONArray.optJSONObject(i)));
            }
            favoritePoiModel.setFavoritePois(arrayList);
        }
        return favoritePoiModel;
    }
}
