/*
 * Writes a FavoritePoiModel as JSON: header fields first, then its list as the protocolFavPoiInfos
 * array, each item serialized by FavoritePoiInfo_JsonLubeSerializer. A null model returns null.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import com.autonavi.amapauto.protocol.model.item.FavoritePoiInfo;
import com.autonavi.amapauto.protocol.model.item.FavoritePoiInfo_JsonLubeSerializer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FavoritePoiModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(FavoritePoiModel favoritePoiModel) throws JSONException {
        if (favoritePoiModel == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("packageName", favoritePoiModel.getPackageName());
        jSONObject.put("clientPackageName", favoritePoiModel.getClientPackageName());
        jSONObject.put("callbackId", favoritePoiModel.getCallbackId());
        jSONObject.put("timeStamp", favoritePoiModel.getTimeStamp());
        jSONObject.put("var1", favoritePoiModel.getVar1());
        // A null list omits the key entirely, while an empty list writes an empty array; the
        // parser treats the first as no list and the second as an empty one.
        if (favoritePoiModel.getFavoritePois() != null) {
            JSONArray jSONArray = new JSONArray();
            Iterator it = favoritePoiModel.getFavoritePois().iterator();
            while (it.hasNext()) {
                FavoritePoiInfo favoritePoiInfo = (FavoritePoiInfo) it.next();
                // Null items are skipped, so a list of a, null, b serializes to two entries and
                // the array indices no longer match the list.
                if (favoritePoiInfo != null) {
                    jSONArray.put(FavoritePoiInfo_JsonLubeSerializer.serialize(favoritePoiInfo));
                }
            }
            jSONObject.put("protocolFavPoiInfos", jSONArray);
        }
        return jSONObject;
    }
}
