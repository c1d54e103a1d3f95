/*
 * Flattens a ChangedFavoritePoiModel into a JSON object with the header fields followed by the
 * favorite POI fields, matching the keys ChangedFavoritePoiModel_JsonLubeParser reads; a null
 * model returns null.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChangedFavoritePoiModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ChangedFavoritePoiModel changedFavoritePoiModel) throws JSONException {
        if (changedFavoritePoiModel == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        // A string getter that returns null leaves its key out, because JSONObject.put removes the
        // name; the int fields are always written, zero included.
        jSONObject.put("packageName", changedFavoritePoiModel.getPackageName());
        jSONObject.put("clientPackageName", changedFavoritePoiModel.getClientPackageName());
        jSONObject.put("callbackId", changedFavoritePoiModel.getCallbackId());
        jSONObject.put("timeStamp", changedFavoritePoiModel.getTimeStamp());
        jSONObject.put("var1", changedFavoritePoiModel.getVar1());
        jSONObject.put("favoriteType", changedFavoritePoiModel.getFavoriteType());
        jSONObject.put("poiId", changedFavoritePoiModel.getPoiId());
        jSONObject.put("favoritePoiName", changedFavoritePoiModel.getFavoritePoiName());
        jSONObject.put("poiAddress", changedFavoritePoiModel.getPoiAddress());
        jSONObject.put("poiDistance", changedFavoritePoiModel.getPoiDistance());
        jSONObject.put("editType", changedFavoritePoiModel.getEditType());
        return jSONObject;
    }
}
